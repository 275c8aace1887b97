package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Result of agreeing to or refusing an invitation (gInvitationReply).
 */
public class InvitationReplyBean extends BaseBean<Object> {
}
