/*
 * Callback for a dismissal that reports an integer code and a message string.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnPayloadingDissmissListener {

    void onDissmiss(int code, String message);
}
