/*
 * Generic item-click callback giving the clicked View, its position and its bean.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface OnItemClickArticleListRVListener<T> {

    void onItemClick(View v, int position, T bean);
}
