package cn.raltetor.tianfangcatering.module.activities.addchild;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of adding a child (pAddChild).
 */
public class AddChildBean extends BaseBean<Object> {
}
