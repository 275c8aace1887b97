/*
 * Sends each payment-related request of the pay-choice screen through
 * ExecuteHttpManger.executeHttp and routes the outcome back to the attached view. Every method
 * follows one pattern. A NetworkCallback shows a loading message, onNext passes a response that
 * clears assertionObjIsNotNull to a view success method, and onError reports through
 * mView.onFailure with a fixed numeric code per request kind. mView is read for its Context before
 * the request starts, so a view must be attached when any method is called; the later null checks
 * only guard the callbacks.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;
import cn.raltetor.tianfangcatering.utils.ToastCommon;

import rx.Observable;

public class PayChoosePresenter extends BasePresenterImpl<PayChooseContract.View> implements PayChooseContract.Presenter {

    /**
     * Reads the Boolean in the response as the refresh result. True continues with
     * nextPay("AlibabaOAuth"), while false only shows the refresh_auth_fail toast and ends the
     * flow. Errors are reported with code 2.
     */
    @Override
    public void refreshOauth(Observable<BaseBean<Boolean>> payTNBeanObservable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), payTNBeanObservable, new NetworkCallback<BaseBean<Boolean>>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.dialog_login)) {
            @Override
            public void onNext(BaseBean<Boolean> res) {
                if (assertionObjIsNotNull(res)) {
                    if (res.getData()) {
                        mView.nextPay("AlibabaOAuth");
                    }else {
                        ToastCommon.toast(mView.getContext(), mView.getContext().getString(R.string.refresh_auth_fail));
                    }
                }
            }

            @Override
            public void onError(String e) {
                // The view can be detached while the request is in flight, so it is checked before
                // reporting the failure.
                if (mView != null) {
                    mView.onFailure(2, e);
                }
            }
        });
    }

    /**
     * Hands the whole CloudPayBean to gCloudTNSuccess without inspecting it. Failures use code 2,
     * the same code as refreshOauth, so the view cannot tell these two apart by code alone.
     */
    @Override
    public void gCloudTN(Observable<CloudPayBean> payTNBeanObservable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), payTNBeanObservable, new NetworkCallback<CloudPayBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_payments)) {
            @Override
            public void onNext(CloudPayBean res) {
                if (assertionObjIsNotNull(res)) {
                    mView.gCloudTNSuccess(res);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(2, e);
                }
            }
        });
    }


    /**
     * Same flow as gCloudTN for an AliPayBean, but failures are reported with code 1.
     */
    @Override
    public void pAliPay(Observable<AliPayBean> payTNBeanObservable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), payTNBeanObservable, new NetworkCallback<AliPayBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_payments)) {
            @Override
            public void onNext(AliPayBean res) {
                if (assertionObjIsNotNull(res)) {
                    mView.pAliPaySuccess(res);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(1, e);
                }
            }
        });
    }

    /**
     * WeChat variant of the same flow; failures are reported with code 0.
     */
    @Override
    public void gWechatPay(Observable<WechatPayBean> weChartPayObservable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), weChartPayObservable, new NetworkCallback<WechatPayBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_payments)) {
            @Override
            public void onNext(WechatPayBean wechatPayBean) {
                if (assertionObjIsNotNull(wechatPayBean)) {
                    mView.gWechatPaySuccess(wechatPayBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(0, e);
                }
            }
        });
    }

    /**
     * thirdType is captured, hence final, and is returned unchanged with the OauthBeen data, so
     * the view knows which channel the check was for. The data itself is passed on without a null
     * check. Failures use code 0, which is shared with gWechatPay.
     */
    @Override
    public void gIsRefreshOauth(Observable<BaseBean<OauthBeen>> checkAuthorization, final String thirdType) {
        ExecuteHttpManger.executeHttp(mView.getContext(), checkAuthorization, new NetworkCallback<BaseBean<OauthBeen>>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_payments)) {
            @Override
            public void onNext(BaseBean<OauthBeen> result) {
                if (assertionObjIsNotNull(result)) {
                    mView.onNextPay(thirdType, result.getData());
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(0, e);
                }
            }
        });
    }

    @Override
    public void gPayOrderNO(Observable<PayOrderNoBean> gPayOrderNO) {
        // The loading message here is a fixed literal rather than a string resource; failures use
        // code 3.
        ExecuteHttpManger.executeHttp(mView.getContext(), gPayOrderNO, new NetworkCallback<PayOrderNoBean>(mView.getContext(), "获取订单编号") {
            @Override
            public void onNext(PayOrderNoBean payBaseBean) {
                if (assertionObjIsNotNull(payBaseBean)) {
                    mView.gPayOrderNOSuccess(payBaseBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(3, e);
                }
            }
        });
    }

    /**
     * Returns thirdType to the view together with the PayQrCodeBean through gPaymentSuccess.
     * Failures use code 3, which is shared with gPayOrderNO.
     */
    @Override
    public void gPayment(Observable<PayQrCodeBean> payQrCodeBeanObservable, final String thirdType) {
        ExecuteHttpManger.executeHttp(mView.getContext(), payQrCodeBeanObservable, new NetworkCallback<PayQrCodeBean>(mView.getContext(), "获取收银台") {
            @Override
            public void onNext(PayQrCodeBean payBaseBean) {
                if (assertionObjIsNotNull(payBaseBean)) {
                    mView.gPaymentSuccess(thirdType, payBaseBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(3, e);
                }
            }
        });
    }

}
