/*
 * Callback for a share dialog's confirm action, carrying an integer share type.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnClickShareDialogListener {

    void onConfirmListener(int shareType);
}
