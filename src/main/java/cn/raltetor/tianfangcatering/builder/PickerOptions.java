package cn.raltetor.tianfangcatering.builder;

import android.content.Context;
import android.view.ViewGroup;

import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What the picker builders collect for the pickers: listeners, where to show, texts, colours,
 * sizes and the first selection. Colours are ARGB ints, sizes sp.
 */
public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** The view the picker is laid over; null means the activity's content view. */
    public ViewGroup decorView;

    /** Null texts mean the defaults (no title, the app's confirm and cancel words). */
    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;

    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    /** The shade over the rest of the screen while the picker shows. */
    public int outSideColor = 0x60000000;

    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;

    /** Units beside the middle row only (true) or after every row (false). */
    public boolean isCenterLabel = true;
    /** When an upper wheel changes, the lower ones go back to their first item. */
    public boolean restoreItem = false;

    public int option1;
    public int option2;
    public int option3;

    /** The first date the time picker shows; null means today. */
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
