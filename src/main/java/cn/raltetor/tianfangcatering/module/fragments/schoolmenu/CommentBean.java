package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of a dish comment (pComment).
 */
public class CommentBean extends BaseBean<Object> {
}
