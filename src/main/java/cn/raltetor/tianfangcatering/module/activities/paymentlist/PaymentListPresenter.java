/*
 * Runs the request observables supplied by the view through ExecuteHttpManger and sends each
 * result back to the view. onNext passes the bean to the matching success method only when
 * assertionObjIsNotNull accepts it, and onError hands the message to onFailure. The context for
 * each request is taken from mView, so the view must be attached when a request starts.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class PaymentListPresenter extends BasePresenterImpl<PaymentListContract.View> implements PaymentListContract.Presenter {

    @Override
    public void gPaymentList(Observable<PaymentListBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<PaymentListBean>(mView.getContext()) {
            @Override
            public void onNext(PaymentListBean paymentListBean) {
                if (assertionObjIsNotNull(paymentListBean))

                {

                    mView.gPaymentListSuccess(paymentListBean);

                }
            }

            @Override
            public void onError(String e) {

                // The null check allows for the view having been detached before the error
                // arrives.
                if (mView != null) {
                    mView.onFailure(PaymentListContract.FAILURE_GPAYMENTLIST, e);
                }
            }
        });

    }

    @Override
    public void gMealOrderDetail(Observable<OrderDetailBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<OrderDetailBean>(mView.getContext()) {
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                if (assertionObjIsNotNull(orderDetailBean))

                {

                    mView.gMealOrderDetailSuccess(orderDetailBean);

                }
            }

            @Override
            public void onError(String e) {

                if (mView != null) {
                    // Order-detail failures are reported with the same type constant as
                    // payment-list failures.
                    mView.onFailure(PaymentListContract.FAILURE_GPAYMENTLIST, e);
                }
            }
        });

    }
}
