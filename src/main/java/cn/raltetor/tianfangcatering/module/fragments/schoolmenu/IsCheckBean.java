package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

/**
 * Whether the day can still be commented (gIsCheck): data is true when it can.
 */
public class IsCheckBean {

    private int code;
    private String alert;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
