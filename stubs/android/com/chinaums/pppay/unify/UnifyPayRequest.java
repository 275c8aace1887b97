package com.chinaums.pppay.unify;

/**
 * Stand-in for ChinaUMS's {@code com.chinaums.pppay.unify.UnifyPayRequest} (the ChinaUMS unified
 * pay plugin is not served here): a pay request, the channel and the order data from the pay
 * server.
 */
public class UnifyPayRequest {

    public static final String CHANNEL_WEIXIN = "01";

    public String payChannel;
    public String payData;
}
