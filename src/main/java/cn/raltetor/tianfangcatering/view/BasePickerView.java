package cn.raltetor.tianfangcatering.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.builder.PickerOptions;

/**
 * What both pickers share: a panel at the bottom of the screen with a cancel button, a title
 * and a confirm button over the wheels, laid over the decor view with a shade. Tapping the shade
 * or cancel closes it; confirm reports the selection ({@link #onSubmit(View)}) and closes it.
 */
public abstract class BasePickerView implements View.OnClickListener {

    protected final PickerOptions mPickerOptions;
    protected final Context mContext;
    private ViewGroup mRootView;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;
    }

    /**
     * Inflates the picker layout (its ids: picker_outer_fl, picker_content_ll, picker_topbar_rl,
     * picker_cancel_bt, picker_title_tv, picker_submit_bt) and applies the texts and colours.
     */
    protected void initViews(int layoutId) {
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(layoutId, getDecorView(), false);
        mRootView.setBackgroundColor(mPickerOptions.outSideColor);
        mRootView.setOnClickListener(this);
        // Taps on the panel itself must not reach the shade.
        findViewById(R.id.picker_content_ll).setClickable(true);
        findViewById(R.id.picker_content_ll).setBackgroundColor(mPickerOptions.bgColorWheel);
        findViewById(R.id.picker_topbar_rl).setBackgroundColor(mPickerOptions.bgColorTitle);

        TextView cancel = (TextView) findViewById(R.id.picker_cancel_bt);
        TextView title = (TextView) findViewById(R.id.picker_title_tv);
        TextView submit = (TextView) findViewById(R.id.picker_submit_bt);
        if (mPickerOptions.textContentCancel != null) {
            cancel.setText(mPickerOptions.textContentCancel);
        }
        if (mPickerOptions.textContentConfirm != null) {
            submit.setText(mPickerOptions.textContentConfirm);
        }
        title.setText(mPickerOptions.textContentTitle == null ? "" : mPickerOptions.textContentTitle);
        cancel.setTextColor(mPickerOptions.textColorCancel);
        submit.setTextColor(mPickerOptions.textColorConfirm);
        title.setTextColor(mPickerOptions.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /** Applies the wheel options (text size and colours, dividers, label mode) to a wheel. */
    protected void styleWheel(WheelView wheel) {
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setDividerColor(mPickerOptions.dividerColor);
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    private ViewGroup getDecorView() {
        if (mPickerOptions.decorView != null) {
            return mPickerOptions.decorView;
        }
        if (mContext instanceof Activity) {
            return ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        throw new IllegalStateException("a picker needs a decor view or an activity context");
    }

    /** Lays the picker over the decor view; does nothing while it already shows. */
    public void show() {
        if (isShowing()) {
            return;
        }
        getDecorView().addView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.bringToFront();
    }

    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    public void dismiss() {
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_submit_bt) {
            onSubmit(v);
        }
        dismiss();
    }

    /** Reports the current selection to the select listener; v is the confirm button. */
    protected abstract void onSubmit(View v);
}
