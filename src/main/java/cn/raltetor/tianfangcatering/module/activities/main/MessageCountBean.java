package cn.raltetor.tianfangcatering.module.activities.main;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Number of unread messages (gMessageCount).
 */
public class MessageCountBean extends BaseBean<Integer> {
}
