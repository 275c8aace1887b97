/*
 * Sends the code-for-token request, showing the dialog_login text, and routes the outcome to the
 * view: a reply that passes the callback's null check goes to gWechatAccessTokenSuccess, and an
 * error goes to onFailure.
 */
package cn.raltetor.tianfangcatering.wxapi;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the token request through ExecuteHttpManger and hands the reply to mView.
 */
public class WXEntryPresenter extends BasePresenterImpl<WXEntryContract.View> implements WXEntryContract.Presenter {

    @Override
    public void gWechatAccessToken(Observable<WechatAccessTokenBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<WechatAccessTokenBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.dialog_login)) {
            @Override
            public void onNext(WechatAccessTokenBean wechatAccessTokenBean) {
                // A reply that fails this check produces no view callback at all.
                if (assertionObjIsNotNull(wechatAccessTokenBean)) {
                    mView.gWechatAccessTokenSuccess(wechatAccessTokenBean);
                }
            }

            @Override
            public void onError(String e) {
                // The error is passed on only while mView is set, tagged with
                // FAILURE_GWECHATACCESSTOKEN.
                if (mView != null) {
                    mView.onFailure(WXEntryContract.FAILURE_GWECHATACCESSTOKEN, e);
                }
            }
        });
    }
}
