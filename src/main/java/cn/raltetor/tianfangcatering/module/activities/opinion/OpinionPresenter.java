/*
 * Runs the dislike form's two requests, the tag list and the comment, through ExecuteHttpManger
 * with a NetworkCallback built on the view's context. A reply passing assertionObjIsNotNull goes
 * to its success method. An error goes to onFailure with OpinionContract's matching FAILURE_ code.
 * Nothing is kept between calls.
 */
package cn.raltetor.tianfangcatering.module.activities.opinion;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.CommentBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the tag and comment requests through ExecuteHttpManger and hands the replies to mView.
 */
public class OpinionPresenter extends BasePresenterImpl<OpinionContract.View> implements OpinionContract.Presenter {

    @Override
    public void gGetAllTag(Observable<TagBean> observable) {
        // The tag lookup passes no loading text to NetworkCallback, unlike pComment below.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<TagBean>(mView.getContext()) {
            @Override
            public void onNext(TagBean tagBean) {
                if (assertionObjIsNotNull(tagBean)) {
                    mView.gGetAllTagSuccess(tagBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // OpinionActivity treats this the same as FAILURE_PCOMMENT and shows e in a
                    // toast.
                    mView.onFailure(OpinionContract.FAILURE_GGETALLTAG, e);
                }
            }
        });
    }

    @Override
    public void pComment(Observable<CommentBean> observable) {
        // The loading dialog keeps the form from being submitted twice while the request runs.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<CommentBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_submitting)) {
            @Override
            public void onNext(CommentBean commentBean) {
                if (assertionObjIsNotNull(commentBean)) {
                    mView.pCommentSuccess(commentBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(OpinionContract.FAILURE_PCOMMENT, e);
                }
            }
        });
    }
}
