/*
 * Pairs the help center's presenter and view types; both interfaces only extend their base
 * contracts.
 */
package cn.raltetor.tianfangcatering.module.activities.helpcenter;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class HelpCenterContract {
    interface Presenter extends BasePresenter<View>{

    }
    interface View extends BaseView{
    }
}
