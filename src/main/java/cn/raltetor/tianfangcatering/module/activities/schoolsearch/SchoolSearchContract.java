package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * The school search asks for pages of schools whose name holds the key.
 */
public class SchoolSearchContract {

    interface View extends BaseView {

        /**
         * 学校搜索成功
         *
         * @param schoolBean 一页学校数据
         */
        void gSchoolSuccess(SchoolBean schoolBean);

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
         * 学校搜索
         *
         * @param observable 请求体
         */
        void gSchool(Observable<SchoolBean> observable);
    }

    public static final int FAILURE_GSCHOOL = 0x1;
}
