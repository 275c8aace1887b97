/*
 * Item-click callback whose type argument is TYPE_REFUSE (0) or TYPE_AGREE (1).
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface OnItemClickMessageCenterRVListener<T> {

    int TYPE_REFUSE = 0;
    int TYPE_AGREE = 1;
    void onItemClick(View v, int position, T bean, int type);
}
