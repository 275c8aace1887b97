/*
 * Launch presenter adding nothing to the shared presenter base implementation.
 */
package cn.raltetor.tianfangcatering.module.activities.launch;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class LaunchPresenter extends BasePresenterImpl<LaunchContract.View> implements LaunchContract.Presenter {
}
