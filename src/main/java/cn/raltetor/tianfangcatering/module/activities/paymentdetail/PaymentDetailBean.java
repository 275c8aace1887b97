/*
 * Holds the payment-detail reply: a status code, an alert message and a DataBean with one bill's
 * student and payment fields, each reached through a plain getter and setter.
 * PaymentDetailActivity checks code and data, toasts alert on failure and draws the screen from
 * DataBean. Fields typed Object have no fixed type, so any reader must check or cast them.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

public class PaymentDetailBean {

    /**
     * Compared with HttpResponseCode.STATUS_OK. Any other value sends the reply, together with
     * alert, to StatusCodeUtil.alertStatusCode.
     */
    private int code;
    /**
     * The message the activity toasts when alertStatusCode returns true for code.
     */
    private String alert;
    /**
     * May be null even with an OK code; the activity then skips drawing.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    /**
     * One bill for one student: identity and class fields first, then amount, order state and
     * payment record fields.
     */
    public static class DataBean {

        private Object studentID;
        /**
         * 1 shows as man; any other value, including the int default 0, shows as woman.
         */
        private int studentSex;
        private String studentName;
        private String studentIDCardNumber;
        private Object schoolUUID;
        private String schoolName;
        private Object classRoomID;
        private String classRoomName;
        /**
         * Put directly in front of classRoomName, with no separator, to form the class line.
         */
        private String gradeName;
        private Object creetorEntityTypeID;
        private Object deleted;
        private Object studentXParentID;
        private Object isDefault;
        private Object parentXStudentID;
        private Object studentParentRelation;
        /**
         * 0 shows the verified badge and 2 the unverified one; other values change neither badge.
         */
        private int status;
        /**
         * A decimal string. The activity trims its trailing zeros before display, so "30.00"
         * becomes "30".
         */
        private String payableAmount;
        /**
         * Matched against the activity's PAYMENT_* constants 0 to 3 to decide which rows show and
         * whether the pay button appears.
         */
        private int orderStatus;
        private Object paymentStatus;
        /**
         * Non-empty text shows the prompt row with this text; null or empty hides it.
         */
        private String payDescribe;
        /**
         * Shown as-is in the description row.
         */
        private String payInfo;
        private String billCode;
        /**
         * Displayed as received, with no time formatting.
         */
        private String receivedDatetime;
        private String phoneNumber;
        private Object paymentChannelServiceID;
        /**
         * Held as a long here, while the activity sends the bill id from its intent as a String.
         */
        private long billPaymentOrderID;
        /**
         * Matched case-sensitively against "alipay", "unionpay" and "kwypay" to pick the payment
         * mode label.
         */
        private String paymentChannelType;

        public Object getStudentID() {
            return studentID;
        }

        public void setStudentID(Object studentID) {
            this.studentID = studentID;
        }

        public int getStudentSex() {
            return studentSex;
        }

        public void setStudentSex(int studentSex) {
            this.studentSex = studentSex;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentIDCardNumber() {
            return studentIDCardNumber;
        }

        public void setStudentIDCardNumber(String studentIDCardNumber) {
            this.studentIDCardNumber = studentIDCardNumber;
        }

        public Object getSchoolUUID() {
            return schoolUUID;
        }

        public void setSchoolUUID(Object schoolUUID) {
            this.schoolUUID = schoolUUID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public Object getClassRoomID() {
            return classRoomID;
        }

        public void setClassRoomID(Object classRoomID) {
            this.classRoomID = classRoomID;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public Object getCreetorEntityTypeID() {
            return creetorEntityTypeID;
        }

        public void setCreetorEntityTypeID(Object creetorEntityTypeID) {
            this.creetorEntityTypeID = creetorEntityTypeID;
        }

        public Object getDeleted() {
            return deleted;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        public Object getStudentXParentID() {
            return studentXParentID;
        }

        public void setStudentXParentID(Object studentXParentID) {
            this.studentXParentID = studentXParentID;
        }

        public Object getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Object isDefault) {
            this.isDefault = isDefault;
        }

        public Object getParentXStudentID() {
            return parentXStudentID;
        }

        public void setParentXStudentID(Object parentXStudentID) {
            this.parentXStudentID = parentXStudentID;
        }

        public Object getStudentParentRelation() {
            return studentParentRelation;
        }

        public void setStudentParentRelation(Object studentParentRelation) {
            this.studentParentRelation = studentParentRelation;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Object paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getPayDescribe() {
            return payDescribe;
        }

        public void setPayDescribe(String payDescribe) {
            this.payDescribe = payDescribe;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getReceivedDatetime() {
            return receivedDatetime;
        }

        public void setReceivedDatetime(String receivedDatetime) {
            this.receivedDatetime = receivedDatetime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getPaymentChannelServiceID() {
            return paymentChannelServiceID;
        }

        public void setPaymentChannelServiceID(Object paymentChannelServiceID) {
            this.paymentChannelServiceID = paymentChannelServiceID;
        }

        public long getBillPaymentOrderID() {
            return billPaymentOrderID;
        }

        public void setBillPaymentOrderID(long billPaymentOrderID) {
            this.billPaymentOrderID = billPaymentOrderID;
        }

        public String getPaymentChannelType() {
            return paymentChannelType;
        }

        public void setPaymentChannelType(String paymentChannelType) {
            this.paymentChannelType = paymentChannelType;
        }
    }
}
