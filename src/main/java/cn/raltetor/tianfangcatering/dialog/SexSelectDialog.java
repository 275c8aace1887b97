package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;

import java.util.List;

/**
 * Single-choice list under a title (used for the child's sex: index 0 man, 1 woman). The current
 * choice carries the selected mark; tapping a row closes the dialog and reports its index.
 */
public class SexSelectDialog extends CustomDialog {

    private Context mContext;
    private TextView mTitleTv;
    private LinearLayout mLl;
    private OnItemSelectedListener mOnItemSelectedListener;

    public SexSelectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_sex_select);
        this.mContext = context;
        mTitleTv = findViewById(R.id.title_tv);
        mLl = findViewById(R.id.ll);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    /**
     * One row per name; selectedIndex marks a row, an index outside the list (no choice yet)
     * marks none.
     */
    public void setData(List<String> names, int selectedIndex) {
        mLl.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            View view = View.inflate(mContext, R.layout.dialog_item_samplecheck, null);
            TextView textView = view.findViewById(R.id.tv);
            ImageView imageView = view.findViewById(R.id.iv);
            textView.setText(names.get(i));
            imageView.setImageResource(i == selectedIndex ? R.mipmap.ic_child_select : R.mipmap.ic_child_defaut);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(index);
                    }
                }
            });
            mLl.addView(view);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }
}
