package cn.raltetor.tianfangcatering.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class DPUtil {

    /**
     * dp to pixels at the context's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
