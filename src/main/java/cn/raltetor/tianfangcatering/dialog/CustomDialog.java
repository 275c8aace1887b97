package cn.raltetor.tianfangcatering.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cn.raltetor.tianfangcatering.R;

/**
 * Dialog on the app's dialog theme whose window takes a fixed share of the screen width, so the
 * content does not shrink to its text on a floating window. The app's centred dialogs extend it.
 */
public class CustomDialog extends Dialog {

    /**
     * Share of the screen width the window takes, 0.8 unless a subclass changes it.
     */
    private float mWidthRatio = 0.8f;

    public CustomDialog(@NonNull Context context) {
        this(context, R.style.Permissiondialog);
    }

    public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * ratio in (0, 1]; values outside keep the current share.
     */
    public void setWidthRatio(float ratio) {
        if (ratio > 0 && ratio <= 1) {
            mWidthRatio = ratio;
        }
    }

    @Override
    public void show() {
        super.show();
        // The window exists once shown; its width is set every time, so a turned screen gets
        // the share of its new width.
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (metrics.widthPixels * mWidthRatio);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
