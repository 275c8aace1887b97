/*
 * The constructor builds the whole sheet: the window takes the full width through CustomDialog's
 * width share, sits at the bottom, and gets one click handler per target from bind, each holding
 * its own code. The listener field is read only at click time, so it may be set any time before a
 * tap.
 */
package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnClickShareDialogListener;

/**
 * Share target sheet at the bottom of the screen: WeChat (0), WeChat Moments (1), QQ (2) and
 * Sina Weibo (3), and cancel. A target closes the dialog and reports its number.
 */
public class SelectShareDialog extends CustomDialog {

    public static final int SHARE_WECHAT = 0;
    public static final int SHARE_WECHAT_MOMENTS = 1;
    public static final int SHARE_QQ = 2;
    public static final int SHARE_SINA_WEIBO = 3;

    private OnClickShareDialogListener mOnClickShareDialogListener;

    public SelectShareDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_select_share);
        // Ratio 1 makes CustomDialog.show give the window the full screen width.
        setWidthRatio(1f);
        Window window = getWindow();
        if (window != null) {
            // With no window the sheet keeps the theme's default position.
            window.setGravity(Gravity.BOTTOM);
        }
        bind(R.id.wechat_tv, SHARE_WECHAT);
        bind(R.id.moments_tv, SHARE_WECHAT_MOMENTS);
        bind(R.id.qq_tv, SHARE_QQ);
        bind(R.id.weibo_tv, SHARE_SINA_WEIBO);
        // Cancel closes the sheet without calling the listener.
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bind(int viewId, final int shareType) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the report; with no listener a target only closes it.
                dismiss();
                if (mOnClickShareDialogListener != null) {
                    mOnClickShareDialogListener.onConfirmListener(shareType);
                }
            }
        });
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnClickListenerWithCancelAndConfirm(OnClickShareDialogListener onClickShareDialogListener) {
        this.mOnClickShareDialogListener = onClickShareDialogListener;
    }
}
