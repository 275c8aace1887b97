package cn.raltetor.tianfangcatering.base.mvp;

import android.content.Context;

/**
 * MVP的View层: what every screen offers its presenter.
 */
public interface BaseView {

    /**
     * The context requests use for their loading dialog and messages.
     */
    Context getContext();
}
