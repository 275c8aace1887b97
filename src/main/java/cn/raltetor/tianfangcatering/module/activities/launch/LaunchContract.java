/*
 * Pairs the launch screen's presenter and view types; neither interface declares members of its
 * own.
 */
package cn.raltetor.tianfangcatering.module.activities.launch;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class LaunchContract {
    interface Presenter extends BasePresenter<View> {

    }
    interface View extends BaseView {
    }
}
