package cn.raltetor.tianfangcatering.module.activities.childinfo;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of removing a child (gRemoveChild).
 */
public class DeleteChildBean extends BaseBean<Object> {
}
