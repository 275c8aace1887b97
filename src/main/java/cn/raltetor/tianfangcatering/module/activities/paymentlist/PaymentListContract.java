/*
 * Declares the calls between the payment list screen and its presenter. The presenter takes ready
 * request observables, and the view receives either the parsed bean or a failure type with a
 * message.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

public class PaymentListContract {

    /**
     * Failure type passed to onFailure; the presenter uses it for both of its requests.
     */
    public static final int FAILURE_GPAYMENTLIST = 0;

    interface View extends BaseView {
        void gPaymentListSuccess(PaymentListBean paymentListBean);

        void gMealOrderDetailSuccess(OrderDetailBean orderDetailBean);

        void onFailure(int type, String failureMsg);


    }

    interface Presenter extends BasePresenter<View> {


        void gPaymentList(Observable<PaymentListBean> observable);

        void gMealOrderDetail(Observable<OrderDetailBean> observable);

    }
}
