package cn.raltetor.tianfangcatering.view;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.HashMap;
import cn.sharesdk.framework.*;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.sina.weibo.SinaWeibo;
import com.chinaums.pppay.unify.*;
import com.unionpay.UPPayAssistEx;
import com.mob.MobSDK;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class, qualifiers = "en")
/**
 * The outside stand-ins: ShareSDK reports shares to the action listener; the billing stand-ins
 * never report a payment (no wallet app here).
 */
public class OutsideStandInsTest {
    @Test
    public void shareReportsAndBillingNeverPays() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(MobSDK.getContext());
        final Object[] r = new Object[2];
        Platform p = ShareSDK.getPlatform(Wechat.NAME);
        assertSame(p, ShareSDK.getPlatform("Wechat"));
        p.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform pl, int action, HashMap<String, Object> res) { r[0] = "ok"; r[1] = res; }
            public void onError(Platform pl, int action, Throwable t) { r[0] = "err:" + t.getMessage(); }
            public void onCancel(Platform pl, int action) { r[0] = "cancel"; }
        });
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("t"); sp.setShareType(4);
        p.share(sp);
        assertTrue(((String) r[0]).startsWith("err"));
        sp.setUrl("http://x");
        p.share(sp);
        assertEquals("ok", r[0]);
        assertEquals("http://x", ((HashMap) r[1]).get("url"));
        Platform w = ShareSDK.getPlatform(SinaWeibo.NAME);
        w.setPlatformActionListener(p.getPlatformActionListener());
        Platform.ShareParams s2 = new Platform.ShareParams(); s2.setText("hi http://x"); s2.setShareType(4);
        w.share(s2);
        assertEquals("ok", r[0]);
        UnifyPayRequest req = new UnifyPayRequest(); req.payChannel = "01"; req.payData = "{}";
        UnifyPayPlugin.getInstance(a).sendPayRequest(req);
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(UPPayAssistEx.PLUGIN_NOT_FOUND, UPPayAssistEx.startPay(a, null, null, "tn", "00"));
        assertEquals("UnionPay is not installed", ShadowToast.getTextOfLatestToast());
    }
}
