/*
 * Callback reporting a position together with an integer type code.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnPieceListener {

    void onPieceListener(int position, int type);
}
