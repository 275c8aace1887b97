/*
 * Each method takes an Observable the caller has already built and hands it to
 * ExecuteHttpManger.executeHttp with a NetworkCallback made on the view's context. Replies go back
 * to mView through the contract's success methods, and failures go through onFailure tagged with a
 * per-request constant, so the view can tell a failed class load from a failed save. mView must be
 * attached when either method is called, since its context is read at once.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the add-child screen's two requests (class tree, save) and forwards the replies to mView.
 */
public class AddChildPresenter extends BasePresenterImpl<AddChildContract.View> implements AddChildContract.Presenter {

    @Override
    public void gClass(Observable<ClassBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ClassBean>(mView.getContext()) {
            @Override
            public void onNext(ClassBean classBean) {
                // Only a reply that passes assertionObjIsNotNull reaches the view.
                if (assertionObjIsNotNull(classBean)) {
                    mView.gClassSuccess(classBean);
                }
            }

            @Override
            public void onError(String error) {
                // mView is checked here, so a failure that arrives after the view has gone reports
                // nothing.
                if (mView != null) {
                    // FAILURE_GCLASS lets the view handle a failed class tree apart from a failed
                    // save.
                    mView.onFailure(AddChildContract.FAILURE_GCLASS, error);
                }
            }
        });
    }

    @Override
    public void pAddChild(Observable<AddChildBean> observable) {
        // The save shows the loading_adding text while it runs.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<AddChildBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_adding)) {
            @Override
            public void onNext(AddChildBean addChildBean) {
                if (assertionObjIsNotNull(addChildBean)) {
                    mView.pAddChildSuccess(addChildBean);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    // FAILURE_PADDCHILD marks the failure as coming from the save, not from the
                    // class tree.
                    mView.onFailure(AddChildContract.FAILURE_PADDCHILD, error);
                }
            }
        });
    }
}
