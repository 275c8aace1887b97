/*
 * Runs each of the four message-center requests through ExecuteHttpManger with a NetworkCallback
 * built on the view's context. Each request follows the same shape. A reply passing
 * assertionObjIsNotNull goes to its success method, and an error string goes to onFailure with one
 * of MessageCenterContract's FAILURE_ codes, so the view can tell which request failed. No state
 * is kept between calls; each reply reaches the view only through the callback object made for its
 * request.
 */
package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.module.activities.main.MessageCountBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the message center's requests through ExecuteHttpManger and hands the replies to mView.
 */
public class MessageCenterPresenter extends BasePresenterImpl<MessageCenterContract.View> implements MessageCenterContract.Presenter {

    @Override
    public void gMessageList(Observable<MessageListBean> observable) {
        // mView.getContext() is read when the request starts, so a view must already be attached.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MessageListBean>(mView.getContext()) {
            @Override
            public void onNext(MessageListBean messageListBean) {
                // A reply that assertionObjIsNotNull rejects reaches neither the success method
                // nor onFailure.
                if (assertionObjIsNotNull(messageListBean)) {
                    mView.gMessageListSuccess(messageListBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // FAILURE_GMESSAGELIST (1) lets the view tell a failed page load apart from
                    // the other three requests.
                    mView.onFailure(MessageCenterContract.FAILURE_GMESSAGELIST, e);
                }
            }
        });
    }

    @Override
    public void pSetReads(Observable<BaseBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<BaseBean>(mView.getContext()) {
            @Override
            public void onNext(BaseBean baseBean) {
                if (assertionObjIsNotNull(baseBean)) {
                    mView.pSetReadsSuccess(baseBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(MessageCenterContract.FAILURE_PSETREADS, e);
                }
            }
        });
    }

    @Override
    public void gMessageCount(Observable<MessageCountBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MessageCountBean>(mView.getContext()) {
            @Override
            public void onNext(MessageCountBean messageCountBean) {
                if (assertionObjIsNotNull(messageCountBean)) {
                    // The unread count arrives apart from pSetReads; this presenter does not chain
                    // one request to another.
                    mView.gMessageCountSuccess(messageCountBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(MessageCenterContract.FAILURE_GMESSAGECOUNT, e);
                }
            }
        });
    }

    @Override
    public void gInvitationReply(Observable<InvitationReplyBean> observable) {
        // Unlike the three requests above, this callback also gets the loading_submitting text as
        // a second argument.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<InvitationReplyBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_submitting)) {
            @Override
            public void onNext(InvitationReplyBean invitationReplyBean) {
                if (assertionObjIsNotNull(invitationReplyBean)) {
                    mView.gInvitationReplySuccess(invitationReplyBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // FAILURE_GINVITATIONREPLY (4) marks a failed invitation reply, so the view
                    // can handle it apart from list, read or count failures.
                    mView.onFailure(MessageCenterContract.FAILURE_GINVITATIONREPLY, e);
                }
            }
        });
    }
}
