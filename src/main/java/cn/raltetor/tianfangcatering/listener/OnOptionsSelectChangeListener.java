/*
 * Callback for a change in a three-column picker, given each column's index.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int option2, int options3);

}
