package cn.raltetor.tianfangcatering.module.activities.opinion;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.CommentBean;

import rx.Observable;

/**
 * The dislike form: the opinion tags to choose from, and the comment it submits.
 */
public class OpinionContract {

    interface View extends BaseView {

        /**
         * 获取所有标签成功
         *
         * @param tagBean 标签数据
         */
        void gGetAllTagSuccess(TagBean tagBean);

        /**
         * 提交评论成功
         *
         * @param commentBean 提交结果
         */
        void pCommentSuccess(CommentBean commentBean);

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
         * 获取所有标签
         *
         * @param observable 请求体
         */
        void gGetAllTag(Observable<TagBean> observable);

        /**
         * 提交评论
         *
         * @param observable 请求体
         */
        void pComment(Observable<CommentBean> observable);
    }

    public static final int FAILURE_GGETALLTAG = 0x1;
    public static final int FAILURE_PCOMMENT = 0x2;
}
