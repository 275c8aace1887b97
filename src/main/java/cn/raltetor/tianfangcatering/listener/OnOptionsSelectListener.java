/*
 * Callback for a confirmed three-column picker choice, with each column's index and a View.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);

}
