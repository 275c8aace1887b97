/*
 * Declares the view and presenter interfaces for this screen; neither adds to its MVP base.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class ArticleListContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
