/*
 * Builds a confirm dialog from the dialog_common layout and fills its title, question and second
 * line in the constructor. The confirm button's click handler reads the listener field when it
 * fires, so the listener can be set with the setter any time before the click.
 */
package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;

/**
 * Confirm dialog with cancel and confirm buttons: a title, the question and a second, smaller
 * line (hidden when empty). Cancel only closes it; confirm closes it and runs the listener.
 */
public class CommonDialog extends CustomDialog {

    /**
     * Null until the setter is called; confirm then only closes the dialog.
     */
    private OnClickCommonDialogListener mOnClickCommonDialogListener;

    public CommonDialog(@NonNull Context context, String title, String content, String subContent) {
        super(context);
        setContentView(R.layout.dialog_common);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView contentTv = findViewById(R.id.content_tv);
        TextView subContentTv = findViewById(R.id.sub_content_tv);

        // An empty or null title hides the title row, but the question row always stays visible,
        // with a null question shown as empty text.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        contentTv.setText(content == null ? "" : content);
        if (TextUtils.isEmpty(subContent)) {
            subContentTv.setVisibility(View.GONE);
        } else {
            subContentTv.setText(subContent);
        }

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs after it has closed.
                dismiss();
                if (mOnClickCommonDialogListener != null) {
                    mOnClickCommonDialogListener.onConfirmListener();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes confirm only close the dialog.
     */
    public void setOnClickListenerWithCancelAndConfirm(OnClickCommonDialogListener onClickCommonDialogListener) {
        this.mOnClickCommonDialogListener = onClickCommonDialogListener;
    }
}
