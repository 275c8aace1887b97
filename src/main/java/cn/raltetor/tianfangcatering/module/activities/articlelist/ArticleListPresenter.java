/*
 * Presenter for this screen; it adds nothing to the base implementation.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class ArticleListPresenter extends BasePresenterImpl<ArticleListContract.View> implements ArticleListContract.Presenter {
}
