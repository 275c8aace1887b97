package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Reply of gWechatPay (the WeChat pay request of an order); no screen reads it.
 */
public class WechatPayBean {
}
