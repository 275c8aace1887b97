package cn.raltetor.tianfangcatering.module.fragments.mine;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * Pairs the mine tab with its presenter: one request, the parent's own data.
 */
public class MineContract {
    //获取我的信息失败
    public static final int FAILURE_GMYSELF = 0x00;

    interface View extends BaseView {
        /**
         * 获取我的信息成功
         *
         * @param mySelfBean 家长信息
         */
        void gMySelfSuccess(MySelfBean mySelfBean);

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
         * 获取我的信息
         */
        void gMySelf(Observable<MySelfBean> observable);
    }
}
