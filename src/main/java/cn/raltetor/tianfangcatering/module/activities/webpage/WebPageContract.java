/*
 * Declares the empty view and presenter interfaces that tie the web page screen to its presenter
 * through the base MVP types.
 */
package cn.raltetor.tianfangcatering.module.activities.webpage;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class WebPageContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
