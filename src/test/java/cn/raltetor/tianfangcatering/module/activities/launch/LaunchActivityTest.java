/*
 * Drives the launch screen under Robolectric's paused main looper, moving fake time forward by
 * hand. launch() builds the screen and lets 600 ms pass, after which a first run shows the
 * agreement dialog tagged "fist". Each test seeds SPUtil with the agreement flag, the
 * first-install flag or cookie values to steer where the countdown or the skip control goes, and
 * reads the next started activity to check the route. One test changes the static
 * AppConfig.BASE_IP and sets it back to the online url at the end, so later tests see the default.
 */
package cn.raltetor.tianfangcatering.module.activities.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.guide.GuideActivity;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launch screen: agreement on the first run, then the countdown routes to guide, login or main. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // After this 600 ms of fake time the agreement dialog is expected; the last test shows it
        // appears then only if the screen is in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private String next(LaunchActivity activity) {
        // The route is read as the class name of the component in the next started intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunAgreementLeadsToGuide() {
        LaunchActivity activity = launch();
        DialogFragment agreement = (DialogFragment) activity.getFragmentManager().findFragmentByTag("fist");
        agreement.getView().findViewById(R.id.agree_bt).performClick();
        // Idling runs the work the click posted, so the stored flag and the started activity can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SPUtil.getBoolean(activity, "parent_agreement", false));
        assertEquals(GuideActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedBeforeCountsDownToLoginOrSkips() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putBoolean(context, "parent_agreement", true);
        SPUtil.putBoolean(context, "INSTALLATION_FIRST", false);
        LaunchActivity counted = launch();
        // Two seconds let the countdown run out; the route is login because the guide was already
        // seen and no cookie is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), next(counted));

        LaunchActivity skipped = launch();
        // While counting down, the countdown view carries the skip text, and clicking it routes at
        // once without waiting.
        assertEquals(context.getString(R.string.skip), ((TextView) skipped.findViewById(R.id.cdpv)).getText().toString());
        skipped.findViewById(R.id.cdpv).performClick();
        assertEquals(LoginActivity.class.getName(), next(skipped));
    }

    @Test
    public void storedLoginCookieGoesToMain() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putBoolean(context, "parent_agreement", true);
        // Every cookie key is given a value, so the stored login looks complete.
        for (String key : TestBackend.COOKIE_KEYS) {
            SPUtil.putString(context, key, "v");
        }
        // The expiry is set one minute after now, so the stored cookie is not yet past its expiry
        // time.
        SPUtil.putLong(context, "expiresat_cookies", System.currentTimeMillis() + 60000);
        LaunchActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(activity));

        // Skipping also points the requests at the stored area.
        SPUtil.putString(context, "area_domain", "http://area.test");
        SPUtil.putString(context, "area_place", "tianfu");
        // BASE_IP is reset first, so the assertion below proves that the skip path itself wrote
        // the stored domain joined with "/" and the stored place.
        AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
        LaunchActivity skipped = launch();
        skipped.findViewById(R.id.cdpv).performClick();
        assertEquals(MainActivity.class.getName(), next(skipped));
        assertEquals("http://area.test/tianfu", AppConfig.BASE_IP);
        // Reset again so the static value does not carry over into other tests.
        AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
    }

    @Test
    public void leftWithinHalfASecondTheAgreementWaitsForTheReturn() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Pausing, stopping and saving state inside the first half second leaves the screen in the
        // background when the 600 ms pass. The dialog must not be added then; it appears only
        // after restart and resume plus another 600 ms.
        launch.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(launch.get().getFragmentManager().findFragmentByTag("fist"));

        launch.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(launch.get().getFragmentManager().findFragmentByTag("fist"));
    }
}
