/*
 * Walks a new WeChat user through BindPhoneNumberActivity against the test server: area choice,
 * image captcha, SMS code, the agreement checkbox and login. wechat asks for a WeChat token for a
 * code; the test reads type 1 as an account with no phone yet and 0 as one that logs straight in.
 * The captcha id is read from the activity by reflection, and the server is asked for the matching
 * captcha and SMS answers. The test then checks that ChooseParentActivity starts in type 0 and
 * that the account and cookies were stored.
 */
package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import static cn.raltetor.tianfangcatering.TestBackend.assertToast;
import static cn.raltetor.tianfangcatering.TestBackend.await;
import static cn.raltetor.tianfangcatering.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.wxapi.WechatAccessTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Binding a phone to a WeChat account that has none, as WXEntryActivity's broadcast opens it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneNumberActivityTest {

    private static WechatAccessTokenBean.DataBean wechat(String code) {
        TestBackend.server();
        // BASE_IP is set before the service is obtained, so the token request goes to the online
        // URL setting.
        AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
        return RetroftServiceManager.getService(RequestInterface.class).gWechatAccessToken(code).toBlocking().first().getData();
    }

    @Test
    public void newParentBindsAPhoneThenChoosesRelation() {
        String phone = "13910000006";
        WechatAccessTokenBean.DataBean token = wechat("wx-new-" + phone);
        assertEquals(1, token.getType());
        // The only extra the activity gets is the token's appToken.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNumberActivity.class).putExtra("appToken", token.getAppToken());
        BindPhoneNumberActivity activity = Robolectric.buildActivity(BindPhoneNumberActivity.class, intent).setup().get();
        activity.findViewById(R.id.login_bt).performClick();
        // Without an area, login is refused before any other check.
        assertToast(activity, R.string.please_choose_area);

        activity.mGetAreaTv.performClick();
        // The area picker appears asynchronously; wait for its submit button, then accept its
        // default choice.
        await(() -> activity.findViewById(R.id.picker_submit_bt) != null);
        activity.findViewById(R.id.picker_submit_bt).performClick();
        // A fresh captcha from the chosen area (onResume's came from the address used before).
        ReflectionHelpers.setField(activity, "codeid", null);
        // codeid was cleared just above, so the wait below ends only once a new captcha id
        // replaces it.
        activity.mGetImgcodeIv.performClick();
        await(() -> ReflectionHelpers.getField(activity, "codeid") != null);
        activity.mAccountEt.setText(phone);
        // captchaCode gives the answer the server issued for that id.
        activity.mImgcodeEt.setText(TestBackend.server().captchaCode(ReflectionHelpers.getField(activity, "codeid")));
        activity.mGetVerificationTv.performClick();
        // Button text counting down from 59 shows the SMS request went through and the countdown
        // started.
        await(() -> activity.mGetVerificationTv.getText().toString().startsWith("59"));
        activity.mVerificationEt.setText(TestBackend.server().lastSmsCode(phone));
        activity.findViewById(R.id.login_bt).performClick();
        // Login is refused with its own message while the agreement box is unchecked.
        assertToast(activity, R.string.login_nocheck_msg);
        activity.mCheck.performClick();
        activity.findViewById(R.id.login_bt).performClick();
        await(activity::isFinishing);

        Intent choose = next(activity);
        assertEquals(ChooseParentActivity.class.getName(), choose.getComponent().getClassName());
        // Type 0 is the new-parent mode that goes on to the main screen.
        assertEquals(0, choose.getIntExtra("type", -1));
        // A successful bind stores the account and a cookie value.
        assertEquals(phone, SPUtil.getString(activity, "string_account"));
        assertNotNull(SPUtil.getString(activity, "value_cookies"));
        // The same WeChat account now logs straight in.
        assertEquals(0, wechat("wx-new-" + phone).getType());
    }
}
