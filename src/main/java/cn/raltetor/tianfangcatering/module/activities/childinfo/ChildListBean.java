/*
 * Models a response made of an integer code and a list of child entries, where each entry holds
 * student, school, class, parent-link and payment details. Entries implement Android's Parcelable,
 * so one can be placed in an Intent or Bundle. writeToParcel flattens the fields into a Parcel,
 * and CREATOR rebuilds them through the Parcel constructor. The two sides share one fixed field
 * order, which is the only contract between them.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer wrapper that is not Parcelable itself, so only single DataBean entries, not the whole
 * response, can go into a Parcel.
 */
public class ChildListBean {

    private int code;
    /**
     * Stays null until setData is called, so callers of getData must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One child entry; most members are plain getters and setters, and only the parceling code
     * adds behavior.
     */
    public static class DataBean implements Parcelable {
        /**
         * Boxed Boolean defaulting to false; setCancellation can still store null, which is why it
         * is parceled with writeValue rather than a primitive write.
         */
        private Boolean cancellation = false;
        private String studentID;
        private int studentSex;
        private String studentName;
        private String schoolUUID;
        private String schoolName;
        private String classRoomID;
        private String classRoomName;
        private String gradeName;
        private int creetorEntityTypeID;
        private int deleted;
        private String studentXParentID;
        private int isDefault;
        private String parentXStudentID;
        private int studentParentRelation;
        private int status;
        private String payableAmount;
        /**
         * Starts at -1 so an entry that never received an order status differs from one whose
         * status is 0; the -1 survives a Parcel round trip because orderStatus is both written and
         * read.
         */
        private int orderStatus = -1;//状态
        /**
         * Typed as Object and left out of writeToParcel and the Parcel constructor, so an entry
         * rebuilt from a Parcel has paymentStatus null whatever it held before.
         */
        private Object paymentStatus;
        private String payDescribe;
        private String payInfo;
        /**
         * Like paymentStatus, billCode is not parceled and comes back null after a round trip.
         */
        private Object billCode;
        private String paymentPolicyID;
        private String billPaymentOrderID;
        private String  deliveryAmount; //配送费
        private String  payStartTime; //开始时间
        private String  payEndTime;//结束时间

        /**
         * Lets code create an empty entry and fill it through setters; the field defaults
         * (cancellation false, orderStatus -1) apply here.
         */
        public DataBean(){}
        /**
         * Reads fields in exactly the order writeToParcel writes them, since a Parcel stores no
         * field names. For example, the first readInt must meet studentSex because that is the
         * first writeInt, right after studentID's string. Reordering or inserting a field on one
         * side only shifts every later read onto the wrong value.
         */
        protected DataBean(Parcel in) {
            studentID = in.readString();
            studentSex = in.readInt();
            studentName = in.readString();
            schoolUUID = in.readString();
            schoolName = in.readString();
            classRoomID = in.readString();
            classRoomName = in.readString();
            gradeName = in.readString();
            creetorEntityTypeID = in.readInt();
            deleted = in.readInt();
            studentXParentID = in.readString();
            isDefault = in.readInt();
            parentXStudentID = in.readString();
            studentParentRelation = in.readInt();
            status = in.readInt();

            // Payment fields follow the fifteen student and parent fields, in the same order as
            // the second group in writeToParcel.
            payableAmount = in.readString();
            orderStatus = in.readInt();
            payDescribe = in.readString();
            payInfo = in.readString();
            paymentPolicyID = in.readString();
            billPaymentOrderID = in.readString();

            deliveryAmount =in.readString();
            payStartTime =in.readString();
            payEndTime =in.readString();
            // Read last because it is written last; readValue returns null when null was written,
            // so in that case the false default is replaced by null.
            cancellation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * May return null after setCancellation(null) or after a null was parceled, so unboxing
         * the result directly can throw NullPointerException.
         */
        public Boolean getCancellation() {
            return cancellation;
        }

        public void setCancellation(Boolean cancellation) {
            this.cancellation = cancellation;
        }

        public String getStudentID() {
            return studentID;
        }

        public void setStudentID(String studentID) {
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

        public String getSchoolUUID() {
            return schoolUUID;
        }

        public void setSchoolUUID(String schoolUUID) {
            this.schoolUUID = schoolUUID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassRoomID() {
            return classRoomID;
        }

        public void setClassRoomID(String classRoomID) {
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

        public int getCreetorEntityTypeID() {
            return creetorEntityTypeID;
        }

        public void setCreetorEntityTypeID(int creetorEntityTypeID) {
            this.creetorEntityTypeID = creetorEntityTypeID;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getStudentXParentID() {
            return studentXParentID;
        }

        public void setStudentXParentID(String studentXParentID) {
            this.studentXParentID = studentXParentID;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getParentXStudentID() {
            return parentXStudentID;
        }

        public void setParentXStudentID(String parentXStudentID) {
            this.parentXStudentID = parentXStudentID;
        }

        public int getStudentParentRelation() {
            return studentParentRelation;
        }

        public void setStudentParentRelation(int studentParentRelation) {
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

        public Object getBillCode() {
            return billCode;
        }

        public void setBillCode(Object billCode) {
            this.billCode = billCode;
        }

        public String getPaymentPolicyID() {
            return paymentPolicyID;
        }

        public void setPaymentPolicyID(String paymentPolicyID) {
            this.paymentPolicyID = paymentPolicyID;
        }

        public String getBillPaymentOrderID() {
            return billPaymentOrderID;
        }

        public void setBillPaymentOrderID(String billPaymentOrderID) {
            this.billPaymentOrderID = billPaymentOrderID;
        }

        public String getDeliveryAmount() {
            return deliveryAmount;
        }

        public void setDeliveryAmount(String deliveryAmount) {
            this.deliveryAmount = deliveryAmount;
        }

        public String getPayStartTime() {
            return payStartTime;
        }

        public void setPayStartTime(String payStartTime) {
            this.payStartTime = payStartTime;
        }

        public String getPayEndTime() {
            return payEndTime;
        }

        public void setPayEndTime(String payEndTime) {
            this.payEndTime = payEndTime;
        }

        /**
         * Returns 0 because no field is a file descriptor or other special object the Parcel has
         * to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 25 values, every field except paymentStatus and billCode, in the order the Parcel
         * constructor reads them; the flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(studentID);
            dest.writeInt(studentSex);
            dest.writeString(studentName);
            dest.writeString(schoolUUID);
            dest.writeString(schoolName);
            dest.writeString(classRoomID);
            dest.writeString(classRoomName);
            dest.writeString(gradeName);
            dest.writeInt(creetorEntityTypeID);
            dest.writeInt(deleted);
            dest.writeString(studentXParentID);
            dest.writeInt(isDefault);
            dest.writeString(parentXStudentID);
            dest.writeInt(studentParentRelation);
            dest.writeInt(status);

            dest.writeString(payableAmount);
            dest.writeInt(orderStatus);
            dest.writeString(payDescribe);
            dest.writeString(payInfo);
            dest.writeString(paymentPolicyID);
            dest.writeString(billPaymentOrderID);
            dest.writeString(deliveryAmount);
            dest.writeString(payStartTime);
            dest.writeString(payEndTime);
            // writeValue stores a type tag with the value, so null, true and false all survive and
            // readValue in the constructor can tell them apart.
            dest.writeValue(cancellation);
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild entries, so it must
         * stay public, static and final under this name.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
