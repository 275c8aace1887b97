package cn.raltetor.tianfangcatering.module.activities.login;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * An image captcha (gGetImgCode).
 */
public class ImgCodeBean extends BaseBean<ImgCodeBean.DataBean> {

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
