package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.raltetor.tianfangcatering.base.MyApplication;

/**
 * 网络状态工具类
 */
public class NetWorkUtil {

    /**
     * Whether the device has a connected network, asked of the application's
     * ConnectivityManager.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasNetWork() {
        Context context = MyApplication.getApplication();
        if (context == null) {
            // No application yet (nothing to ask): let the request itself find out.
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
