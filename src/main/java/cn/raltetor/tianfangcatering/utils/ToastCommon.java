/*
 * Every public call ends in either show or nativityToast, and both return at once on a null
 * context or empty message. Each then cancels the toast held in sToast, shows a new one and keeps
 * it there. show also swaps in a custom view from buildView and centres it on screen.
 */
package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示工具类. {@code toast} shows the message in a dark rounded box in the middle of the screen,
 * {@code toastSuccess} the same with a check mark above it, {@code nativityToast} the system's
 * own toast. A new message replaces the one still showing.
 */
public class ToastCommon {

    /**
     * The one toast still on screen, so the next call can cancel it; cancelCurrent sets it back to
     * null.
     */
    private static Toast sToast;

    public static void toast(Context context, String msg) {
        show(context, msg, false);
    }

    public static void toast(Context context, int resId) {
        show(context, context.getString(resId), false);
    }

    public static void toastSuccess(Context context, String msg) {
        show(context, msg, true);
    }

    public static void nativityToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancelCurrent();
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void nativityToast(Context context, int resId) {
        nativityToast(context, context.getString(resId));
    }

    private static void show(Context context, String msg, boolean success) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancelCurrent();
        // Both the toast and its view are built on the application context rather than the
        // caller's.
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        // The view from buildView takes the place of the default text view that makeText created.
        toast.setView(buildView(app, msg, success));
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Stored before show(), so a later call can cancel this toast even while it is still
        // showing.
        sToast = toast;
        toast.show();
    }

    private static void cancelCurrent() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static LinearLayout buildView(Context context, String msg, boolean success) {
        // 20 dp at the sides and 12 dp at top and bottom, converted to pixels by DPUtil.
        int padH = DPUtil.dp2px(context, 20);
        int padV = DPUtil.dp2px(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, so the black fill is about 80% opaque.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(DPUtil.dp2px(context, 8));
        layout.setBackgroundDrawable(background);
        // With the vertical layout, the 28 sp mark sits above the 15 sp message.
        if (success) {
            TextView mark = new TextView(context);
            mark.setText("\u2713");
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mark.setGravity(Gravity.CENTER);
            layout.addView(mark);
        }
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        return layout;
    }
}
