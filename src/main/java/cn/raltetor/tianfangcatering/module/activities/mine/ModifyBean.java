package cn.raltetor.tianfangcatering.module.activities.mine;

/**
 * Result of changing the parent's own data (pModifyParent).
 */
public class ModifyBean {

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
