package cn.raltetor.tianfangcatering.module.activities.childinfo;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of setting the default child (pCheckBox).
 */
public class CheckBoxBean extends BaseBean<Object> {
}
