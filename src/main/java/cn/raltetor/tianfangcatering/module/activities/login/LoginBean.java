package cn.raltetor.tianfangcatering.module.activities.login;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of a login (gLogin).
 */
public class LoginBean extends BaseBean<LoginBean.DataBean> {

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
