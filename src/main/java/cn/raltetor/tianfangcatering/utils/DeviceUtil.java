package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

    /**
     * The system status bar's height in pixels (the framework's {@code status_bar_height}), or the
     * usual 24dp when the framework does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return DPUtil.dp2px(context, 24);
    }
}
