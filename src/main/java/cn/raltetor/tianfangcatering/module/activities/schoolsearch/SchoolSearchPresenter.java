/*
 * Passes the activity's gSchool observable to ExecuteHttpManger with a callback that forwards a
 * non-null reply to gSchoolSuccess and an error message to onFailure tagged FAILURE_GSCHOOL.
 */
package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the school search through ExecuteHttpManger and hands the reply to mView.
 */
public class SchoolSearchPresenter extends BasePresenterImpl<SchoolSearchContract.View> implements SchoolSearchContract.Presenter {

    @Override
    public void gSchool(Observable<SchoolBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<SchoolBean>(mView.getContext()) {
            @Override
            public void onNext(SchoolBean schoolBean) {
                if (assertionObjIsNotNull(schoolBean)) {
                    mView.gSchoolSuccess(schoolBean);
                }
            }

            @Override
            public void onError(String e) {
                // Only the error path checks mView; onNext checks just the reply, through
                // assertionObjIsNotNull.
                if (mView != null) {
                    mView.onFailure(SchoolSearchContract.FAILURE_GSCHOOL, e);
                }
            }
        });
    }
}
