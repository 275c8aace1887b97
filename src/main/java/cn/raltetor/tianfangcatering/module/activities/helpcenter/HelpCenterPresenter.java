/*
 * Help center presenter with no members, relying entirely on the shared presenter base.
 */
package cn.raltetor.tianfangcatering.module.activities.helpcenter;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class HelpCenterPresenter extends BasePresenterImpl<HelpCenterContract.View> implements HelpCenterContract.Presenter {
}
