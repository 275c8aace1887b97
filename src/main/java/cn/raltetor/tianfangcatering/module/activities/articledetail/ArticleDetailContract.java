package cn.raltetor.tianfangcatering.module.activities.articledetail;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * The article screen asks for one article by id; the terms, privacy and web pages need no
 * request.
 */
public class ArticleDetailContract {

    interface View extends BaseView {

        /**
         * 获取文章成功
         *
         * @param articleBean 文章数据
         */
        void gGetByIdSuccess(ArticleBean articleBean);

        /**
         * 请求失败时调用
         *
         * @param type       请求类型
         * @param failureMsg 请求失败Message
         */
        void onFailure(int type, String failureMsg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取文章
         *
         * @param observable 请求体
         */
        void gGetById(Observable<ArticleBean> observable);
    }

    public static final int FAILURE_GGETBYID = 0x1;
}
