/*
 * Item-click callback whose int type is one of four constants: select, pay, delete or edit.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface OnItemClickChildInfoRVListener<T> {
    int TYPE_SELECT = 0;

    int TYPE_PAY = 1;

    int TYPE_DELETE = 2;

    int TYPE_EDIT = 3;

    void onItemClick(int type, View v, int position, T bean);
}
