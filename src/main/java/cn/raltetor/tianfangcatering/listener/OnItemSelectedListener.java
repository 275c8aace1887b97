/*
 * Callback reporting the index of the item a user has selected.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
