/*
 * Runs an article-search request through ExecuteHttpManger and sends the outcome to the attached
 * view. A bean that assertionObjIsNotNull accepts goes to gSearchArticleSuccess, and an error
 * message goes to onFailure with type 0.
 */
package cn.raltetor.tianfangcatering.module.activities.articlesearch;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class ArticleSearchPresenter extends BasePresenterImpl<ArticleSearchContract.View>
        implements ArticleSearchContract.Presenter {

    @Override
    public void gSearchArticle(Observable<ArticleSearchBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable,
                new NetworkCallback<ArticleSearchBean>() {
                    @Override
                    public void onNext(ArticleSearchBean articleSearchBean) {
                        if (assertionObjIsNotNull(articleSearchBean)) {
                            mView.gSearchArticleSuccess(articleSearchBean);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        // The request can fail after the view has detached, so the failure is
                        // dropped when mView is null.
                        if (mView != null) {
                            mView.onFailure(0, e);
                        }
                    }
                });
    }
}
