package cn.raltetor.tianfangcatering.module.activities.login;

/**
 * An image captcha (gGetImgCode).
 */
public class ImgCodeBean {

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

        /**
         * Sent back as captchaId with the typed code.
         */
        private String id;
        /**
         * The image as a data URI: data:image/png;base64,....
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
