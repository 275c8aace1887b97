/*
 * Item callback with two bean types: T for a click and K for a long click.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface OnItemClickCollectRVListener<T, K> {

    void onItemClick(View v, int position, T bean);

    void onItemLongClick(View v, int position, K bean);
}
