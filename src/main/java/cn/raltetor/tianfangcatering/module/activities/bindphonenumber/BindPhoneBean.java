package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import cn.raltetor.tianfangcatering.module.activities.login.LoginBean;

/**
 * Result of binding a WeChat login to a phone (gBindParent): the same reply as a login.
 */
public class BindPhoneBean extends LoginBean {
}
