/*
 * String helpers: a JSON-syntax check using Gson, a null-or-empty test, and two Base64 encoders
 * with different output rules.
 */
package cn.raltetor.tianfangcatering.utils;

import android.util.Base64;

import com.google.gson.JsonParser;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * 判断是否是Json结构
     */
    public static boolean assertJson(String json) {
        boolean isJson = false;
        // Null and "" return false without parsing.
        if (json == null || "".equals(json))
            return isJson;
        try {
            // Any exception Gson throws while parsing lands in the catch, and the method returns
            // false.
            new JsonParser().parse(json);
            return true;
        } catch (Exception e) {
            //解析失败，不是Json结构
        }
        return isJson;
    }

    /**
     * 判断string是否为空
     *
     * @param str 源字符串
     * @return 是否为空
     */
    public static boolean isEmptyWithString(String str) {
        if (str == null || "".equals(str))
            return true;
        else return false;
    }

    /**
     * String字符串转base64
     *
     * @param str 源字符串
     * @return base64字符串
     */
    public static String stringToBase64(String str) {
        // getBytes() uses the platform default charset, and NO_WRAP keeps the output on one line;
        // a null str throws.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    public static String byteToBase64(byte[] bytes) {
        // This uses the URL-safe alphabet ('-' and '_') with no padding: 2 bytes give 3 characters
        // instead of 4 ending in "=".
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

}
