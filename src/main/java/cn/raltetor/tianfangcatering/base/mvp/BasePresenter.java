package cn.raltetor.tianfangcatering.base.mvp;

/**
 * MVP的Presenter层: bound to its view while the screen lives.
 */
public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
