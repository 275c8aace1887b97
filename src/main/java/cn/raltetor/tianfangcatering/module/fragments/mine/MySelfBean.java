/*
 * Carries the parent's own reply data: phone number, nickname and the number of linked children.
 * The mine tab reads it and substitutes placeholders for empty text.
 */
package cn.raltetor.tianfangcatering.module.fragments.mine;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * The parent's own data (gMySelf).
 */
public class MySelfBean extends BaseBean<MySelfBean.DataBean> {

    public static class DataBean {

        /**
         * Either string can be null or empty; MineFragment shows a placeholder in that case.
         */
        private String phoneNumber;
        private String nickName;
        /**
         * Number of children linked to the parent.
         */
        private int childrenCount;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }
    }
}
