/*
 * Sends a successful SendAuth response to the app's own package through the WeChat SDK's
 * MMessageActV2 channel, then builds WXEntryActivity from the intent that starts and watches what
 * the open login screen starts next. One test runs two answers in a row. The first code leads to
 * phone binding and leaves the login screen open. The second leads to MainActivity, finishes the
 * login screen and leaves a session cookie stored.
 */
package cn.raltetor.tianfangcatering.wxapi;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static cn.raltetor.tianfangcatering.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.bindphonenumber.BindPhoneNumberActivity;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answer to the login screen's auth request, through WXEntryActivity to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Sends the auth response the way WeChat does (the SDK's channel) and returns the intent it starts. */
    private static Intent wechatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the response as a successful authorization, with the code below as its
        // payload.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "hsptest";
        Bundle bundle = new Bundle();
        // The response fields travel in this bundle along with the channel's own entries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting the app's own package makes the channel start this app's WXEntryActivity.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + AppConfig.WECHAT_APPID;
        args.bundle = bundle;
        // send returns true once the intent has been started.
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric records the started intent without launching it, so the test builds the
        // activity from this intent itself.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unboundWechatOpensBindPhoneAndBoundLogsInToMain() {
        TestBackend.server();
        // Called before the login screen is built, with the application context.
        TestBackend.putOffUpdate(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent answer = wechatAnswers("wx-new-13910000007");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building with the recorded intent hands the auth response to WXEntryActivity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry activity finishes itself once it has handled the response.
        await(entry::isFinishing);
        // Runs the work posted to the main looper before reading what the login screen started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = next(login);
        assertEquals(BindPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen receives an appToken extra beginning with "wx".
        assertTrue(bind.getStringExtra("appToken").startsWith("wx"));
        // The login screen stays open while the phone number is bound.
        assertFalse(login.isFinishing());

        // A second answer with another code goes through the same path; this time the login screen
        // finishes and opens MainActivity.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswers("wx-known-parent")).setup();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The successful login leaves the session cookie's value stored under value_cookies.
        assertNotNull(SPUtil.getString(login, "value_cookies"));
    }
}
