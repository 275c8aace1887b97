package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

/**
 * The school of a student (getStudentId).
 */
public class SchoolBeen {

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

        private String schoolUUID;
        private String schoolName;
        /**
         * True when the school no longer serves meals through the app.
         */
        private Boolean cancellation;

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

        public Boolean getCancellation() {
            return cancellation;
        }

        public void setCancellation(Boolean cancellation) {
            this.cancellation = cancellation;
        }
    }
}
