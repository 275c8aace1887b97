/*
 * Callback for a dialog's confirm action, carrying the entered text string.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnClickInputTextDialogListener {

    void onConfirmListener(String text);
}
