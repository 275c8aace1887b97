/*
 * Declares the payment screen's view and presenter interfaces, plus integer failure tags 0 to 3.
 * Each presenter method takes an Observable built by the caller, and the view has matching success
 * methods and onFailure for the results. As PayChooseActivity drives it, a payment goes through
 * gPayOrderNO, then gPayOrderNOSuccess on the view, then gPayment with a payType, then
 * gPaymentSuccess with the thirdType.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * The class has no instance members; it holds only the constants and the two nested interfaces.
 */
public class PayChooseContract {

    /**
     *  获取微信支付信息失败标识
     */
    public static final int FAILURE_GWECHATPAY        = 0;
    /**
     *  获取支付宝支付信息失败标识
     */
    public static final int FAILURE_PALIPAY           = 1;
    /**
     *  获取云闪付支付信息失败标识
     */
    public static final int FAILURE_GCLOUDTN          = 2;
    /**
     * 获取订单失败
     */
    public static final int FAILURE_ORDERNO           = 3;

    /**
     * It has no modifier, so the interface is visible only inside this package.
     */
    interface View extends BaseView {


        /**
         * type is meant to tell the view which request failed, but PayChooseActivity ignores it
         * and shows failureMsg.
         */
        void onFailure(int type, String failureMsg);

        void onNextPay(String thirdType,OauthBeen oauthBeenBaseBean);

        void nextPay( String payType);

        /**
         * 获取微信支付信息成功
         * @param wechatPayBean 微信支付信息实体类
         */
        void gWechatPaySuccess(WechatPayBean wechatPayBean);

        /**
         * 获取支付宝支付信息
         * @param aliPayBean 支付宝支付信息实体类
         */
        void pAliPaySuccess(AliPayBean aliPayBean);

        /**
         * 获取云闪付支付信息
         * @param cloudPayBean TN
         */
        void gCloudTNSuccess(CloudPayBean cloudPayBean);

        /**
         * 获取支付单号
         *
         * @param payBaseBean
         */
        void gPayOrderNOSuccess(PayOrderNoBean payBaseBean);

        /**
         * 获取支付支付请求
         *
         * @param thirdType
         * @param payBaseBean
         */
        void gPaymentSuccess(String thirdType , PayQrCodeBean payBaseBean);


    }

    /**
     * For gIsRefreshOauth and gPayment, a payType string is passed alongside the Observable.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         *  获取微信支付信息
         * @param bindingObservable
         */
        void gWechatPay(Observable<WechatPayBean> bindingObservable);


        /**
         *  请求支付宝支付
         * @param bindingObservable
         */
        void pAliPay(Observable<AliPayBean> bindingObservable);


        /**
         * 刷新AE权限
         *
         * @param bindingObservable
         */
        void refreshOauth(Observable<BaseBean<Boolean>> bindingObservable);

        /**
         * 刷新AE权限
         *
         * @param payType
         * @param bindingObservable
         */
        void gIsRefreshOauth(Observable<BaseBean<OauthBeen>> bindingObservable,String payType);

        /**
         * 获取支付订单
         * @param bindingObservable
         */
        void gPayOrderNO(Observable<PayOrderNoBean> bindingObservable);

        /**
         * 获取支付订单
         * @param payType
         */
        void gPayment(Observable<PayQrCodeBean> bindingObservable,String payType);


        /**
         *  获取云闪付支付信息TN
         * @param bindingObservable
         */
        void gCloudTN(Observable<CloudPayBean> bindingObservable);


    }
}
