/*
 * Runs the three meal-record requests through ExecuteHttpManger and sends their results to the
 * view. Each method wraps the observable in a NetworkCallback built with the view's context. A
 * reply that passes assertionObjIsNotNull goes to the matching success method, and an error
 * message goes to onFailure tagged with a request type. The activity builds each observable, so
 * this class only routes replies.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class MealRecordPresenter extends BasePresenterImpl<MealRecordsContract.View> implements MealRecordsContract.Presenter {
    @Override
    public void gRecords(Observable<MealRecordBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MealRecordBean>(mView.getContext()) {
            @Override
            public void onNext(MealRecordBean bean) {
                if (assertionObjIsNotNull(bean)) {
                    mView.gRecordsSuccess(bean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(MealRecordsContract.FAILURE_GRECORDS, e);
                }
            }
        });
    }

    @Override
    public void gMyChildrens(Observable<MealChildBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MealChildBean>(mView.getContext()) {
            @Override
            public void onNext(MealChildBean childrensBean) {
                if (assertionObjIsNotNull(childrensBean)) {
                    mView.gMyChildrensSuccess(childrensBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // The child-list request tags its failures with 0, which matches neither
                    // failure constant, so the activity only shows the message.
                    mView.onFailure(0, e);
                }
            }
        });
    }

    @Override
    public void updateRecords(Observable<BaseBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<BaseBean>(mView.getContext()) {
            @Override
            public void onNext(BaseBean bean) {
                if (assertionObjIsNotNull(bean)) {
                    mView.updateRecordsSuccess(bean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // Tagged apart from the list request so that a failed cancel does not roll
                    // back the page.
                    mView.onFailure(MealRecordsContract.FAILURE_UPDATE_GRECORDS, e);
                }
            }
        });
    }
}
