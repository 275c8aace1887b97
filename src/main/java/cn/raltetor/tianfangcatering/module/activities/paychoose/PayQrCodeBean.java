package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Answer of the pay service to payment: the body handed to the payment channel.
 */
public class PayQrCodeBean extends PayServiceBean<PayQrCodeBean.DataBean> {

    public static class DataBean {

        /**
         * What the channel's SDK is started with; JSON with "tn" for UAC.
         */
        private String appBody;

        public String getAppBody() {
            return appBody;
        }

        public void setAppBody(String appBody) {
            this.appBody = appBody;
        }
    }
}
