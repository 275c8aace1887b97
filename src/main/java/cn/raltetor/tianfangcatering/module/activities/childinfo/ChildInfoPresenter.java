/*
 * Each method takes an Observable the view has built and runs it with a NetworkCallback on the
 * view's context. The result goes to one success callback, or to onFailure with that method's own
 * FAILURE_ type: gChildList uses FAILURE_GCHILDLIST, pCheckBox uses FAILURE_PCHECKBOX and
 * gRemoveChild uses FAILURE_GREMOVECHILD. The methods keep no state besides mView, so they can be
 * called in any order.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the children list's three requests through ExecuteHttpManger and forwards the replies to
 * mView.
 */
public class ChildInfoPresenter extends BasePresenterImpl<ChildInfoContract.View> implements ChildInfoContract.Presenter {

    @Override
    public void gChildList(Observable<ChildListBean> observable) {
        // mView.getContext() is read before the request starts, so mView must already be attached.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ChildListBean>(mView.getContext()) {
            @Override
            public void onNext(ChildListBean childListBean) {
                // Only a reply that passes assertionObjIsNotNull reaches the view.
                if (assertionObjIsNotNull(childListBean)) {
                    mView.gChildListSuccess(childListBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // The type tells the view which of the three requests failed; the message is
                    // passed on unchanged.
                    mView.onFailure(ChildInfoContract.FAILURE_GCHILDLIST, e);
                }
            }
        });
    }

    @Override
    public void pCheckBox(Observable<CheckBoxBean> observable) {
        // ChildInfoAdapter moves the default tick locally right after asking for this request,
        // without waiting for its reply.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<CheckBoxBean>(mView.getContext()) {
            @Override
            public void onNext(CheckBoxBean checkBoxBean) {
                if (assertionObjIsNotNull(checkBoxBean)) {
                    mView.pCheckBoxSuccess(checkBoxBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(ChildInfoContract.FAILURE_PCHECKBOX, e);
                }
            }
        });
    }

    @Override
    public void gRemoveChild(Observable<DeleteChildBean> observable) {
        // The delete shows the loading_delete text while it runs.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<DeleteChildBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_delete)) {
            @Override
            public void onNext(DeleteChildBean deleteChildBean) {
                if (assertionObjIsNotNull(deleteChildBean)) {
                    // As with the other two requests, only a reply that passes
                    // assertionObjIsNotNull reaches the view.
                    mView.gRemoveChildSuccess(deleteChildBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(ChildInfoContract.FAILURE_GREMOVECHILD, e);
                }
            }
        });
    }
}
