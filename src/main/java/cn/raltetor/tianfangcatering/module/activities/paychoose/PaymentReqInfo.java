package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Request body of payment (common/pay/payment).
 */
public class PaymentReqInfo {

    private String payOrderNo;
    /**
     * WX, ALI or UAC.
     */
    private String payType;
    private String payChannelCode;
    /**
     * Milliseconds.
     */
    private long requestTime;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
