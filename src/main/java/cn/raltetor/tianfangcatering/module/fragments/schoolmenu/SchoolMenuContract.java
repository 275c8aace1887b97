package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

/**
 * Pairs the school menu tab with its presenter. Each request has a success callback on View, and
 * failures arrive through onFailure with one of the FAILURE_ types.
 */
public class SchoolMenuContract {
    //获取子女头部信息失败
    public static final int FAILURE_GHEADLIST = 0x00;
    //获取有餐日期失败
    public static final int FAILURE_GLISTDATE = 0x01;
    //获取菜单失败
    public static final int FAILURE_GMENUDATE = 0x02;
    //获取学校失败
    public static final int FAILURE_GETSTUDENTID = 0x03;
    //评论失败
    public static final int FAILURE_PCOMMENT = 0x04;

    interface View extends BaseView {
        /**
         * 获取子女列表(头部)成功
         */
        void gHeadListDefaultSuccess(HeadBean headBean);

        /**
         * 获取有餐日期成功
         */
        void gDateListSuccess(DateBean dateBean);

        /**
         * 获取某天菜单成功
         */
        void gMenuListSuccess(MenuBean menuBean);

        /**
         * 获取子女所在学校成功
         */
        void getSchoolSuccess(SchoolBeen schoolBeen);

        /**
         * 评论成功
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
         * 获取子女列表(头部)
         */
        void gHeadListDefault(Observable<HeadBean> observable);

        /**
         * 获取三周内有餐的日期
         */
        void gDateList(Observable<DateBean> observable);

        /**
         * 获取某天的菜单
         */
        void gMenuList(Observable<MenuBean> observable);

        /**
         * 获取子女所在学校(是否已注销)
         */
        void getStudentId(Observable<SchoolBeen> observable);

        /**
         * 评论菜品
         */
        void pComment(Observable<CommentBean> observable);
    }
}
