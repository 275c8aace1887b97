package cn.raltetor.tianfangcatering.module.activities.parentcircle;

/**
 * Result of removing a parent from a child (gRelieveRelation).
 */
public class RelieveRelationBean {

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
