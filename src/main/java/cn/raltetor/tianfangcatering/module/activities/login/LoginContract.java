/*
 * Declares the login screen's MVP contract. The presenter takes an rx Observable for each of five
 * requests: login, verification code, version check, image code and area list. It reports back to
 * the view through one matching success method per request, or through onFailure tagged with one
 * of the failure codes below.
 */
package cn.raltetor.tianfangcatering.module.activities.login;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;
import cn.raltetor.tianfangcatering.module.activities.main.CheckVersionBean;

import rx.Observable;

public class LoginContract {

    /**
     * Failure codes 0 to 4, one per request, are passed as the type argument of onFailure so a
     * single handler can tell which request failed.
     */
    public static final int FAILURE_GLOGIN = 0X00000;
    public static final int FAILURE_GGETVERIFICATION = 0X00001;
    public static final int FAILURE_GCHECKVERSION = 0X00002;
    public static final int FAILURE_GGEIMGCODE = 0X00003;
    public static final int FAILURE_GGETAREALIST = 0X00004;

    interface View extends BaseView {

        void gLoginSuccess(LoginBean loginBean);
        void gGetVerificationSuccess(BaseBean baseBean);
        void gCheckVersionSuccess(CheckVersionBean checkVersionBean);
        void gGetImgCodeSuccess(ImgCodeBean imgCodeBean);
        void gGetAreaListSuccess(UserAreaBean userAreaBean);

        void onFailure(int type, String failureMsg);
    }


    interface Presenter extends BasePresenter<View> {

        void gLogin(Observable<LoginBean> login);
        void gGetVerification(Observable<BaseBean> verification);
        void gCheckVersion(Observable<CheckVersionBean> checkVersion);
        void gGetImgCode(Observable<ImgCodeBean> getImgCode);
        void  gGetAreaList(Observable<UserAreaBean> getAreaList);
    }

}
