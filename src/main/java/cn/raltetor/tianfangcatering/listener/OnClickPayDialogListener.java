/*
 * Callback for a pay dialog's confirm action, carrying an integer pay type.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnClickPayDialogListener {

    void onConfirmListener(int payType);
}
