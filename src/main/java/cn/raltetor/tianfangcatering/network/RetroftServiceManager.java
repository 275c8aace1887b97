package cn.raltetor.tianfangcatering.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the catering backend at {@link AppConfig#BASE_IP} (plus a trailing "/").
 * A built Retrofit is kept until {@link #setRequestNull()} or until BASE_IP changes, then built
 * again for the current address. {@link #getPayService} hands out the same services (the
 * {@code common/pay/...} calls are on the same server).
 * <p>
 * The OkHttp client has {@link SPCookieJar}: the login cookie the server sets is kept in
 * SharedPreferences (where the launch screen looks for it) and sent back on later requests.
 */
public class RetroftServiceManager {

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long READ_TIMEOUT_SECONDS = 20;

    private static OkHttpClient sClient;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service) {
        String baseUrl = baseUrl();
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            sRetrofit = build(baseUrl);
            sServices.clear();
        }
        Object created = sServices.get(service);
        if (created == null) {
            created = sRetrofit.create(service);
            sServices.put(service, created);
        }
        return service.cast(created);
    }

    public static <T> T getPayService(Class<T> service) {
        return getService(service);
    }

    /**
     * Drops the built services; the next get builds them for the BASE_IP set after this call.
     */
    public static synchronized void setRequestNull() {
        sRetrofit = null;
        sServices.clear();
    }

    private static String baseUrl() {
        String ip = AppConfig.BASE_IP;
        if (TextUtils.isEmpty(ip)) {
            ip = AppConfig.BASE_ONLINE_URL;
        }
        // HttpUrl's canonical form, so the comparison with the built Retrofit's base URL holds.
        HttpUrl url = HttpUrl.get(ip.endsWith("/") ? ip : ip + "/");
        return url.toString();
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .cookieJar(new SPCookieJar())
                    .build();
        }
        return sClient;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Keeps the login cookie under the SharedPreferences keys the launch screen (is someone logged
     * in?) and the logout paths (clear them) use, and sends it with every request it matches
     * (domain, path, secure, expiry).
     */
    static class SPCookieJar implements CookieJar {

        static final String KEY_STRING = "string_cookies";
        static final String KEY_DOMAIN = "domain_cookies";
        static final String KEY_EXPIRES_AT = "expiresat_cookies";
        static final String KEY_NAME = "name_cookies";
        static final String KEY_PATH = "path_cookies";
        static final String KEY_VALUE = "value_cookies";

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            Context context = MyApplication.getApplication();
            if (context == null || cookies.isEmpty()) {
                return;
            }
            long now = System.currentTimeMillis();
            String storedName = SPUtil.getString(context, KEY_NAME);
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > now) {
                    SPUtil.putString(context, KEY_STRING, cookie.toString());
                    SPUtil.putString(context, KEY_DOMAIN, cookie.domain());
                    SPUtil.putLong(context, KEY_EXPIRES_AT, cookie.expiresAt());
                    SPUtil.putString(context, KEY_NAME, cookie.name());
                    SPUtil.putString(context, KEY_PATH, cookie.path());
                    SPUtil.putString(context, KEY_VALUE, cookie.value());
                    return;
                }
                if (cookie.name().equals(storedName)) {
                    // The server ended the session (an expired cookie of the same name).
                    clear(context);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            Context context = MyApplication.getApplication();
            if (context == null) {
                return Collections.emptyList();
            }
            Cookie cookie = stored(context);
            if (cookie == null || cookie.expiresAt() <= System.currentTimeMillis() || !cookie.matches(url)) {
                return Collections.emptyList();
            }
            return Collections.singletonList(cookie);
        }

        /**
         * The stored cookie, or null when any of its parts is missing.
         */
        static Cookie stored(Context context) {
            String string = SPUtil.getString(context, KEY_STRING);
            String domain = SPUtil.getString(context, KEY_DOMAIN);
            long expiresAt = SPUtil.getLong(context, KEY_EXPIRES_AT, -1);
            String name = SPUtil.getString(context, KEY_NAME);
            String path = SPUtil.getString(context, KEY_PATH);
            String value = SPUtil.getString(context, KEY_VALUE);
            if (string == null || domain == null || expiresAt == -1 || name == null || path == null
                    || value == null) {
                return null;
            }
            // Cookie.toString() writes "; domain=" only for a domain cookie, and the flags.
            String attributes = string.toLowerCase();
            Cookie.Builder builder = new Cookie.Builder().name(name).value(value).path(path)
                    .expiresAt(expiresAt);
            try {
                if (attributes.contains("; domain=")) {
                    builder.domain(domain);
                } else {
                    builder.hostOnlyDomain(domain);
                }
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (attributes.contains("; secure")) {
                builder.secure();
            }
            if (attributes.contains("; httponly")) {
                builder.httpOnly();
            }
            return builder.build();
        }

        private static void clear(Context context) {
            SPUtil.remove(context, KEY_STRING);
            SPUtil.remove(context, KEY_DOMAIN);
            SPUtil.remove(context, KEY_EXPIRES_AT);
            SPUtil.remove(context, KEY_NAME);
            SPUtil.remove(context, KEY_PATH);
            SPUtil.remove(context, KEY_VALUE);
        }
    }
}
