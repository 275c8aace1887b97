package cn.raltetor.tianfangcatering.config;

/**
 * 应用配置: server addresses, the channel and third-party keys.
 * <p>
 * {@link #BASE_IP} is the address every {@code RequestInterface} call goes to. It starts at
 * {@link #BASE_ONLINE_URL} and the screens replace it with the chosen area's domain (and place).
 * {@link #BASE_ONLINE_URL} (area list and version check) is a setting: the portal below unless
 * the JVM system property {@value #PROPERTY_BASE_ONLINE_URL} names another address, for example
 * the stub server on this machine.
 */
public class AppConfig {

    /**
     * JVM system property that replaces the default {@link #BASE_ONLINE_URL}.
     */
    public static final String PROPERTY_BASE_ONLINE_URL = "tianfang.baseOnlineUrl";

    private static final String DEFAULT_ONLINE_URL = "https://portal.school-meals.example";

    // 线上门户地址 (no trailing slash; paths are appended with a leading "/")
    public static final String BASE_ONLINE_URL = readOnlineUrl();

    // 当前请求地址, changed when an area is chosen
    public static String BASE_IP = BASE_ONLINE_URL;

    // 调试用的服务器切换 (fixed debug hosts); off in this build
    public static final boolean ONLINE = false;

    // 版本更新信息, appended to BASE_ONLINE_URL
    public static final String UPDATE_IP = "/app/version.json";

    // 微信开放平台 AppID (placeholder: no WeChat account belongs to this build)
    public static final String WECHAT_APPID = "wx0123456789abcdef";

    /**
     * 渠道: 1 shows the plain payment history (parent/payment/my_pay_list), 2 the meal-fee orders
     * with their status tabs (parent/order/mealFeeOrder/list).
     */
    public static final int CHANNEL = 2;

    private static String readOnlineUrl() {
        String url = System.getProperty(PROPERTY_BASE_ONLINE_URL);
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_ONLINE_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
