package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * The pay service's answer (common/pay and queryPayOrder): success, its code and reason, and
 * {@code data}.
 */
public class PayServiceBean<T> {

    private boolean success;
    private String resultCode;
    /**
     * The reason when success is false.
     */
    private String resultMessage;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
