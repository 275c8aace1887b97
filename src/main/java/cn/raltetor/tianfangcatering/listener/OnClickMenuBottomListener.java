/*
 * Callback for a bottom menu click, given the clicked entry's position.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnClickMenuBottomListener {

    void onBottomClick(int position);
}
