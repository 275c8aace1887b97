/*
 * Filled through its four setters before the payment request goes out; it has no getters, so code
 * outside can read the fields only by reflection, such as a serializer building the body.
 */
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

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
