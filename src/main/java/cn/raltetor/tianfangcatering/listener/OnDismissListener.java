/*
 * Callback for a dismissal, passing an untyped Object that the listener must cast.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnDismissListener {

    void onDismiss(Object object);
}
