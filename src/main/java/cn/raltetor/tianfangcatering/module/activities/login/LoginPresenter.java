/*
 * Runs each login-screen request handed in by the view through ExecuteHttpManger and relays the
 * outcome to the attached view. Every method has the same shape: a NetworkCallback whose onNext
 * passes a bean that assertionObjIsNotNull accepts to the matching success method, and whose
 * onError reports the message with that request's LoginContract failure code. The view must be
 * attached before any call, because mView's context and resources are read at once to build the
 * request.
 */
package cn.raltetor.tianfangcatering.module.activities.login;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.module.activities.main.CheckVersionBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {


    @Override
    public void gLogin(Observable<LoginBean> login) {
        // The callback is built with the context and a resource string for this request, and the
        // view's success method is reached only from onNext.
        ExecuteHttpManger.executeHttp(mView.getContext(), login, new NetworkCallback<LoginBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.dialog_login)) {

            @Override
            public void onNext(LoginBean loginBean) {
                // A bean that assertionObjIsNotNull rejects is dropped silently, so neither the
                // success method nor onFailure is called.
                if (assertionObjIsNotNull(loginBean)) {
                    mView.gLoginSuccess(loginBean);
                }
            }

            @Override
            public void onError(String e) {
                // An error is reported only while mView is non-null; otherwise it is dropped.
                if (mView != null) {
                    mView.onFailure(LoginContract.FAILURE_GLOGIN, e);
                }
            }

        });
    }


    //获取验证码
    @Override
    public void gGetVerification(Observable<BaseBean> verification) {
        // Uses the same sending text as gGetImgCode for its callback string.
        ExecuteHttpManger.executeHttp(mView.getContext(), verification, new NetworkCallback<BaseBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_sending)) {

            @Override
            public void onNext(BaseBean baseBean) {
                if (assertionObjIsNotNull(baseBean)) {
                    mView.gGetVerificationSuccess(baseBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(LoginContract.FAILURE_GGETVERIFICATION, e);
                }
            }

        });
    }

    @Override
    public void gCheckVersion(Observable<CheckVersionBean> checkVersion) {
        // Unlike the other requests, the version check builds its callback with the no-argument
        // constructor, so no string is passed for it.
        ExecuteHttpManger.executeHttp(mView.getContext(), checkVersion, new NetworkCallback<CheckVersionBean>() {

            @Override
            public void onNext(CheckVersionBean checkVersionBean) {
                if (assertionObjIsNotNull(checkVersionBean)) {
                    mView.gCheckVersionSuccess(checkVersionBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(LoginContract.FAILURE_GCHECKVERSION, e);
                }
            }

        });
    }

    //获取图片验证码
    @Override
    public void gGetImgCode(Observable<ImgCodeBean> getImgCode) {
        ExecuteHttpManger.executeHttp(mView.getContext(), getImgCode, new NetworkCallback<ImgCodeBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.loading_sending)) {

            @Override
            public void onNext(ImgCodeBean imgCodeBean) {
                if (assertionObjIsNotNull(imgCodeBean)) {
                    mView.gGetImgCodeSuccess(imgCodeBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(LoginContract.FAILURE_GGEIMGCODE, e);
                }
            }

        });
    }

    //获取区域
    @Override
    public void gGetAreaList(Observable<UserAreaBean> getAreaList){
        // Uses its own area-list string; on success the whole UserAreaBean goes to the view, and
        // on error the failure is tagged FAILURE_GGETAREALIST.
        ExecuteHttpManger.executeHttp(mView.getContext(), getAreaList, new NetworkCallback<UserAreaBean>(mView.getContext(),
                mView.getContext().getResources().getString(R.string.dialog_getAreaList)) {

            @Override
            public void onNext(UserAreaBean userAreaBean) {
                if (assertionObjIsNotNull(userAreaBean)) {
                    mView.gGetAreaListSuccess(userAreaBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(LoginContract.FAILURE_GGETAREALIST, e);
                }
            }

        });
    }


}
