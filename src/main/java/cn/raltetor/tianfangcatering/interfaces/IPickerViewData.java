/*
 * Supplies the text a picker view displays for one data item.
 */
package cn.raltetor.tianfangcatering.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
