/*
 * Checks whether a list is null or empty.
 */
package cn.raltetor.tianfangcatering.utils;

import java.util.List;

/**
 * 集合工具类
 */

public class ListUtil {

    /**
     * 判断list集合为null或者为0
     */
    public static boolean isEmptyOrZero(List list) {
        // Null is tested first, so size() is never called on null.
        return (list == null || list.size() == 0);
    }

}
