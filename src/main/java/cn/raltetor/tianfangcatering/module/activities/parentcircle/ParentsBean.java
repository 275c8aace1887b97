/*
 * Holds a parent-list response: an integer code and a list of DataBean entries. Each entry
 * describes one parent with an id, a numeric relation, a phone number, a link id and a
 * group-manager flag. Every member is a plain getter or setter with no checks, so data stays null
 * until setData is called.
 */
package cn.raltetor.tianfangcatering.module.activities.parentcircle;

import java.util.List;

public class ParentsBean {

    private int code;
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

    public static class DataBean {

        private String parentId;
        /**
         * The relation is kept as a raw int; this class gives no meaning to its values.
         */
        private int strudentParentRelation;
        private String parentPhoneNumber;
        private String studentXParentID;
        /**
         * Read through isGroupManager, the usual boolean getter form.
         */
        private boolean groupManager;

        public String getStudentXParentID() {
            return studentXParentID;
        }

        public void setStudentXParentID(String studentXParentID) {
            this.studentXParentID = studentXParentID;
        }

        public String getParentPhoneNumber() {
            return parentPhoneNumber;
        }

        public void setParentPhoneNumber(String parentPhoneNumber) {
            this.parentPhoneNumber = parentPhoneNumber;
        }

        public int getStrudentParentRelation() {
            return strudentParentRelation;
        }

        public void setStrudentParentRelation(int strudentParentRelation) {
            this.strudentParentRelation = strudentParentRelation;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isGroupManager() {
            return groupManager;
        }

        public void setGroupManager(boolean groupManager) {
            this.groupManager = groupManager;
        }
    }
}
