/*
 * The data holds one page of matching schools plus the count over all pages; SchoolSearchActivity
 * shows the rows through SchoolSearchAdapter and uses the count to decide when load more stops.
 */
package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of schools whose name holds the key (gSchool).
 */
public class SchoolBean extends BaseBean<SchoolBean.DataBean> {

    /**
     * total counts every school that matches across all pages; load more ends once the adapter
     * holds at least this many rows or a page comes back empty.
     */
    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One school.
         */
        public static class ListBean {

            /**
             * Tapping a row hands schoolUUID back to the caller as "intent_schoolid" and
             * schoolName as "intent_schoolname".
             */
            private String schoolUUID;
            private String schoolName;
            /**
             * May be empty or null, in which case the adapter hides the address line of that row.
             */
            private String address;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
