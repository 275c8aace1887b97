/*
 * Opens the phone dialer with a number filled in; the user still places the call.
 */
package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 手机功能类
 */

public class PhoneUtil {

    public static void call(Context context, String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        // NEW_TASK lets a non-activity context start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
