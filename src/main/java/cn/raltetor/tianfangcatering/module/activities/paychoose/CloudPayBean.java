package cn.raltetor.tianfangcatering.module.activities.paychoose;

/**
 * Reply of gCloudTN (the UnionPay transaction number of an order); no screen reads it.
 */
public class CloudPayBean {
}
