package com.chinaums.pppay.unify;

/**
 * Stand-in for ChinaUMS's {@code com.chinaums.pppay.unify.UnifyPayRequest} (the ChinaUMS unified
 * pay plugin is not served here): a pay request, the channel and the order data from the pay
 * server.
 */
public class UnifyPayRequest {

    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";
    public static final String CHANNEL_UMSPAY = "03";
    public static final String CHANNEL_ALIPAY_MINI_PROGRAM = "04";

    public String payChannel;
    public String payData;
}
