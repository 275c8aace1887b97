package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * The school of a student (getStudentId).
 */
public class SchoolBeen extends BaseBean<SchoolBeen.DataBean> {

    public static class DataBean {

        /**
         * True when the school no longer serves meals through the app.
         */
        private Boolean cancellation;

        public Boolean getCancellation() {
            return cancellation;
        }

        public void setCancellation(Boolean cancellation) {
            this.cancellation = cancellation;
        }
    }
}
