/*
 * Declares the calls between the payment detail screen and its presenter: the presenter takes the
 * detail request observable, and the view receives either the reply or a failure message.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

public class PaymentDetailContract {
    public static final int FAILURE_GPAYMENTINFO = 0;
    public interface View extends BaseView{
        void gPaymentInfoSuccess(PaymentDetailBean paymentDetailBean);
        void onFailure(int type, String msg);
    }
    interface Presenter extends BasePresenter<PaymentDetailContract.View> {
        void gPaymentInfo(Observable<PaymentDetailBean> gPayDetail);
    }
}
