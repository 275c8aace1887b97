package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;

/**
 * Message dialog with one confirm button: an optional title (hidden when empty), the message and
 * the button. The button closes the dialog and then runs the listener, if one is set.
 */
public class SingleDialog extends CustomDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mConfirmTv;
    private OnClickCommonDialogListener mOnClickCommonDialogListener;

    public SingleDialog(@NonNull Context context, String title, String content) {
        super(context);
        setContentView(R.layout.dialog_single);
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        mConfirmTv = findViewById(R.id.confirm_tv);

        if (TextUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }
        mContentTv.setText(content == null ? "" : content);

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickCommonDialogListener != null) {
                    mOnClickCommonDialogListener.onConfirmListener();
                }
            }
        });
    }

    /**
     * Replaces the button's default text; works before or after show().
     */
    public void setConfirmText(String confirmText) {
        mConfirmTv.setText(confirmText);
    }

    /**
     * The dialog has no cancel button: back or a touch outside closes it without the listener.
     */
    public void setOnClickListenerWithCancelAndConfirm(OnClickCommonDialogListener onClickCommonDialogListener) {
        this.mOnClickCommonDialogListener = onClickCommonDialogListener;
    }
}
