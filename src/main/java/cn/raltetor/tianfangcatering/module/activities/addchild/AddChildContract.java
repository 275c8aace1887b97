/*
 * Defines the add-child MVP pair: the presenter runs the class-list and add-child observables, and
 * the view receives each result or a failure with an int type, for which FAILURE_GCLASS and
 * FAILURE_PADDCHILD are defined.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

public class AddChildContract {
    public static final int FAILURE_GCLASS = 0;

    public static final int FAILURE_PADDCHILD = 1;

    interface Presenter extends BasePresenter<View> {

        void gClass(Observable<ClassBean> observable);

        void pAddChild(Observable<AddChildBean> observable);
    }

    interface View extends BaseView {

        void gClassSuccess(ClassBean classBean);

        void pAddChildSuccess(AddChildBean addChildBean);

        void onFailure(int type, String failureMsg);
    }
}
