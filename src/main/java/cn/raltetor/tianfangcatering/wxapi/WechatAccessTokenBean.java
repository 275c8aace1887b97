package cn.raltetor.tianfangcatering.wxapi;

/**
 * Result of trading a WeChat auth code for the app's token (gWechatAccessToken).
 */
public class WechatAccessTokenBean {

    private int code;
    private String alert;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appToken;
        /**
         * 0: the token is bound to a phone and the parent is logged in;
         * 1: not bound yet, bind a phone with appToken.
         */
        private int type;

        public String getAppToken() {
            return appToken;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
