package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Alipay order string for an order (pPay): data is handed to the Alipay SDK.
 */
public class AliPayBean {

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
