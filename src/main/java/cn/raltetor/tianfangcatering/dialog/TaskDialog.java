package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Version update dialog, made by its Builder: a title, a line naming the new version, the
 * release notes (one paragraph per entry) and the upgrade button. An optional update (up type 1)
 * also has a 'later' button; a forced one (up type 0) has only the upgrade button and can't be
 * cancelled. Both buttons report to the one listener with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public class TaskDialog extends CustomDialog {

    /**
     * Up type of a forced update: no 'later' button.
     */
    public static final int UP_TYPE_FORCE = 0;
    /**
     * Up type of an update that can be put off.
     */
    public static final int UP_TYPE_OPTIONAL = 1;

    private TaskDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_task);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mTitleContent;
        private List<String> mContent = new ArrayList<>();
        private int mUpType = UP_TYPE_OPTIONAL;
        private String mPositiveText;
        private DialogInterface.OnClickListener mOnClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTitleContent(String titleContent) {
            this.mTitleContent = titleContent;
            return this;
        }

        /**
         * Each entry becomes its own paragraph; null entries are skipped.
         */
        public Builder setContent(List<String> content) {
            this.mContent = content == null ? new ArrayList<String>() : content;
            return this;
        }

        /**
         * 0 ({@link #UP_TYPE_FORCE}) for a forced update, anything else can be put off.
         */
        public Builder setUpType(int upType) {
            this.mUpType = upType;
            return this;
        }

        /**
         * text is the upgrade button's text (the default when empty). The listener gets
         * BUTTON_POSITIVE from it and BUTTON_NEGATIVE from 'later'; without a listener either
         * button just closes the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.mPositiveText = text;
            this.mOnClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final TaskDialog dialog = new TaskDialog(mContext);
            TextView titleTv = dialog.findViewById(R.id.title_tv);
            TextView titleContentTv = dialog.findViewById(R.id.title_content_tv);
            LinearLayout contentLl = dialog.findViewById(R.id.content_ll);
            Button positiveBt = dialog.findViewById(R.id.positive_bt);
            Button negativeBt = dialog.findViewById(R.id.negative_bt);

            if (TextUtils.isEmpty(mTitle)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(mTitle);
            }
            if (TextUtils.isEmpty(mTitleContent)) {
                titleContentTv.setVisibility(View.GONE);
            } else {
                titleContentTv.setText(mTitleContent);
            }

            contentLl.removeAllViews();
            for (String paragraph : mContent) {
                if (paragraph == null) {
                    continue;
                }
                TextView tv = (TextView) View.inflate(mContext, R.layout.dialog_item_task_content, null);
                tv.setText(paragraph);
                contentLl.addView(tv);
            }

            if (!TextUtils.isEmpty(mPositiveText)) {
                positiveBt.setText(mPositiveText);
            }
            positiveBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            if (mUpType == UP_TYPE_FORCE) {
                negativeBt.setVisibility(View.GONE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                negativeBt.setVisibility(View.VISIBLE);
                negativeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        report(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            return dialog;
        }

        private void report(TaskDialog dialog, int which) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(dialog, which);
            } else {
                dialog.dismiss();
            }
        }
    }
}
