/*
 * Models a paged reply of no-meal records: the base bean's data is a PageBean, which holds the
 * overall total and the current page's list of DataBean. DataBean implements Parcelable.
 * writeToParcel writes the seven strings and then the four ints in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds a record on the receiving side.
 * All dates are millisecond counts kept as text, so they must be parsed to a long before any date
 * arithmetic.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.os.Parcel;
import android.os.Parcelable;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of no-meal (leave) records (gMealRecords). A DataBean is also the request body of
 * applyNoMeal, editNoMeal and cancelNoMeal, and travels to LeaveApplyActivity as the "info" extra.
 */
public class MealRecordBean extends BaseBean<MealRecordBean.PageBean> {

    /**
     * One page of records.
     */
    public static class PageBean {

        /**
         * Number of records over all pages.
         */
        private int total;
        /**
         * Holds only this page's records, so it can be shorter than total. For example, at 20 per
         * page a total of 45 gives a third page of 5.
         */
        private List<DataBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Null when the reply has no list key; callers should check before iterating.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * One no-meal record.
     */
    public static class DataBean implements Parcelable {

        /**
         * The record's id.
         */
        private String uid;
        /**
         * Ties the record to a child, the same id the child list uses.
         */
        private String studentId;
        private String studentName;
        /**
         * First and last day without meals, as milliseconds in text form.
         */
        private String startDate;
        /**
         * Same text form as startDate; parse both with Long.parseLong, which throws
         * NumberFormatException on empty or non-digit text.
         */
        private String endDate;
        /**
         * When it was applied for and when it was confirmed, milliseconds as text.
         */
        private String applyDate;
        private String passDate;
        /**
         * 0: the missed meals are not refunded, else they are.
         */
        private int isRefund;
        /**
         * 1: applied for by the school, else by a parent.
         */
        private int applyEntityType;
        /**
         * Relation (1-based, as the roles array) of the parent who applied.
         */
        private int strudentParentRelation;
        /**
         * 0 waiting for confirmation, 1 confirmed, else expired.
         */
        private int applyStatus;

        /**
         * Lets a record be built with setters, for example as the body of a new application.
         */
        public DataBean() {
        }

        /**
         * Reads must match writeToParcel one for one and in order. If two reads of the same type
         * are swapped, for example startDate and endDate, the fields are exchanged with no error.
         */
        protected DataBean(Parcel in) {
            uid = in.readString();
            studentId = in.readString();
            studentName = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            applyDate = in.readString();
            passDate = in.readString();
            // The ints come after all seven strings, as they are written.
            isRefund = in.readInt();
            applyEntityType = in.readInt();
            strudentParentRelation = in.readInt();
            applyStatus = in.readInt();
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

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

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getPassDate() {
            return passDate;
        }

        public void setPassDate(String passDate) {
            this.passDate = passDate;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public int getApplyEntityType() {
            return applyEntityType;
        }

        public void setApplyEntityType(int applyEntityType) {
            this.applyEntityType = applyEntityType;
        }

        public int getStrudentParentRelation() {
            return strudentParentRelation;
        }

        public void setStrudentParentRelation(int strudentParentRelation) {
            this.strudentParentRelation = strudentParentRelation;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so there are no special contents to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives null back, so unset strings survive
            // the round trip.
            dest.writeString(uid);
            dest.writeString(studentId);
            dest.writeString(studentName);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeString(applyDate);
            dest.writeString(passDate);
            // A new field has to be added at the same position here and in the Parcel constructor,
            // or every later field is read shifted.
            dest.writeInt(isRefund);
            dest.writeInt(applyEntityType);
            dest.writeInt(strudentParentRelation);
            dest.writeInt(applyStatus);
        }

        /**
         * Android finds the creator by this exact public static final name when it unparcels an
         * Intent extra.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Gives an array of nulls of the requested size, which Parcel fills when reading
                // typed arrays.
                return new DataBean[size];
            }
        };
    }
}
