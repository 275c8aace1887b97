/*
 * Guide presenter that inherits all behaviour from the shared presenter base unchanged.
 */
package cn.raltetor.tianfangcatering.module.activities.guide;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class GuidePresenter extends BasePresenterImpl<GuideContract.View> implements GuideContract.Presenter {

}
