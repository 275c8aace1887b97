/*
 * Declares the view and presenter interfaces for binding a phone number. It also holds the type
 * codes that View.onFailure receives, so the view can tell which request failed.
 */
package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;

import rx.Observable;

public class BindPhoneNumberContract {

    /**
     * These failure codes are passed as the first argument of onFailure: 0 for the verification
     * code, 1 for binding and 3 for the image code.
     */
    public static final int FAILURE_GGETVERIFICATION = 0;
    public static final int FAILURE_GBINDPARENT = 1;
    public static final int FAILURE_GGEIMGCODE = 3;

    interface View extends BaseView {

        void gGetVerificationSuccess(BaseBean baseBean);

        void gBindParentSuccess(BindPhoneBean bindPhoneBean);

        void gGetImgCodeSuccess(ImgCodeBean imgCodeBean);

        void gGetAreaListSuccess(UserAreaBean userAreaBean);

        void onFailure(int type, String failureMsg);
    }

    /**
     * Each method takes an Observable that the caller has already built, so the presenter only
     * runs the request and routes its result.
     */
    interface Presenter extends BasePresenter<View> {

        void gGetVerification(Observable<BaseBean> observable);

        void gBindParent(Observable<BindPhoneBean> observable);

        void gGetImgCode(Observable<ImgCodeBean> observable);

        void gGetAreaList(Observable<UserAreaBean> observable);
    }
}
