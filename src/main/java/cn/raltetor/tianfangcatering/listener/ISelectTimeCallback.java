/*
 * Callback with no arguments, invoked when a time selection changes.
 */
package cn.raltetor.tianfangcatering.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
