/*
 * Shows a fixed service agreement in an in-app web view that has a progress bar. On creation the
 * activity sets its layout, binds its views, sets the toolbar title and loads the agreement page
 * from the online base address. Its presenter adds nothing to the base presenter.
 */
package cn.raltetor.tianfangcatering.module.activities.webpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.view.ProgressBarWebView;

public class WebPageActivity extends MVPBaseActivity<WebPageContract.View, WebPagePresenter> implements WebPageContract.View {
    @InjectView(R.id.pbwv)
    ProgressBarWebView mPbwv;
    @InjectView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        // Must run after setContentView, since the views are looked up in that layout, and before
        // the two lines below, because both fields are null until it runs.
        ButterKnife.inject(this);
        mTitleTv.setText("365阳光午餐服务协议");
        // The page address is the configured online base URL followed by the agreement page path.
        mPbwv.loadUrl(this, AppConfig.BASE_ONLINE_URL + "/pr/agreement.html");
    }

    /**
     * Tapping the toolbar's left icon closes this screen.
     */
    @OnClick(R.id.toolbar_left_iv)
    public void onViewClicked() {
        finish();
    }
}
