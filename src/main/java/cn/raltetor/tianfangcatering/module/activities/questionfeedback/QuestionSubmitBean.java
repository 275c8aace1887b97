package cn.raltetor.tianfangcatering.module.activities.questionfeedback;

/**
 * Result of sending an opinion (pQuestionSubmit).
 */
public class QuestionSubmitBean {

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
