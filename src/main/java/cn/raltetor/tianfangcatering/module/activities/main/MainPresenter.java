/*
 * Relays the main screen's two requests through ExecuteHttpManger to the attached view. A bean
 * that assertionObjIsNotNull accepts goes to the matching success method, and an error goes to
 * onFailure with that request's MainContract code. mView's context is read when the call is made,
 * so the view must already be attached.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {


    //检查更新
    @Override
    public void gCheckVersion(Observable<CheckVersionBean> checkVersion) {
        // Both callbacks here use the no-argument NetworkCallback constructor, so no string is
        // passed for either request.
        ExecuteHttpManger.executeHttp(mView.getContext(), checkVersion, new NetworkCallback<CheckVersionBean>() {

            @Override
            public void onNext(CheckVersionBean checkVersionBean) {
                if (assertionObjIsNotNull(checkVersionBean)) {
                    mView.gCheckVersionSuccess(checkVersionBean);
                }
            }

            @Override
            public void onError(String e) {
                // Errors are dropped while mView is null.
                if (mView != null) {
                    mView.onFailure(MainContract.FAILURE_GCHECKVERSION, e);
                }
            }

        });
    }

    //获取消息数量
    @Override
    public void gMessageCount(Observable<MessageCountBean> messageCount) {
        ExecuteHttpManger.executeHttp(mView.getContext(), messageCount, new NetworkCallback<MessageCountBean>() {

            @Override
            public void onNext(MessageCountBean messageCountBean) {
                if (assertionObjIsNotNull(messageCountBean)) {
                    mView.gMessageCountSuccess(messageCountBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(MainContract.FAILURE_GMESSAGECOUNT, e);
                }
            }

        });
    }

}
