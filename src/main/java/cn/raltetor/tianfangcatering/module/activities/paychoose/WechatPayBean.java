package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * WeChat pay request for an order (gWechatPay): data is the request body for the SDK.
 */
public class WechatPayBean {

    private int code;
    private String alert;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
