package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;
import cn.raltetor.tianfangcatering.module.activities.main.MessageCountBean;

import rx.Observable;

/**
 * The message center: pages of messages, marking them read, the unread count that follows, and
 * the reply to an invitation.
 */
public class MessageCenterContract {

    interface View extends BaseView {

        /**
         * 获取消息列表成功
         *
         * @param messageListBean 一页消息
         */
        void gMessageListSuccess(MessageListBean messageListBean);

        /**
         * 设置已读成功
         *
         * @param baseBean 设置结果
         */
        void pSetReadsSuccess(BaseBean baseBean);

        /**
         * 获取未读消息数量成功
         *
         * @param messageCountBean 未读数量
         */
        void gMessageCountSuccess(MessageCountBean messageCountBean);

        /**
         * 回复邀请成功
         *
         * @param invitationReplyBean 回复结果
         */
        void gInvitationReplySuccess(InvitationReplyBean invitationReplyBean);

        /**
         * 请求失败时调用
         *
         * @param type       请求类型
         * @param failureMsg 请求失败Message
         */
        void onFailure(int type, String failureMsg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取消息列表
         *
         * @param observable 请求体
         */
        void gMessageList(Observable<MessageListBean> observable);

        /**
         * 设置已读
         *
         * @param observable 请求体
         */
        void pSetReads(Observable<BaseBean> observable);

        /**
         * 获取未读消息数量
         *
         * @param observable 请求体
         */
        void gMessageCount(Observable<MessageCountBean> observable);

        /**
         * 回复邀请
         *
         * @param observable 请求体
         */
        void gInvitationReply(Observable<InvitationReplyBean> observable);
    }

    public static final int FAILURE_GMESSAGELIST = 0x1;
    public static final int FAILURE_PSETREADS = 0x2;
    public static final int FAILURE_GMESSAGECOUNT = 0x3;
    public static final int FAILURE_GINVITATIONREPLY = 0x4;
}
