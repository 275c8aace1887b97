/*
 * Holds a parsed order-detail response: a status code and alert text around a DataBean of billing
 * figures, plus two row types used by its lists. The classes only store values; no method
 * computes, checks or converts anything. Each getter returns exactly what was set, or the Java
 * default if nothing was: null for objects and 0 for ints. Money figures and some day counts are
 * Strings, so any arithmetic on them must parse first.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor DataBean implements Serializable, so the response as a whole cannot go
 * through Java serialization.
 */
public class OrderDetailBean {

    /**
     * Status code of the response; nothing in this class interprets its values.
     */
    private int code;
    /**
     * Message text that travels with code; it stays null if the response had none.
     */
    private String alert;
    /**
     * Payload of the response; it is null when none was set, so callers should check it before
     * reading its fields.
     */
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

    /**
     * Mixes value types. preDaysDue and schoolChangeDay are ints, while lastDaysDue is a String,
     * and every amount is a String holding the text as received.
     */
    public static class DataBean {

        private String orderNo;
        private String remark;
        private int preDaysDue;
        private String preFeeStandar;
        private String preAmountBill;
        /**
         * Kept as a String, unlike preDaysDue, so it must be parsed before comparing or summing.
         */
        private String lastDaysDue;
        private String lastFeeStandar;
        private String lastRefund;
        private int schoolChangeDay;
        private String schoolChangeFeeStandar;
        private String schoolChangeAmount;
        private String lastAmountBill;
        /**
         * amountBill and actualBill are stored separately. Nothing here keeps either one equal to,
         * or derived from, the other or the pre, last and schoolChange figures.
         */
        private String amountBill;
        private String actualBill;
        private String payOrderNo;
        private int studentParentRelation;
        private String channelType;
        private String payTime;
        /**
         * Status as a bare int; this class attaches no meaning to particular values.
         */
        private int orderStatus;
        /**
         * nowMonth and lastMonth are plain ints with no range check, so nothing stops a value
         * outside 1 to 12.
         */
        private int nowMonth;
        private int lastMonth;
        /**
         * The lists and the array below are held by reference. The getters return the same object,
         * so a caller that edits it changes this bean, and a missing value stays null.
         */
        private List<RefundBean> lastRefundList;
        private List<SchoolChangeBean> lastSchoolChangeList;
        /**
         * A plain String array rather than a List; no format is enforced on its entries.
         */
        private String[] noMealDateList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getPreDaysDue() {
            return preDaysDue;
        }

        public void setPreDaysDue(int preDaysDue) {
            this.preDaysDue = preDaysDue;
        }

        public String getPreFeeStandar() {
            return preFeeStandar;
        }

        public void setPreFeeStandar(String preFeeStandar) {
            this.preFeeStandar = preFeeStandar;
        }

        public String getPreAmountBill() {
            return preAmountBill;
        }

        public void setPreAmountBill(String preAmountBill) {
            this.preAmountBill = preAmountBill;
        }

        public String getLastDaysDue() {
            return lastDaysDue;
        }

        public void setLastDaysDue(String lastDaysDue) {
            this.lastDaysDue = lastDaysDue;
        }

        public String getLastFeeStandar() {
            return lastFeeStandar;
        }

        public void setLastFeeStandar(String lastFeeStandar) {
            this.lastFeeStandar = lastFeeStandar;
        }

        public String getLastRefund() {
            return lastRefund;
        }

        public void setLastRefund(String lastRefund) {
            this.lastRefund = lastRefund;
        }

        public int getSchoolChangeDay() {
            return schoolChangeDay;
        }

        public void setSchoolChangeDay(int schoolChangeDay) {
            this.schoolChangeDay = schoolChangeDay;
        }

        public String getSchoolChangeFeeStandar() {
            return schoolChangeFeeStandar;
        }

        public void setSchoolChangeFeeStandar(String schoolChangeFeeStandar) {
            this.schoolChangeFeeStandar = schoolChangeFeeStandar;
        }

        public String getSchoolChangeAmount() {
            return schoolChangeAmount;
        }

        public void setSchoolChangeAmount(String schoolChangeAmount) {
            this.schoolChangeAmount = schoolChangeAmount;
        }

        public String getLastAmountBill() {
            return lastAmountBill;
        }

        public void setLastAmountBill(String lastAmountBill) {
            this.lastAmountBill = lastAmountBill;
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

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public int getStudentParentRelation() {
            return studentParentRelation;
        }

        public void setStudentParentRelation(int studentParentRelation) {
            this.studentParentRelation = studentParentRelation;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public List<RefundBean> getLastRefundList() {
            return lastRefundList;
        }

        public void setLastRefundList(List<RefundBean> lastRefundList) {
            this.lastRefundList = lastRefundList;
        }

        public List<SchoolChangeBean> getLastSchoolChangeList() {
            return lastSchoolChangeList;
        }

        public void setLastSchoolChangeList(List<SchoolChangeBean> lastSchoolChangeList) {
            this.lastSchoolChangeList = lastSchoolChangeList;
        }

        public String[] getNoMealDateList() {
            return noMealDateList;
        }

        public void setNoMealDateList(String[] noMealDateList) {
            this.noMealDateList = noMealDateList;
        }

    }

    /**
     * One entry of lastRefundList: a start date and an end date as strings, plus an int type. It
     * is Serializable, so single entries can be written with Java serialization even though the
     * outer classes cannot be.
     */
    public static class RefundBean implements Serializable {

        /**
         * Dates are raw strings, with no parsing and no check that startDate is not after endDate.
         */
        private String startDate;
        private String endDate;
        /**
         * Int type code; no values are defined in this class.
         */
        private int noMealsType;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getNoMealsType() {
            return noMealsType;
        }

        public void setNoMealsType(int noMealsType) {
            this.noMealsType = noMealsType;
        }
    }

    /**
     * One entry of lastSchoolChangeList; unlike RefundBean, it stores its type as a String rather
     * than an int.
     */
    public static class SchoolChangeBean implements Serializable{

        /**
         * A single date per entry rather than a start and end range.
         */
        private String changeDate;
        private String schoolChangeType;

        public String getChangeDate() {
            return changeDate;
        }

        public void setChangeDate(String changeDate) {
            this.changeDate = changeDate;
        }

        public String getSchoolChangeType() {
            return schoolChangeType;
        }

        public void setSchoolChangeType(String schoolChangeType) {
            this.schoolChangeType = schoolChangeType;
        }
    }
}
