/*
 * Pairs the language screen's presenter and view types; neither interface declares members of its
 * own.
 */
package cn.raltetor.tianfangcatering.module.activities.language;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class LanguageContract {
    interface Presenter extends BasePresenter<View> {

    }
    interface View extends BaseView {
    }
}
