package cn.raltetor.tianfangcatering.network;

/**
 * 请求结果code
 */
public class HttpResponseCode {
    // 请求成功
    public static final int STATUS_OK = 100000;
    // token相关
    public static final int STATUS_TOKEN = 400001;
}
