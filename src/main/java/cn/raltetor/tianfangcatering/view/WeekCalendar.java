package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.raltetor.tianfangcatering.adapter.WeekCalendarVPAdapter;
import cn.raltetor.tianfangcatering.listener.OnWeekCalendarListener;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.Week;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import java.util.List;

/**
 * The three-week calendar strip (last, this and next week from {@link TimeUtil#initWeekList()}),
 * one page per week through {@link WeekCalendarVPAdapter}. It opens on this week with today
 * selected. Tapping a day reports it through {@link OnWeekCalendarListener#onItemClickListener};
 * turning to a page reports that week's first (Sunday) and last (Saturday) dates through
 * {@link OnWeekCalendarListener#onScrollPagerListener}. The height wraps the day cells.
 */
public class WeekCalendar extends ViewPager {

    private final List<Week> mWeekList;
    private final WeekCalendarVPAdapter mAdapter;
    private OnWeekCalendarListener mOnWeekCalendarListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekList = TimeUtil.initWeekList();
        mAdapter = new WeekCalendarVPAdapter(context, mWeekList);
        // Every page stays attached, so a tap clears the selection on all of them.
        setOffscreenPageLimit(Math.max(1, mWeekList.size() - 1));
        setAdapter(mAdapter);
        int todayPage = mAdapter.getCurrentDatePage();
        if (todayPage >= 0) {
            setCurrentItem(todayPage, false);
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnWeekCalendarListener != null && position >= 0 && position < mWeekList.size()) {
                    Week week = mWeekList.get(position);
                    mOnWeekCalendarListener.onScrollPagerListener(position, week.getSundayDate(), week.getSaturdayDate());
                }
            }
        });
    }

    /**
     * Must be set before the first tap on a day.
     */
    public void setOnWeekCalendarListener(OnWeekCalendarListener listener) {
        mOnWeekCalendarListener = listener;
        mAdapter.setOnWeekCalendarListener(listener);
    }

    /**
     * Day flags over the three weeks, Sunday-first, 21 entries: non-zero shows the meal dot.
     */
    public void setPointList(List<Integer> day) {
        mAdapter.setPointList(day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager does not wrap its pages; with a wrap_content height it takes the tallest.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The first pass creates the pages; then they are measured at the pager's width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
