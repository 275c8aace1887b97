/*
 * Runs the four requests of phone-number binding (verification code, binding, image code and area
 * list) through ExecuteHttpManger. Each request gets a NetworkCallback built from the view's
 * context and a loading message string. On success the bean goes to the matching View callback if
 * assertionObjIsNotNull accepts it. On error the message goes to View.onFailure with a type code
 * that names the failed request. The methods share no state except the attached mView, whose
 * context is read as soon as a request starts.
 */
package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class BindPhoneNumberPresenter extends BasePresenterImpl<BindPhoneNumberContract.View>
        implements BindPhoneNumberContract.Presenter {

    @Override
    public void gGetVerification(Observable<BaseBean> observable) {
        // mView must be attached when this is called, because its context and resources are read
        // before the request is started.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable,
                new NetworkCallback<BaseBean>(mView.getContext(), mView.getContext().getResources()
                        .getString(R.string.loading_sending)) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (assertionObjIsNotNull(baseBean)) {
                            mView.gGetVerificationSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        // The request can finish after the view has detached, so the failure is
                        // dropped when mView is null.
                        if (mView != null) {
                            mView.onFailure(BindPhoneNumberContract.FAILURE_GGETVERIFICATION, e);
                        }
                    }
                });
    }

    @Override
    public void gBindParent(Observable<BindPhoneBean> observable) {
        // The bind request shows the login dialog text as its loading message, not the sending
        // text that the code requests use.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<BindPhoneBean>(
                mView.getContext(), mView.getContext().getResources()
                .getString(R.string.dialog_login)) {
            @Override
            public void onNext(BindPhoneBean bindPhoneBean) {
                if (assertionObjIsNotNull(bindPhoneBean)) {
                    mView.gBindParentSuccess(bindPhoneBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(BindPhoneNumberContract.FAILURE_GBINDPARENT, e);
                }
            }
        });
    }

    @Override
    public void gGetImgCode(Observable<ImgCodeBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ImgCodeBean>(
                mView.getContext(), mView.getContext().getResources()
                .getString(R.string.loading_sending)) {
            @Override
            public void onNext(ImgCodeBean bean) {
                if (assertionObjIsNotNull(bean)) {
                    mView.gGetImgCodeSuccess(bean);
                }
            }

            @Override
            public void onError(String e) {
                // Type 3 tells the view that the image-code request failed, as opposed to the
                // verification request (0) or the binding request (1).
                if (mView != null) {
                    mView.onFailure(BindPhoneNumberContract.FAILURE_GGEIMGCODE, e);
                }
            }
        });
    }

    @Override
    public void gGetAreaList(Observable<UserAreaBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<UserAreaBean>(
                mView.getContext(), mView.getContext().getResources()
                .getString(R.string.dialog_getAreaList)) {
            @Override
            public void onNext(UserAreaBean bean) {
                if (assertionObjIsNotNull(bean)) {
                    mView.gGetAreaListSuccess(bean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // The area-list failure passes the literal 4, which matches none of the
                    // contract's constants, so the view has to recognise it by value.
                    mView.onFailure(4, e);
                }
            }
        });
    }

}
