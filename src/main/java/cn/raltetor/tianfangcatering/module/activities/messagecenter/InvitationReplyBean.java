package cn.raltetor.tianfangcatering.module.activities.messagecenter;

/**
 * Result of agreeing to or refusing an invitation (gInvitationReply).
 */
public class InvitationReplyBean {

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
