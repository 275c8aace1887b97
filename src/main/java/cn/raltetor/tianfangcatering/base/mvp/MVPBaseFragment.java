package cn.raltetor.tianfangcatering.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * MVP的Fragment基类, the counterpart of {@link MVPBaseActivity}: the presenter of the second type
 * argument is created and attached in {@link #onCreate} (before the view is made) and detached in
 * {@link #onDestroy}; requests wrapped in {@link #bindObs} end with the fragment. The fragment's
 * own {@code getContext()} serves {@link BaseView#getContext()}.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>>
        extends Fragment implements BaseView {

    public P mPresenter;

    private final BehaviorSubject<Boolean> mDestroyed = BehaviorSubject.create();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = MVPBaseActivity.createPresenter(getClass());
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed.onNext(true);
        mPresenter.detachView();
    }

    /**
     * Ties a request to this fragment: it is unsubscribed when the fragment is destroyed.
     */
    public <T> Observable<T> bindObs(Observable<T> observable) {
        return observable.takeUntil(mDestroyed);
    }

    /**
     * The backend service at the current {@code AppConfig.BASE_IP}.
     */
    public RequestInterface getRequestService() {
        return RetroftServiceManager.getService(RequestInterface.class);
    }
}
