package cn.raltetor.tianfangcatering.module.fragments.mine;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the mine tab's request through ExecuteHttpManger and forwards the reply to mView.
 */
public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    @Override
    public void gMySelf(Observable<MySelfBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MySelfBean>(mView.getContext()) {
            @Override
            public void onNext(MySelfBean mySelfBean) {
                // Only a reply that passes assertionObjIsNotNull reaches the view.
                if (assertionObjIsNotNull(mySelfBean)) {
                    mView.gMySelfSuccess(mySelfBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(MineContract.FAILURE_GMYSELF, e);
                }
            }
        });
    }
}
