/*
 * Runs the two edit-child requests through ExecuteHttpManger and forwards each response to the
 * view held in mView: the class list goes to gClassSuccess, the edit result to pEditChildSuccess,
 * and errors to onFailure with the matching failure code. Both methods need mView set, since they
 * read its Context before the request starts.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.module.activities.addchild.ClassBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * 修改孩子持有者
 */
public class EditChildPresenter extends BasePresenterImpl<EditChildContract.View> implements EditChildContract.Presenter {
    @Override
    public void gClass(Observable<ClassBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ClassBean>(mView.getContext()) {
            @Override
            public void onNext(ClassBean classBean) {
                // The response is forwarded only when assertionObjIsNotNull accepts it.
                if (assertionObjIsNotNull(classBean)) {
                    mView.gClassSuccess(classBean);
                }
            }

            @Override
            public void onError(String error) {
                // Errors are dropped when mView is null.
                if (mView != null) {
                    mView.onFailure(EditChildContract.FAILURE_GCLASS, error);
                }
            }
        });
    }

    @Override
    public void pEditChild(Observable<EditChildBean> observable) {
        // Unlike the class request, this one passes a loading message to NetworkCallback.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<EditChildBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_revised)) {
            @Override
            public void onNext(EditChildBean editChildBean) {
                if (assertionObjIsNotNull(editChildBean)) {
                    mView.pEditChildSuccess(editChildBean);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.onFailure(EditChildContract.FAILURE_PEDITCHILD, error);
                }
            }
        });
    }
}
