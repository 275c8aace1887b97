/*
 * Callback for a banner event, given a type, a position and one BannersBean.DataBean item.
 */
package cn.raltetor.tianfangcatering.listener;

import cn.raltetor.tianfangcatering.module.fragments.health.BannersBean;

public interface OnBannerListener {

    void onBannerListener(int type, int position, BannersBean.DataBean bean);
}
