package cn.raltetor.tianfangcatering.module.activities.editchild;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of editing a child (pModifyChild).
 */
public class EditChildBean extends BaseBean<Object> {
}
