/*
 * Splash screen that decides where the app goes first. onCreate picks a route in type from the
 * saved cookies, then each resume waits 500 ms and either shows the agreement dialog or starts a
 * one-second countdown. Agreeing, the countdown reaching zero or tapping the countdown all lead
 * on: to the guide or login screen for type 0, to MainActivity for type 1.
 */
package cn.raltetor.tianfangcatering.module.activities.launch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.guide.GuideActivity;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.fragments.MsgFragment;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.view.CountDownProgressView;

public class LaunchActivity extends MVPBaseActivity<LaunchContract.View, LaunchPresenter> implements LaunchContract.View {


    /**
     * Bound by the view injector; set to null in onDestroy, after which showCountDown does
     * nothing.
     */
    CountDownProgressView mCdpv;
    /**
     * Key under which fragment state is saved; onSaveInstanceState strips it from the bundle.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    private MsgFragment msgFragment;
    private MsgFragment showFg;
    /**
     * Route chosen in onCreate: 0 by default, 1 when a complete cookie set is saved.
     */
    private int type;
    /** Posts showProtocol's delayed step; what is still pending at pause is dropped. */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initProtocol();
        String string_cookies = SPUtil.getString(this, "string_cookies");
        String domain_cookies = SPUtil.getString(this, "domain_cookies");
        long expiresat_cookies = SPUtil.getLong(this, "expiresat_cookies", -1);
        String name_cookies = SPUtil.getString(this, "name_cookies");
        String path_cookies = SPUtil.getString(this, "path_cookies");
        String value_cookies = SPUtil.getString(this, "value_cookies");
        // All six cookie values must be present and the expiry must differ from the -1 default; a
        // single missing value keeps type at 0.
        if (string_cookies != null && domain_cookies != null && expiresat_cookies != -1 && name_cookies != null && path_cookies != null && value_cookies != null) {
            // In online mode the saved server choice is used, with a fixed address when none was
            // saved.
            if (AppConfig.ONLINE) {
                AppConfig.BASE_IP = SPUtil.getString(this, "choose_ip");
                if (TextUtils.isEmpty(AppConfig.BASE_IP)) {
                    AppConfig.BASE_IP = "https://portal.school-meals.example";
                }
            }
            type = 1;
        }
        // Progress 0 ends the countdown; the view is stopped before leaving.
        mCdpv.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (progress == 0) {
                    mCdpv.stop();
                    gotoNext();
                }
            }
        });

    }

    private void initProtocol() {
        msgFragment = new MsgFragment();
        // Agreeing moves on at once without a countdown; declining closes this screen.
        msgFragment.setOnAgreementListener(new MsgFragment.OnAgreementListener() {
            @Override
            public void agree() {
                gotoNext();
            }

            @Override
            public void exit() {
                finish();
            }
        });
    }

    /**
     * Runs on every resume, 500 ms later unless the screen pauses first. Until "parent_agreement"
     * is true the dialog is shown, at most once at a time; otherwise the countdown starts.
     */
    private void showProtocol() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean agreed = SPUtil.getBoolean(getContext(), "parent_agreement", false);
                if (!agreed) {
                    if (!msgFragment.isAdded()) {
                        msgFragment.show(getFragmentManager(), "fist");
                    }
                } else
                    showCountDown();

            }
        }, 500);

    }

    private void showCountDown() {
        if (mCdpv != null) {
            mCdpv.setTimeMillis(1000);
            mCdpv.start();
        }

    }

    /**
     * Shared exit path for the agreement and the countdown; initBaseConf runs before the next
     * screen is chosen, and this screen finishes so back does not return to it.
     */
    private void gotoNext() {
        MyApplication.getApplication().initBaseConf();
        Intent intent;
        switch (type) {
            case 0:
                // INSTALLATION_FIRST defaults to true, so a device without the flag sees the
                // guide.
                boolean first = SPUtil.getBoolean(this, "INSTALLATION_FIRST", true);
                if (first) {
                    intent = new Intent(this, GuideActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                startActivity(intent);
                finish();
                break;
            case 1:
                String domain = SPUtil.getString(this, "area_domain");
                String place = SPUtil.getString(this, "area_place");
                // Example: domain "x" and place "y" give "x/y"; an empty place gives "x"; a null
                // or empty domain falls back to AppConfig.BASE_ONLINE_URL.
                AppConfig.BASE_IP = domain != null && !"".equals(domain) ? domain + ((place != null && !"".equals(place)) ? ("/" + place) : "") : AppConfig.BASE_ONLINE_URL;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment state saved under that key is then not restored when the activity is recreated;
        // initProtocol builds the dialog fresh instead.
        if (outState != null)
            outState.remove(BUNDLE_FRAGMENTS_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules a new check, so returning from the background shows the dialog
        // again or restarts the countdown.
        showProtocol();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping pending posts keeps the delayed check from touching the dialog or countdown
        // while paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCdpv = null;
    }

    /**
     * Skip action for a tap on the countdown: stops it, then takes the same route as gotoNext.
     */
    public void onViewClicked() {
        mCdpv.stop();
        MyApplication.getApplication().initBaseConf();
        Intent intent;
        switch (type) {
            case 0:
                boolean first = SPUtil.getBoolean(this, "INSTALLATION_FIRST", true);
                if (first) {
                    intent = new Intent(this, GuideActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                startActivity(intent);
                finish();
                break;
            case 1:
                String domain = SPUtil.getString(this, "area_domain");
                String place = SPUtil.getString(this, "area_place");
                AppConfig.BASE_IP = domain != null && !"".equals(domain) ? domain + ((place != null && !"".equals(place)) ? ("/" + place) : "") : AppConfig.BASE_ONLINE_URL;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
