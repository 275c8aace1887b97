package cn.raltetor.tianfangcatering.base;

/**
 * 接口返回的公共结构: {@code code} (100000 on success), {@code alert} (the reason otherwise) and
 * {@code data}.
 */
public class BaseBean<T> {

    private int code;
    private String alert;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
