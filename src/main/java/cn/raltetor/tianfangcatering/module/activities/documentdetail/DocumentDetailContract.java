/*
 * Empty view and presenter contracts for the license detail screen, which needs nothing beyond the
 * base MVP types.
 */
package cn.raltetor.tianfangcatering.module.activities.documentdetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class DocumentDetailContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<DocumentDetailContract.View> {

    }
}
