/*
 * Ties the edit-child screen to its presenter: Presenter runs the class lookup and edit requests
 * handed to it as Observables, and View receives each result or a failure tagged with
 * FAILURE_GCLASS or FAILURE_PEDITCHILD.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;
import cn.raltetor.tianfangcatering.module.activities.addchild.ClassBean;

import rx.Observable;

/**
 * 修改孩子
 */
public class EditChildContract {
    //访问班级失败
    public static final int FAILURE_GCLASS = 0x00;
    //修改孩子失败
    public static final int FAILURE_PEDITCHILD = 0x01;

    /**
     * The caller builds each request; the presenter only runs it and forwards the response.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 访问班级
         *
         * @param observable
         */
        void gClass(Observable<ClassBean> observable);

        /**
         * 修改孩子
         *
         * @param observable
         */
        void pEditChild(Observable<EditChildBean> observable);
    }

    /**
     * onFailure's type tells which of the two requests failed.
     */
    interface View extends BaseView {
        /**
         * 访问班级成功
         *
         * @param classBean
         */
        void gClassSuccess(ClassBean classBean);

        /**
         * 修改孩子成功
         *
         * @param childBean
         */
        void pEditChildSuccess(EditChildBean childBean);

        /**
         * 失败
         *
         * @param type
         * @param msg
         */
        void onFailure(int type, String msg);
    }
}
