package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * Pairs the meal-record view with its presenter. Each presenter request has a matching success
 * callback on View, and failures arrive through onFailure with a type.
 */
public class MealRecordsContract {

    /**
     * V层
     */
    interface View extends BaseView {

        /**
         * 获取所有订餐异常信息成功
         *
         * @param recordBean 订餐异常记录数据
         */
        void gRecordsSuccess(MealRecordBean recordBean);

        /**
         * 获取所有家长/老师子女成功
         *
         * @param childrensBean 子女数据
         */
        void gMyChildrensSuccess(MealChildBean childrensBean);

        /**
         * 修改异常信息成功
         *
         * @param recordBean 修改结果
         */
        void updateRecordsSuccess(BaseBean recordBean);

        /**
         * 请求失败时调用
         *
         * @param type       请求类型
         * @param failureMsg 请求失败Message
         */
        void onFailure(int type, String failureMsg);
    }

    /**
     * P层
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取订餐异常记录
         *
         * @param observable 请求体
         */
        void gRecords(Observable<MealRecordBean> observable);

        /**
         * 获取子女列表
         *
         * @param observable 请求体
         */
        void gMyChildrens(Observable<MealChildBean> observable);

        /**
         * 修改订餐异常记录
         *
         * @param observable 请求体
         */
        void updateRecords(Observable<BaseBean> observable);
    }

    /**
     * Values passed as onFailure's type. MealRecordActivity shows every failure, and asks again
     * for a page whose FAILURE_GRECORDS request failed.
     */
    public static final int FAILURE_GRECORDS = 0x1;
    public static final int FAILURE_UPDATE_GRECORDS = 0x2;
}
