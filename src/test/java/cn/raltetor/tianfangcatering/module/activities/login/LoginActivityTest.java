/*
 * Tests the login screen and the flows around it against stub catering servers. open() starts the
 * shared server, puts the version update off, optionally stores an area and builds the screen.
 * signIn() completes the captcha and SMS steps by asking the server for the expected codes, runs
 * the 60 s countdown out in fake time and submits. Some tests use a second server owned by this
 * class, stored as the area so that signing in points AppConfig.BASE_IP at it; the @After method
 * restores BASE_IP. The remaining tests cover field errors, the rule pages, session expiry, and
 * the update and download dialogs.
 */
package cn.raltetor.tianfangcatering.module.activities.login;

import static cn.raltetor.tianfangcatering.TestBackend.assertToast;
import static cn.raltetor.tianfangcatering.TestBackend.await;
import static cn.raltetor.tianfangcatering.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.dialog.DownProgressDialog;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.dialog.TaskDialog;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.view.ProgressBarWebView;
import stubserver.CateringServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login (new and known parent, field errors, links, WeChat button), version update, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Created on first use and kept for the whole class; nothing here stops it, so the parents and
     * sessions it holds carry over from test to test.
     */
    private static CateringServer sOwnServer;

    /** This class's own server: its known parent and expired sessions leave the shared one alone. */
    private static synchronized CateringServer ownServer() {
        // The method is synchronized, so concurrent first calls cannot start two servers.
        if (sOwnServer == null) {
            sOwnServer = new CateringServer(0, "stubs/server/catering-data.json");
            sOwnServer.start();
        }
        return sOwnServer;
    }

    @After
    public void backToTheSharedServer() {
        // Signing in through ownServer changes the static BASE_IP; resetting it after each test
        // keeps the next one on the shared server.
        AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
    }

    /** The login screen, the update put off a moment ago; with a server, its area remembered. */
    private static LoginActivity open(CateringServer area) {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.server();
        // With the update put off, no update dialog covers the login form.
        TestBackend.putOffUpdate(context);
        // A null area leaves the area field empty, which the field-error test needs in order to
        // see please_choose_area.
        if (area != null) {
            SPUtil.putString(context, "area_domain", area.baseUrl());
            SPUtil.putString(context, "area_place", "tianfu");
            SPUtil.putString(context, "area_labelcn", "天府新区");
        }
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Reads the captcha, asks for the SMS code (60 s countdown), types it, ticks the agreement, logs in. */
    private static void signIn(LoginActivity activity, CateringServer server, String phone) {
        // codeid is a private field that is set once the captcha arrives; the server looks up the
        // captcha answer by that id.
        await(() -> ReflectionHelpers.getField(activity, "codeid") != null);
        assertEquals("天府新区", activity.mGetAreaTv.getText().toString());
        activity.mAccountEt.setText(phone);
        activity.mImgcodeEt.setText(server.captchaCode(ReflectionHelpers.getField(activity, "codeid")));
        activity.mGetVerificationTv.performClick();
        // The label starting with 59 shows the SMS request was accepted and the countdown began,
        // and the button is not clickable while it runs.
        await(() -> activity.mGetVerificationTv.getText().toString().startsWith("59"));
        assertFalse(activity.mGetVerificationTv.isClickable());
        // 61 s of fake time runs the whole 60 s countdown out, after which the label reads
        // reacquire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.reacquire), activity.mGetVerificationTv.getText().toString());
        // The server records this code only when the request above reaches it, so the order of the
        // steps matters.
        activity.mVerificationEt.setText(server.lastSmsCode(phone));
        // Without the tick, login stops at login_nocheck_msg, as the field-error test shows.
        activity.mCheck.performClick();
        activity.findViewById(R.id.login_bt).performClick();
        await(activity::isFinishing);
    }

    @Test
    public void newParentChoosesAreaAndSignsInToChooseRelation() {
        LoginActivity activity = open(null);
        activity.findViewById(R.id.get_area_tv).performClick();
        // The area picker's submit button exists only once the picker has been built, so the test
        // waits for it.
        await(() -> activity.findViewById(R.id.picker_submit_bt) != null);
        // Submitting without turning the wheel takes the first area, which the checks below show
        // to be the place tianfu.
        activity.findViewById(R.id.picker_submit_bt).performClick();
        signIn(activity, TestBackend.server(), "13910000001");

        Intent next = next(activity);
        assertEquals(ChooseParentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("13910000001", SPUtil.getString(activity, "string_account"));
        assertEquals("tianfu", SPUtil.getString(activity, "area_place"));
        // A stored cookie value shows that the session was kept after login.
        assertNotNull(SPUtil.getString(activity, "value_cookies"));
    }

    @Test
    public void knownParentSignsInToMain() {
        LoginActivity activity = open(ownServer());
        // A parent this server already knows goes straight to the main screen, and BASE_IP becomes
        // the server's url plus "/tianfu".
        signIn(activity, ownServer(), "13800000001");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ownServer().baseUrl() + "/tianfu", AppConfig.BASE_IP);
    }

    @Test
    public void eachFieldErrorShowsItsMessage() {
        LoginActivity noArea = open(null);
        noArea.findViewById(R.id.login_bt).performClick();
        assertToast(noArea, R.string.please_choose_area);

        LoginActivity activity = open(TestBackend.server());
        activity.findViewById(R.id.login_bt).performClick();
        assertToast(activity, R.string.please_input_phone);
        // Ten digits fail the phone pattern; the eleven-digit number set next passes it.
        activity.mAccountEt.setText("1391000000");
        activity.findViewById(R.id.login_bt).performClick();
        assertToast(activity, R.string.please_input_phone_regex);
        activity.mAccountEt.setText("13910000003");
        // Asking for an SMS code with no captcha typed stops at the captcha message.
        activity.mGetVerificationTv.performClick();
        assertToast(activity, R.string.please_input_imgcode);
        // Login itself does not require the captcha field; with no SMS code it stops at
        // please_input_verification.
        activity.findViewById(R.id.login_bt).performClick();
        assertToast(activity, R.string.please_input_verification);
        activity.mVerificationEt.setText("123456");
        activity.findViewById(R.id.login_bt).performClick();
        assertToast(activity, R.string.login_nocheck_msg);
        // No code was sent to this phone: the server refuses it and its reason is shown.
        activity.mCheck.performClick();
        activity.findViewById(R.id.login_bt).performClick();
        assertToast(activity, R.string.login_information_error);
        // The screen stays open after the server's refusal.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyLinksShowTheirPagesAndWechatSaysItIsMissing() throws Exception {
        LoginActivity activity = open(null);
        activity.findViewById(R.id.protocol_tv).performClick();
        Intent terms = next(activity);
        assertEquals(ArticleDetailActivity.class.getName(), terms.getComponent().getClassName());
        // Both links open the article screen with intent_type 3; rule_type is 1 for the terms and
        // 2 for the privacy policy.
        assertEquals(3, terms.getIntExtra("intent_type", -1));
        assertEquals(1, terms.getIntExtra("rule_type", -1));
        activity.findViewById(R.id.privacy_tv).performClick();
        Intent privacy = next(activity);
        assertEquals(2, privacy.getIntExtra("rule_type", -1));
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, privacy).setup().get();
        assertEquals(page.getString(R.string.title_privacy_policy), ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The url the web view last loaded is fetched directly so that the page title served for
        // the privacy policy can be checked.
        String url = shadowOf(((ProgressBarWebView) page.findViewById(R.id.pbwv)).getWebView()).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隐私政策</title>"));
        }

        activity.findViewById(R.id.wechat_iv).performClick();
        // With no WeChat app present, the button only shows the wechat_uninstalled toast.
        assertEquals(activity.getString(R.string.wechat_uninstalled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionAsksToSignInAgainAndClearsTheCookie() {
        Context context = RuntimeEnvironment.getApplication();
        // The session is created and expired on this class's own server, so sessions on the shared
        // server stay valid.
        signIn(open(ownServer()), ownServer(), "13910000004");
        ownServer().expireSessions();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's first request meets the expired session; once the SingleDialog
        // appears, every cookie key must already be cleared.
        await(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        Dialog invalid = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.login_invalid), ((TextView) invalid.findViewById(R.id.title_tv)).getText().toString());
        for (String key : TestBackend.COOKIE_KEYS) {
            assertNull(key, SPUtil.getString(context, key));
        }
        invalid.findViewById(R.id.confirm_tv).performClick();
        Intent next = next(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK is tested with a mask because other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static Dialog updateDialog() {
        // The latest dialog must be both a TaskDialog and showing, since an earlier dialog may
        // still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() instanceof TaskDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The server's data has 2.1.0, forced below 1.0.0; the manifest says 1.0.0. */
    @Test
    public void newerVersionOffersAnUpdateForcedOnlyBelowForceVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike open(), nothing puts the update off here, so building the screen asks the server
        // for the version.
        TestBackend.server();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog optional = updateDialog();
        assertTrue(((TextView) optional.findViewById(R.id.title_content_tv)).getText().toString().contains("2.1.0"));
        assertEquals(View.VISIBLE, optional.findViewById(R.id.negative_bt).getVisibility());
        optional.findViewById(R.id.negative_bt).performClick();
        // Put off: the next resume within 8 hours asks the server nothing.
        assertTrue(System.currentTimeMillis() - SPUtil.getLong(app, "UPDATE_VERSION", 0L) < 60000);
        login.pause().resume();
        // The real sleep gives any request made on resume time to answer before the looper is
        // idled; the latest dialog still hidden shows no new one appeared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An installed 0.9.0 is below forceVersion: no 'later', no cancelling.
        SPUtil.putLong(app, "UPDATE_VERSION", 0L);
        // The installed version name is lowered in Robolectric's package info to 0.9.0, below the
        // force version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog forced = updateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.negative_bt).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void downloadNotSignedAsThisAppIsDeletedNotInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login(app, "13910000005");
        // Storage permission, permission to request installs and mounted storage are all granted
        // before the download starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Accepting the update on the main screen replaces the dialog with a DownProgressDialog.
        updateDialog().findViewById(R.id.positive_bt).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownProgressDialog);
        // The APK path is the external storage root with the my_file string appended, plus
        // parent_latest.apk.
        File apk = new File(Environment.getExternalStorageDirectory() + main.getString(R.string.my_file), "parent_latest.apk");
        // The download counts as done when the progress dialog is closed, the folder exists and
        // the file is gone.
        await(() -> !progress.isShowing() && apk.getParentFile().exists() && !apk.exists());

        // Downloaded in full, then deleted.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.percent_tv)).getText().toString());
        assertFalse(apk.exists());
        // Every started intent is drained, and none may be ACTION_VIEW, so nothing was opened for
        // installing.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, i.getAction());
        }
    }

    @Test
    public void downloadThatFailsClosesItsProgressAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login(app, "13910000005");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file where the download folder goes: the APK cannot be written.
        File folder = new File(Environment.getExternalStorageDirectory() + app.getString(R.string.my_file));
        folder.getParentFile().mkdirs();
        // createNewFile returns false if the path already exists, so this also asserts that the
        // file was created here.
        assertTrue(folder.createNewFile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        updateDialog().findViewById(R.id.positive_bt).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownProgressDialog);
        // The failed write shows request_exception, and the progress dialog must be closed rather
        // than left open.
        assertToast(main, R.string.request_exception);
        assertFalse(progress.isShowing());
    }
}
