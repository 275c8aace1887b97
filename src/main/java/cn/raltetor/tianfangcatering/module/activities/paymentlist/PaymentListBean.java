package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of meal-fee orders (gPaymentList, gPaymentListSH).
 */
public class PaymentListBean extends BaseBean<PaymentListBean.PageBean> {

    /**
     * One page of orders.
     */
    public static class PageBean {

        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * One order.
     */
    public static class DataBean {

        /**
         * The order id (gMealOrderDetail).
         */
        private String uid;
        private String orderNo;
        private String studentName;
        private String remark;
        /**
         * The month charged in advance and the month whose changes are settled (1-12).
         */
        private int nowMonth;
        private int lastMonth;
        /**
         * Amounts are yuan as text, such as "120.50".
         */
        private String preAmountBill;
        private String changeAmountBill;
        /**
         * Amount due; negative for a refund (status 4).
         */
        private String amountBill;
        /**
         * Amount paid; null while unpaid.
         */
        private String actualBill;
        /**
         * Change of meal days last month; negative when days were missed.
         */
        private int mealDays;
        /**
         * 3 paid, 4 refunded (amountBill negative); -1 and any other value unpaid, -1 with its own prompt.
         */
        private int orderStatus;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getNowMonth() {
            return nowMonth;
        }

        public void setNowMonth(int nowMonth) {
            this.nowMonth = nowMonth;
        }

        public int getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(int lastMonth) {
            this.lastMonth = lastMonth;
        }

        public String getPreAmountBill() {
            return preAmountBill;
        }

        public void setPreAmountBill(String preAmountBill) {
            this.preAmountBill = preAmountBill;
        }

        public String getChangeAmountBill() {
            return changeAmountBill;
        }

        public void setChangeAmountBill(String changeAmountBill) {
            this.changeAmountBill = changeAmountBill;
        }

        public String getAmountBill() {
            return amountBill;
        }

        public void setAmountBill(String amountBill) {
            this.amountBill = amountBill;
        }

        public String getActualBill() {
            return actualBill;
        }

        public void setActualBill(String actualBill) {
            this.actualBill = actualBill;
        }

        public int getMealDays() {
            return mealDays;
        }

        public void setMealDays(int mealDays) {
            this.mealDays = mealDays;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
