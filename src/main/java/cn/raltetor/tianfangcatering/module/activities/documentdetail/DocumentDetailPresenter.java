/*
 * Presenter for the license detail screen; it adds nothing to BasePresenterImpl, because the
 * screen fills itself from its intent.
 */
package cn.raltetor.tianfangcatering.module.activities.documentdetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class DocumentDetailPresenter extends BasePresenterImpl<DocumentDetailContract.View> implements DocumentDetailContract.Presenter {
}
