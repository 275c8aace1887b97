package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Payment state of an order (pCheckPayStatus, queryPayOrder). Its DataBean is also the data of
 * getPayOrderNO (PayOrderNoBean), which reads payOrderNo.
 */
public class PayBaseBean extends PayServiceBean<PayBaseBean.DataBean> {

    public static class DataBean {

        private String payOrderNo;
        /**
         * 0 unpaid, 1 paid, 2 paying, 3 failed, 4 closed.
         */
        private int payStatus;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
