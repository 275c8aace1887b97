package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Answer of the pay service to payment: the body handed to the payment channel.
 */
public class PayQrCodeBean {

    private boolean success;
    private String resultCode;
    /**
     * The reason when success is false.
     */
    private String resultMessage;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String payOrderNo;
        /**
         * What the channel's SDK is started with; JSON with "tn" for UAC.
         */
        private String appBody;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getAppBody() {
            return appBody;
        }

        public void setAppBody(String appBody) {
            this.appBody = appBody;
        }
    }
}
