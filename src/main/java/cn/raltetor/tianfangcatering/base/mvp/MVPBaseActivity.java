package cn.raltetor.tianfangcatering.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.LanguageUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * MVP的Activity基类. Creates the presenter named by the second type argument (by reflection, so
 * every presenter needs a public no-argument constructor), attaches this screen to it in
 * {@link #onCreate} and detaches it in {@link #onDestroy}. Requests wrapped in {@link #bindObs}
 * are cancelled when the screen is destroyed.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>>
        extends AppCompatActivity implements BaseView {

    public P mPresenter;

    // Emits once, in onDestroy; bound requests stop there.
    private final BehaviorSubject<Boolean> mDestroyed = BehaviorSubject.create();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language applies before any view of this screen is inflated.
        LanguageUtil.applyLanguage(this);
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(getClass());
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed.onNext(true);
        mPresenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Ties a request to this screen: it is unsubscribed (the HTTP call cancelled) when the screen
     * is destroyed, and one subscribed after that completes at once without being sent.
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

    /**
     * Drops the built service, so the next {@link #getRequestService()} is built for the
     * {@code AppConfig.BASE_IP} set after this call.
     */
    public void setRequestNull() {
        RetroftServiceManager.setRequestNull();
    }

    /**
     * Ends a running refresh or load-more as succeeded.
     */
    public void onRefreshAndLoadMoreSuccess(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Ends a running refresh or load-more as failed.
     */
    public void onRefreshAndLoadMoreFailure(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Instantiates the presenter class given as the second type argument of the generic superclass
     * of {@code cls}, which extends this class or {@link MVPBaseFragment} directly.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> cls) {
        Class<?> presenterClass = (Class<?>) ((ParameterizedType) cls.getGenericSuperclass())
                .getActualTypeArguments()[1];
        try {
            return (P) presenterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create presenter "
                    + presenterClass + " for " + cls.getName(), e);
        }
    }
}
