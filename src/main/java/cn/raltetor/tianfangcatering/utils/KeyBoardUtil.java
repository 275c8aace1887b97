/*
 * Hides the soft keyboard by asking the input-method service to close input attached to the given
 * field's window.
 */
package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyBoardUtil {
    public static <E extends EditText> void hideKey(E editText, Context context) {
        // A null field does nothing; flag 0 hides the keyboard however it was opened.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
