/*
 * Pairs the guide screen's presenter and view types; neither interface adds members to its base.
 */
package cn.raltetor.tianfangcatering.module.activities.guide;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class GuideContract {
    interface Presenter extends BasePresenter<View> {
    }

    public interface View extends BaseView {
    }
}
