package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Reply of pPay (the Alipay order string of an order); no screen reads it.
 */
public class AliPayBean {
}
