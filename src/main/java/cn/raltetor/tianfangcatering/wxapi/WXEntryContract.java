package cn.raltetor.tianfangcatering.wxapi;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * The WeChat callback screen trades the auth code for the app's token.
 */
public class WXEntryContract {

    interface View extends BaseView {

        /**
         * 获取微信token成功
         *
         * @param wechatAccessTokenBean token及是否已绑定手机
         */
        void gWechatAccessTokenSuccess(WechatAccessTokenBean wechatAccessTokenBean);

        /**
         * 请求失败时调用
         *
         * @param type       请求类型
         * @param failureMsg 请求失败Message
         */
        void onFailure(int type, String failureMsg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取微信token
         *
         * @param observable 请求体
         */
        void gWechatAccessToken(Observable<WechatAccessTokenBean> observable);
    }

    public static final int FAILURE_GWECHATACCESSTOKEN = 0x1;
}
