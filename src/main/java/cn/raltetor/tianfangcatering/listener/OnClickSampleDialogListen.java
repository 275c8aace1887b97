/*
 * Callback for a dialog click that passes back one ChildListBean.DataBean entry.
 */
package cn.raltetor.tianfangcatering.listener;

import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;

public interface OnClickSampleDialogListen {
    void onClickSampleDialog(ChildListBean.DataBean dataBean);
}
