package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

/**
 * Result of a dish comment (pComment).
 */
public class CommentBean {

    private int code;
    private String alert;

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
}
