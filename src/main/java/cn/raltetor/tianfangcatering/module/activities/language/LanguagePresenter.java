/*
 * Language presenter adding nothing to the shared presenter base implementation.
 */
package cn.raltetor.tianfangcatering.module.activities.language;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class LanguagePresenter extends BasePresenterImpl<LanguageContract.View> implements LanguageContract.Presenter {
}
