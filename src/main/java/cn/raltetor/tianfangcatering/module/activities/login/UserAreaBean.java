package cn.raltetor.tianfangcatering.module.activities.login;

import java.util.List;

/**
 * The areas a parent can sign in to (gGetAreaList).
 */
public class UserAreaBean {

    private int code;
    private String alert;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
