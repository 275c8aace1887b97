/*
 * Presenter for the parent-choice screen, adding nothing beyond BasePresenterImpl.
 */
package cn.raltetor.tianfangcatering.module.activities.chooseparent;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class ChooseParentPresenter extends BasePresenterImpl<ChooseParentContract.View> implements ChooseParentContract.Presenter {

}
