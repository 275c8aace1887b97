package cn.raltetor.tianfangcatering;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import stubserver.CateringServer;

/**
 * The stub catering server for the tests, started once per class loader on the port the build
 * reserved, where the app's {@code AppConfig.BASE_ONLINE_URL} setting points. {@link #login} signs a parent in through
 * the app's own network layer as the login screen does, so the cookie jar stores the session.
 */
public final class TestBackend {

    private static final String[] COOKIE_KEYS = {"string_cookies", "domain_cookies", "name_cookies",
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
            if (System.getProperty("tianfang.baseOnlineUrl") == null) {
                System.setProperty("tianfang.baseOnlineUrl", sServer.baseUrl());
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
}
