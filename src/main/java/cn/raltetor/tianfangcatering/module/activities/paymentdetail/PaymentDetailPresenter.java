/*
 * Sends a payment-detail request through ExecuteHttpManger and reports the outcome to the attached
 * view. The caller builds the Observable, and this presenter only supplies the callback. A
 * successful response reaches gPaymentInfoSuccess, and a failed request reaches onFailure with the
 * contract's payment-info failure code.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class PaymentDetailPresenter extends BasePresenterImpl<PaymentDetailContract.View> implements PaymentDetailContract.Presenter {
    @Override
    public void gPaymentInfo( Observable<PaymentDetailBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<PaymentDetailBean>(mView.getContext()) {
            @Override
            public void onNext(PaymentDetailBean mResponse) {
                // Only a response that passes assertionObjIsNotNull reaches the view. Otherwise
                // this callback tells the view nothing.
                if (assertionObjIsNotNull(mResponse)) {
                    mView.gPaymentInfoSuccess(mResponse);
                }
            }

            @Override
            public void onError(String msg) {
                // mView may be null by the time the request fails. The type is always
                // FAILURE_GPAYMENTINFO.
                if (mView != null) {
                    mView.onFailure(PaymentDetailContract.FAILURE_GPAYMENTINFO, msg);
                }
            }
        });
    }
}
