/*
 * Callback for a pop-up menu choice, giving the chosen entry's position.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnMenuPopListener {

    void onMenuPopListener(int position);
}
