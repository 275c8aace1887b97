/*
 * Callback passing the newly selected Date when a time selection changes.
 */
package cn.raltetor.tianfangcatering.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);

}
