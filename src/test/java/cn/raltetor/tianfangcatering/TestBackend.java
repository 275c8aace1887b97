package cn.raltetor.tianfangcatering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;
import stubserver.CateringServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stub catering server for the tests, started once per class loader on the port the build
 * reserved, where the app's {@code AppConfig.BASE_ONLINE_URL} setting points. {@link #login} signs a parent in through
 * the app's own network layer as the login screen does, so the cookie jar stores the session.
 * Also the helpers the screen tests share: {@link #await} for the replies, the main screen signed
 * in, and the child form's steps.
 */
public final class TestBackend {

    /** The string SP keys of the stored login cookie (its expiry is the long {@code expiresat_cookies}). */
    public static final String[] COOKIE_KEYS = {"string_cookies", "domain_cookies", "name_cookies",
            "path_cookies", "value_cookies"};
    private static CateringServer sServer;
    // Sessions by phone: the server lets a phone ask for one SMS code a minute.
    private static final Map<String, String[]> sSessions = new HashMap<>();
    private static final Map<String, Long> sExpiries = new HashMap<>();

    private TestBackend() {
    }

    /** On the port that the build reserved (stub.port), where the app's setting points. */
    public static synchronized CateringServer server() {
        if (sServer == null) {
            sServer = new CateringServer(Integer.getInteger("stub.port", 0), "stubs/server/catering-data.json");
            sServer.start();
            if (System.getProperty(AppConfig.PROPERTY_BASE_ONLINE_URL) == null) {
                System.setProperty(AppConfig.PROPERTY_BASE_ONLINE_URL, sServer.baseUrl());
            }
        }
        return sServer;
    }

    /** Chooses the first area as the login screen does: stored, and BASE_IP its server. */
    public static UserAreaBean.DataBean chooseArea(Context context) {
        server();
        AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
        UserAreaBean.DataBean area = service().gGetAreaList().toBlocking().first().getData().get(0);
        SPUtil.putString(context, "area_domain", area.getDomain());
        SPUtil.putString(context, "area_place", area.getPlace());
        AppConfig.BASE_IP = area.getDomain() + "/" + area.getPlace();
        return area;
    }

    /** Captcha, SMS code and login for the phone; later calls reuse its session's cookie. */
    public static void login(Context context, String phone) {
        chooseArea(context);
        String[] cookie = sSessions.get(phone);
        if (cookie != null) {
            for (int i = 0; i < COOKIE_KEYS.length; i++) {
                SPUtil.putString(context, COOKIE_KEYS[i], cookie[i]);
            }
            SPUtil.putLong(context, "expiresat_cookies", sExpiries.get(phone));
            return;
        }
        ImgCodeBean captcha = service().gGetImgCode(120, 40).toBlocking().first();
        String captchaId = captcha.getData().getId();
        service().gGetVerification(phone, server().captchaCode(captchaId), captchaId).toBlocking().first();
        service().gLogin(phone, server().lastSmsCode(phone)).toBlocking().first();
        cookie = new String[COOKIE_KEYS.length];
        for (int i = 0; i < COOKIE_KEYS.length; i++) {
            cookie[i] = SPUtil.getString(context, COOKIE_KEYS[i]);
        }
        sSessions.put(phone, cookie);
        sExpiries.put(phone, SPUtil.getLong(context, "expiresat_cookies", -1));
    }

    private static RequestInterface service() {
        return RetroftServiceManager.getService(RequestInterface.class);
    }

    /**
     * Lets the replies come in (posted to the main looper from the IO threads) until done; fails
     * if it never is within 8 s. Runs only what is due now: delayed messages (countdowns, the
     * carousel) wait for the test's own idleFor.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the step with the requests sent where the server has no such API (HTTP 404). */
    public static void whileServerFails(Runnable step) {
        String area = AppConfig.BASE_IP;
        AppConfig.BASE_IP = server().baseUrl() + "/gone";
        try {
            step.run();
        } finally {
            AppConfig.BASE_IP = area;
        }
    }

    /** The next screen started (skipping the permission request, which names no component). */
    public static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static void assertToast(Activity activity, int text) {
        await(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /** As the update dialog's 'later' does: screens opened within 8 hours offer no update. */
    public static void putOffUpdate(Context context) {
        SPUtil.putLong(context, "UPDATE_VERSION", System.currentTimeMillis());
    }

    /** The main screen, the phone signed in and the update put off a moment ago. */
    public static ActivityController<MainActivity> main(Context context, String phone) {
        login(context, phone);
        putOffUpdate(context);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps save on the add or edit child form and expects the message as a toast. */
    public static void saveExpecting(Activity form, int message) {
        form.findViewById(R.id.save_bt).performClick();
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the child form's class picker (gClass), selects the given items and confirms. */
    public static void pickClass(Activity form, int o1, int o2, int o3) {
        form.findViewById(R.id.class_ll).performClick();
        await(() -> form.findViewById(R.id.picker_submit_bt) != null);
        ReflectionHelpers.<OptionsPickerView<?>>getField(form, "pvOptions").setSelectOptions(o1, o2, o3);
        form.findViewById(R.id.picker_submit_bt).performClick();
    }
}
