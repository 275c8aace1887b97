package cn.raltetor.tianfangcatering.base;

import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.utils.LanguageUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: shared state of the screens (the selected child, the bottom tab to open) and
 * the start-up configuration.
 * <p>
 * Third-party services are set up in {@link #initBaseConf()}, which runs only after the parent has
 * accepted the agreement: the launch screen calls it on leaving, and {@link #onCreate()} calls it
 * when the agreement was accepted in an earlier run.
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private static MyApplication sApplication;

    /**
     * The child whose menu is shown (set by the school menu tab, cleared when the children change).
     */
    public String mStudentId;

    // Bottom tab MainActivity should open on its next resume; -1 for none.
    private int mMainPage = -1;

    private boolean mBaseConfDone;

    public static MyApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        LanguageUtil.applyLanguage(this);
        restoreBaseIp();
        if (SPUtil.getBoolean(this, "parent_agreement", false)) {
            initBaseConf();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A system change (rotation, system language) resets the locale: apply the chosen one.
        LanguageUtil.applyLanguage(this);
    }

    /**
     * Sets up what needs the parent's consent: the sharing SDK (MobSDK, behind ShareSDK) and the
     * app's registration with WeChat (login and pay go through it). Runs once per process; later
     * calls do nothing.
     */
    public void initBaseConf() {
        if (mBaseConfDone) {
            return;
        }
        mBaseConfDone = true;
        MobSDK.init(this);
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APPID, true);
            boolean registered = api.registerApp(AppConfig.WECHAT_APPID);
            Log.i(TAG, "WeChat registration: " + registered);
        } catch (RuntimeException e) {
            // WeChat is an outside app; without it the app still works (its login says so).
            Log.w(TAG, "WeChat registration failed", e);
        }
    }

    /**
     * Hands over the stored bottom tab once: later calls give -1 until {@link #setMainPage} again.
     */
    public int getMainPage() {
        int page = mMainPage;
        mMainPage = -1;
        return page;
    }

    public void setMainPage(int page) {
        mMainPage = page;
    }

    /**
     * A process started again on a later screen keeps talking to the area chosen at login: the
     * same address the launch screen builds (domain, then "/place" when there is one).
     */
    private void restoreBaseIp() {
        String domain = SPUtil.getString(this, "area_domain");
        String place = SPUtil.getString(this, "area_place");
        if (!TextUtils.isEmpty(domain)) {
            AppConfig.BASE_IP = domain + (TextUtils.isEmpty(place) ? "" : "/" + place);
        }
    }
}
