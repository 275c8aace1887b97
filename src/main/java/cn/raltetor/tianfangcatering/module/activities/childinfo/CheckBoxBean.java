package cn.raltetor.tianfangcatering.module.activities.childinfo;

/**
 * Result of setting the default child (pCheckBox).
 */
public class CheckBoxBean {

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
