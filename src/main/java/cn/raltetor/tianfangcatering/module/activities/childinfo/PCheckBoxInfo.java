/*
 * Groups two entries, one marked selected and one not. Each carries isDefault, studentID and
 * parentXStudentID, the same field names a ChildListBean.DataBean uses for a child's link to a
 * parent. The outer class only holds and exposes the two nested beans and has no logic of its own.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

public class PCheckBoxInfo {

    /**
     * Null until setCheckBoxed is called; the getter returns the stored reference as is.
     */
    private CheckBoxedBean checkBoxed;
    /**
     * Likewise null until setNoCheckBoxed is called.
     */
    private NoCheckBoxedBean noCheckBoxed;

    public CheckBoxedBean getCheckBoxed() {
        return checkBoxed;
    }

    public void setCheckBoxed(CheckBoxedBean checkBoxed) {
        this.checkBoxed = checkBoxed;
    }

    public NoCheckBoxedBean getNoCheckBoxed() {
        return noCheckBoxed;
    }

    public void setNoCheckBoxed(NoCheckBoxedBean noCheckBoxed) {
        this.noCheckBoxed = noCheckBoxed;
    }

    /**
     * Same three fields as CheckBoxedBean, just declared in a different order. Declaration order
     * has no effect here: Gson matches the fields by name.
     */
    public static class NoCheckBoxedBean {
        /**
         * isDefault
         * studentID
         * parentXStudentID
         *
         * 代表  没有选中的
         */
        private int isDefault;
        private String studentID;
        private String parentXStudentID;

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getStudentID() {
            return studentID;
        }

        public void setStudentID(String studentID) {
            this.studentID = studentID;
        }

        public String getParentXStudentID() {
            return parentXStudentID;
        }

        public void setParentXStudentID(String parentXStudentID) {
            this.parentXStudentID = parentXStudentID;
        }
    }

    /**
     * Counterpart to NoCheckBoxedBean with identical fields; isDefault is a primitive int, so it
     * reads as 0 when never set.
     */
    public static class CheckBoxedBean {
        /**
         * isDefault
         * studentID
         * parentXStudentID
         *
         * 代表  选中的
         */
        private int isDefault;
        private String parentXStudentID;
        private String studentID;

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

        public String getStudentID() {
            return studentID;
        }

        public void setStudentID(String studentID) {
            this.studentID = studentID;
        }
    }
}
