/*
 * Every accessor opens the same file through the application context, so values written through
 * one context are read back through any other. Each write changes a single key and saves it with
 * apply. A missing key reads as null, -1 or the caller's default, depending on the type.
 */
package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类: the app's settings and session data, in one private file.
 */
public class SPUtil {

    public static final String FILE_NAME = "tianfang_catering";

    /**
     * Taking the application context means whichever context is passed in, the same preferences
     * file is used.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once, so a following get sees the value, while the disk write
        // happens in the background and reports no failure.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * @return the stored string, or null when the key is absent
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * @return the stored int, or -1 when the key is absent
     */
    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as an absent key.
        return sp(context).getInt(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        // Removing a key that is absent does nothing.
        sp(context).edit().remove(key).apply();
    }
}
