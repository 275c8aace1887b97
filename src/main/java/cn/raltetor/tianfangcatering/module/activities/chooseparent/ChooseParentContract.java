/*
 * Declares the empty view and presenter interfaces that connect the parent-choice screen to the
 * base MVP types.
 */
package cn.raltetor.tianfangcatering.module.activities.chooseparent;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class ChooseParentContract {
    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter<View> {


    }
}
