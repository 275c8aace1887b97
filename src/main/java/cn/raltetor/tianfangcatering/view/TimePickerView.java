package cn.raltetor.tianfangcatering.view;

import android.view.View;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.builder.PickerOptions;
import cn.raltetor.tianfangcatering.builder.TimePickerBuilder;
import cn.raltetor.tianfangcatering.listener.ISelectTimeCallback;
import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker of three wheels, year (1900 to 2100), month and day, made by
 * {@link TimePickerBuilder}. The day wheel follows the month and year (28 to 31 days). It opens on
 * the builder's date, else today. Confirm calls the {@code OnTimeSelectListener} with the chosen
 * day at 00:00 local time; a test or caller can pick with {@link #setDate(Calendar)} and then
 * click {@code R.id.picker_submit_bt}.
 */
public class TimePickerView extends BasePickerView {

    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2100;

    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;

    /** Called when the year or month wheel changes; the day wheel is refit from the wheels. */
    private final ISelectTimeCallback mSelectTimeCallback = new ISelectTimeCallback() {
        @Override
        public void onTimeSelectChanged() {
            fillDays(mDayWheel.getCurrentItem() + 1);
        }
    };

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews(R.layout.pickerview_options);
        mYearWheel = (WheelView) findViewById(R.id.picker_options1_wv);
        mMonthWheel = (WheelView) findViewById(R.id.picker_options2_wv);
        mDayWheel = (WheelView) findViewById(R.id.picker_options3_wv);
        styleWheel(mYearWheel);
        styleWheel(mMonthWheel);
        styleWheel(mDayWheel);
        mYearWheel.setLabel(mContext.getString(R.string.pickerview_year), pickerOptions.isCenterLabel);
        mMonthWheel.setLabel(mContext.getString(R.string.pickerview_month), pickerOptions.isCenterLabel);
        mDayWheel.setLabel(mContext.getString(R.string.pickerview_day), pickerOptions.isCenterLabel);

        mYearWheel.setItems(numbers(START_YEAR, END_YEAR));
        mMonthWheel.setItems(numbers(1, 12));
        OnItemSelectedListener timeChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectTimeCallback.onTimeSelectChanged();
            }
        };
        mYearWheel.setOnItemSelectedListener(timeChanged);
        mMonthWheel.setOnItemSelectedListener(timeChanged);

        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** Refits the day wheel to the selected month and selects day (clamped to the month). */
    private void fillDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + mYearWheel.getCurrentItem(), mMonthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDayWheel.getItemsCount() != days) {
            mDayWheel.setItems(numbers(1, days));
        }
        mDayWheel.setCurrentItem(day - 1);
    }

    /** Shows that date (its year clamped to the wheel's range). */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        int year = Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR)));
        mYearWheel.setCurrentItem(year - START_YEAR);
        mMonthWheel.setCurrentItem(date.get(Calendar.MONTH));
        fillDays(date.get(Calendar.DAY_OF_MONTH));
    }

    /** The selected day at 00:00 local time. */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + mYearWheel.getCurrentItem(), mMonthWheel.getCurrentItem(),
                mDayWheel.getCurrentItem() + 1, 0, 0, 0);
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getSelectedDate(), v);
        }
    }
}
