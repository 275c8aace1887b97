package cn.raltetor.tianfangcatering.module.activities.main;

/**
 * Number of unread messages (gMessageCount).
 */
public class MessageCountBean {

    private int code;
    private String alert;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
