package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

/**
 * Result of binding a WeChat login to a phone (gBindParent).
 */
public class BindPhoneBean {

    private int code;
    private String alert;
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

    public static class DataBean {

        /**
         * True for a parent who has not yet chosen a relation or added a child.
         */
        private boolean isNew;

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }
    }
}
