/*
 * Checks the session cookie round trip against a loopback HttpServer that setUp starts on a free
 * port and makes the app's base address, and that tearDown stops and unhooks. Its one handler
 * records each request's path and Cookie header. It sets the session cookie on the login path and
 * answers the myself path with success only when that cookie comes back, and with an error code
 * otherwise. The three tests cover a full login followed by a request, cookie matching by host
 * through SPCookieJar directly, and an expired cookie wiping every stored key.
 */
package cn.raltetor.tianfangcatering.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.login.LoginBean;
import cn.raltetor.tianfangcatering.module.fragments.mine.MySelfBean;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login cookie a server sets is kept under the six SharedPreferences keys the launch screen
 * reads, and goes back to the server on the next request (RetroftServiceManager's cookie jar,
 * against a local HTTP server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CookieJarTest {

    /**
     * Recreated for every test; bound to port 0, so the real port is only known from getAddress()
     * after creation.
     */
    private HttpServer mServer;
    // "path Cookie-header" of each request the server got, in order.
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    /**
     * AppConfig.BASE_IP is a static shared by the whole process, so its earlier value is kept here
     * and put back in tearDown.
     */
    private String mOldBaseIp;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick any free port, and a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" receives every path, so unknown paths reach the 404 branch instead of
        // the server's own default.
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // getFirst returns null when no Cookie header was sent, and the concatenation then
            // records the word "null", which the first test matches literally.
            mRequests.add(path + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            if (path.equals("/parent/common/login")) {
                exchange.getResponseHeaders().add("Set-Cookie",
                        "SESSION=s3cr3t-token; Path=/; Max-Age=3600; HttpOnly");
                reply(exchange, 200, "{\"code\":100000,\"alert\":\"\",\"data\":{}}");
            } else if (path.equals("/parent/parentx/myself")) {
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                // A substring match, so the session still counts when other cookies share the
                // header.
                boolean loggedIn = cookie != null && cookie.contains("SESSION=s3cr3t-token");
                // The not-logged-in body carries the code the first test expects to read as
                // STATUS_TOKEN.
                reply(exchange, 200, loggedIn
                        ? "{\"code\":100000,\"alert\":\"\",\"data\":{}}"
                        : "{\"code\":400001,\"alert\":\"not logged in\"}");
            } else {
                reply(exchange, 404, "{}");
            }
        });
        mServer.start();
        mOldBaseIp = AppConfig.BASE_IP;
        // Only the scheme, host and port are set; the service's paths such as /parent/common/login
        // are added to it.
        AppConfig.BASE_IP = "http://127.0.0.1:" + mServer.getAddress().getPort();
        // Clears the cached service so the next getService call is built against the new BASE_IP
        // rather than one left from an earlier test.
        RetroftServiceManager.setRequestNull();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        AppConfig.BASE_IP = mOldBaseIp;
        // Cleared again so no later test reuses a service pointing at this stopped port.
        RetroftServiceManager.setRequestNull();
    }

    @Test
    public void loginCookieIsStoredAndSentBack() {
        Context context = MyApplication.getApplication();
        // Precondition: Robolectric gives each test fresh SharedPreferences, so nothing is stored
        // before the first request.
        assertNull(SPUtil.getString(context, "string_cookies"));

        // Before login nothing is stored, so the server sees no session.
        MySelfBean before = RetroftServiceManager.getService(RequestInterface.class).gMySelf()
                .toBlocking().first();
        // Without a stored cookie the first request carries no Cookie header, so the server takes
        // the not-logged-in branch.
        assertEquals(HttpResponseCode.STATUS_TOKEN, before.getCode());

        LoginBean login = RetroftServiceManager.getService(RequestInterface.class)
                .gLogin("13800000000", "123456").toBlocking().first();
        assertEquals(HttpResponseCode.STATUS_OK, login.getCode());

        assertEquals("SESSION", SPUtil.getString(context, "name_cookies"));
        assertEquals("s3cr3t-token", SPUtil.getString(context, "value_cookies"));
        // With no Domain attribute the stored domain is the request host itself.
        assertEquals("127.0.0.1", SPUtil.getString(context, "domain_cookies"));
        assertEquals("/", SPUtil.getString(context, "path_cookies"));
        // A default of -1 tells an absent key apart from a real expiry time.
        long expiresAt = SPUtil.getLong(context, "expiresat_cookies", -1);
        long now = System.currentTimeMillis();
        // Max-Age=3600 gives an expiry of response time plus 3,600,000 ms. Since the response came
        // before now, the value is at most now + 3,600,000, and the lower bound of now + 3,500,000
        // allows up to 100 s for the request. For example, if now is T, the expiry must lie in (T
        // + 3,500,000, T + 3,600,000].
        assertTrue("expiry about an hour ahead: " + expiresAt,
                expiresAt > now + 3500_000L && expiresAt <= now + 3600_000L);
        String string = SPUtil.getString(context, "string_cookies");
        assertNotNull(string);
        // The string form begins with name=value and a semicolon, followed by the cookie's
        // attributes.
        assertTrue(string, string.startsWith("SESSION=s3cr3t-token;"));

        // The next request carries the cookie back, also through a service built anew.
        RetroftServiceManager.setRequestNull();
        MySelfBean after = RetroftServiceManager.getService(RequestInterface.class).gMySelf()
                .toBlocking().first();
        assertEquals(HttpResponseCode.STATUS_OK, after.getCode());

        // The server saw exactly these three requests. The third header holds only the session
        // pair, so the jar sends nothing else.
        assertEquals(3, mRequests.size());
        assertEquals("/parent/parentx/myself null", mRequests.get(0));
        assertEquals("/parent/common/login null", mRequests.get(1));
        assertEquals("/parent/parentx/myself SESSION=s3cr3t-token", mRequests.get(2));
    }

    @Test
    public void storedCookieGoesOnlyWhereItMatches() {
        RetroftServiceManager.getService(RequestInterface.class)
                .gLogin("13800000000", "123456").toBlocking().first();

        // A new jar instance still finds the cookie, so the cookie lives in SharedPreferences and
        // not in any one jar.
        RetroftServiceManager.SPCookieJar jar = new RetroftServiceManager.SPCookieJar();
        String base = "http://127.0.0.1:" + mServer.getAddress().getPort();
        // A different path than login's still matches, because the cookie's path is "/".
        List<Cookie> home = jar.loadForRequest(HttpUrl.get(base + "/place/parent/children/my_list"));
        assertEquals(1, home.size());
        assertEquals("s3cr3t-token", home.get(0).value());
        // The HttpOnly flag survives the trip through storage.
        assertTrue(home.get(0).httpOnly());
        // A host-only cookie is not sent to another host.
        assertTrue(jar.loadForRequest(HttpUrl.get("http://portal.school-meals.example/parent/parentx/myself")).isEmpty());
    }

    @Test
    public void expiredCookieFromServerClearsTheSession() {
        Context context = MyApplication.getApplication();
        RetroftServiceManager.getService(RequestInterface.class)
                .gLogin("13800000000", "123456").toBlocking().first();
        assertNotNull(SPUtil.getString(context, "value_cookies"));

        HttpUrl url = HttpUrl.get("http://127.0.0.1:" + mServer.getAddress().getPort() + "/parent/common/logout");
        // Max-Age=0 makes OkHttp parse the cookie as already expired.
        Cookie ended = Cookie.parse(url, "SESSION=; Path=/; Max-Age=0");
        // Saving an expired cookie of the same name removes all six keys, not just the value.
        new RetroftServiceManager.SPCookieJar().saveFromResponse(url, Collections.singletonList(ended));

        assertNull(SPUtil.getString(context, "string_cookies"));
        assertNull(SPUtil.getString(context, "domain_cookies"));
        // A return of the -1 default shows the expiry key is gone.
        assertEquals(-1, SPUtil.getLong(context, "expiresat_cookies", -1));
        assertNull(SPUtil.getString(context, "name_cookies"));
        assertNull(SPUtil.getString(context, "path_cookies"));
        assertNull(SPUtil.getString(context, "value_cookies"));
    }

    /**
     * sendResponseHeaders gets the exact body length, so a fixed-length response is sent. It has
     * to come before the body is written, and closing the stream in try-with-resources ends the
     * exchange.
     */
    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
