package cn.raltetor.tianfangcatering.utils;

/**
 * 参数常量
 */

public class LanguageConstants {
    //简体中文
    public static final String SIMPLIFIED_CHINESE = "zh";
    //英语
    public static final String ENGLISH = "en";

}
