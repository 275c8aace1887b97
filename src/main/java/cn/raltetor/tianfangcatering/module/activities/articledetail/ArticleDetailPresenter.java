/*
 * Links ArticleDetailActivity, which builds the gGetById Observable, to ExecuteHttpManger. A reply
 * goes to gGetByIdSuccess, and an error message goes to onFailure tagged FAILURE_GGETBYID.
 */
package cn.raltetor.tianfangcatering.module.activities.articledetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the article request through ExecuteHttpManger and hands the reply to mView.
 */
public class ArticleDetailPresenter extends BasePresenterImpl<ArticleDetailContract.View> implements ArticleDetailContract.Presenter {

    @Override
    public void gGetById(Observable<ArticleBean> observable) {
        // mView is read at once for the callback's context, so the view must be attached before
        // gGetById is called.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ArticleBean>(mView.getContext()) {
            @Override
            public void onNext(ArticleBean articleBean) {
                // Only a reply that passes assertionObjIsNotNull goes on; checking its code is
                // left to gGetByIdSuccess.
                if (assertionObjIsNotNull(articleBean)) {
                    mView.gGetByIdSuccess(articleBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(ArticleDetailContract.FAILURE_GGETBYID, e);
                }
            }
        });
    }
}
