/*
 * Callback for a confirmed time choice, passing the chosen Date and a View.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);

}
