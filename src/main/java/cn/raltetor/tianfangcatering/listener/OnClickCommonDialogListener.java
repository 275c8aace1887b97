/*
 * Callback with no arguments for a dialog's confirm action.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnClickCommonDialogListener {

    void onConfirmListener();
}
