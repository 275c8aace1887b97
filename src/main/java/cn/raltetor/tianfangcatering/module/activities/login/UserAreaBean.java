package cn.raltetor.tianfangcatering.module.activities.login;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * The areas a parent can sign in to (gGetAreaList).
 */
public class UserAreaBean extends BaseBean<List<UserAreaBean.DataBean>> {

    /**
     * One area; its server is domain, plus "/" + place when place is not empty.
     */
    public static class DataBean {

        private String labelCn;
        private String labelEn;
        /**
         * The area's server, scheme and host.
         */
        private String domain;
        /**
         * Path segment under the domain; may be empty.
         */
        private String place;

        public String getLabelCn() {
            return labelCn;
        }

        public void setLabelCn(String labelCn) {
            this.labelCn = labelCn;
        }

        public String getLabelEn() {
            return labelEn;
        }

        public void setLabelEn(String labelEn) {
            this.labelEn = labelEn;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
