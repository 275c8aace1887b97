package cn.raltetor.tianfangcatering.module.activities.childinfo;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * Pairs the children list view with its presenter. Each request has a success callback on View,
 * and failures arrive through onFailure with one of the FAILURE_ types.
 */
public class ChildInfoContract {
    //获取子女列表失败
    public static final int FAILURE_GCHILDLIST = 0x00;
    //设置默认子女失败
    public static final int FAILURE_PCHECKBOX = 0x01;
    //删除子女失败
    public static final int FAILURE_GREMOVECHILD = 0x02;

    interface View extends BaseView {
        /**
         * 获取子女列表成功
         *
         * @param childListBean 子女列表
         */
        void gChildListSuccess(ChildListBean childListBean);

        /**
         * 设置默认子女成功
         *
         * @param checkBoxBean 设置结果
         */
        void pCheckBoxSuccess(CheckBoxBean checkBoxBean);

        /**
         * 删除子女成功
         *
         * @param deleteChildBean 删除结果
         */
        void gRemoveChildSuccess(DeleteChildBean deleteChildBean);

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
         * 获取子女列表
         */
        void gChildList(Observable<ChildListBean> observable);

        /**
         * 设置默认子女
         */
        void pCheckBox(Observable<CheckBoxBean> observable);

        /**
         * 删除子女
         */
        void gRemoveChild(Observable<DeleteChildBean> observable);
    }
}
