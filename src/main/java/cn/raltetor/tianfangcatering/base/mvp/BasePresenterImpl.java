package cn.raltetor.tianfangcatering.base.mvp;

/**
 * Holds the attached view. {@link #mView} is null before {@link #attachView} and after
 * {@link #detachView}, so results that arrive after the screen is gone are dropped.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * True when a result can be delivered: the response object is non-null and the view is still
     * attached.
     */
    public boolean assertionObjIsNotNull(Object obj) {
        return obj != null && mView != null;
    }
}
