package cn.raltetor.tianfangcatering.module.activities.paychoose;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * The pay order number made for an order (getPayOrderNO): data.payOrderNo.
 */
public class PayOrderNoBean extends BaseBean<PayBaseBean.DataBean> {
}
