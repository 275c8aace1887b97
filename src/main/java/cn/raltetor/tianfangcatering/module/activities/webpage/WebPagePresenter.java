/*
 * Presenter for the web page screen, which adds nothing beyond the base presenter implementation.
 */
package cn.raltetor.tianfangcatering.module.activities.webpage;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class WebPagePresenter extends BasePresenterImpl<WebPageContract.View> implements WebPageContract.Presenter {

}
