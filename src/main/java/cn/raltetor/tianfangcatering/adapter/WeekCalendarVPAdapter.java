/*
 * Drives a ViewPager of week strips built from a list of Week objects, one page per list entry.
 * instantiateItem builds each page from shared adapter state: the selected cell (mPage, mWeek),
 * today's cell (mTodayPage, mTodayWeek) and the three indicator lists. A tap on a day reports that
 * day's date string to the OnWeekCalendarListener, restyles the attached pages through
 * setDefaulBg, highlights the tapped cell and stores it as the new selection. getCurrentDatePage
 * seeds both the selection and today by matching today's date string against each Week.
 * setPointList refills the indicators and, because getItemPosition returns POSITION_NONE, makes
 * the pager rebuild every page from the current state.
 */
package cn.raltetor.tianfangcatering.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnWeekCalendarListener;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.Week;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This pager adapter shows one page per Week, with seven day cells from Sunday to Saturday. It
 * tracks two positions: the selected day (mPage, mWeek) and today (mTodayPage, mTodayWeek). It
 * also shows per-day data indicators from three Sunday-first flag lists.
 */
public class WeekCalendarVPAdapter extends PagerAdapter{

    /**
     * Used only to resolve colour resources; inflation uses the container's own context.
     */
    private final Context mContext;
    /**
     * Backing list held by reference, not copied, so its size is the page count; a null list makes
     * getCount throw.
     */
    private List<Week> mWeekList;
    //选中
    private int mPage = -1;
    /**
     * Day index of the selected cell, 0 = Monday through 6 = Sunday, matching the cases in
     * instantiateItem; the -1 above and here matches no page and no case, so nothing is
     * highlighted.
     */
    private int mWeek = -1;
    //当前日期
    private int mTodayPage = -1;
    /**
     * Day index of today, 0 = Monday through 6 = Sunday, set only by getCurrentDatePage; while -1,
     * no cell gets the current-day border.
     */
    private int mTodayWeek = -1;
    /**
     * Called from every day-cell click without a null check, so it must be set through
     * setOnWeekCalendarListener before any page can be tapped.
     */
    private OnWeekCalendarListener mOnWeekCalendarListener;
    /**
     * Indicator flags for page 0, filled from elements 0-6 of setPointList's input; index 0 drives
     * the Sunday cell and indexes 1-6 drive Monday through Saturday.
     */
    public List<Boolean> mPointList = new ArrayList<>();
    /**
     * Indicator flags for page 1, filled from elements 7-13 of setPointList's input, with the same
     * Sunday-first order as mPointList.
     */
    public List<Boolean> mPointList2 = new ArrayList<>();
    /**
     * Indicator flags for page 2 and any later page, filled from elements 14-20 of setPointList's
     * input, so pages at index 3 or above repeat page 2's indicators.
     */
    public List<Boolean> mPointList3 = new ArrayList<>();

    /**
     * The list is stored as given; later changes to it only reach the pager after
     * notifyDataSetChanged.
     */
    public WeekCalendarVPAdapter(Context context, List<Week> list){
        mWeekList = list;
        this.mContext = context;
    }

    /**
     * Page count equals the number of Week entries; there is no wrapping or padding.
     */
    @Override
    public int getCount() {
        return mWeekList.size();
    }

    /**
     * Builds one page: fills the seven date labels, applies the indicator flags for this position,
     * highlights the selected cell if it lies on this page, frames today's cell, then wires the
     * seven click handlers. Every build starts from a fresh inflate, so all styling here is
     * recomputed from the fields rather than carried over from an earlier view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Final because the click handlers below capture it to report the tapped day's date
        // string.
        final Week week = mWeekList.get(position);
        // A null parent means the layout is not attached during inflation; the page is attached by
        // container.addView at the end.
        View vpItem = View.inflate(container.getContext(), R.layout.calendar_item_weekmenuactivity, null);
        //Monday
        final LinearLayout ll01 = vpItem.findViewById(R.id.mondaydate_ll);
        LinearLayout llon01 = vpItem.findViewById(R.id.mondaydateon_ll);
        final TextView tvWeek01 = vpItem.findViewById(R.id.mondayweek_tv);
        final TextView tv01 = vpItem.findViewById(R.id.mondaydate_tv);
        final ImageView view01 = vpItem.findViewById(R.id.mondaydate_iv);
        // Label shows month and day joined by a slash, e.g. month 3 and day 7 give "3/7".
        tv01.setText(week.getMondayMonth()+"/"+week.getMondayDay());
        //Tuesday
        final LinearLayout ll02 = vpItem.findViewById(R.id.tuesdaydate_ll);
        LinearLayout llon02 = vpItem.findViewById(R.id.tuesdaydateon_ll);
        final TextView tvWeek02 = vpItem.findViewById(R.id.tuesdayweek_tv);
        final TextView tv02 = vpItem.findViewById(R.id.tuesdaydate_tv);
        final ImageView view02 = vpItem.findViewById(R.id.tuesdaydate_iv);
        tv02.setText(week.getTuesdayMonth()+"/"+week.getTuesdayDay());
        //Wednesday
        final LinearLayout ll03 = vpItem.findViewById(R.id.wednesdaydate_ll);
        LinearLayout llon03 = vpItem.findViewById(R.id.wednesdaydateon_ll);
        final TextView tvWeek03 = vpItem.findViewById(R.id.wednesdayweek_tv);
        final TextView tv03 = vpItem.findViewById(R.id.wednesdaydate_tv);
        final ImageView view03 = vpItem.findViewById(R.id.wednesdaydate_iv);
        tv03.setText(week.getWednesdayMonth()+"/"+week.getWednesdayDay());
        //Thursday
        final LinearLayout ll04 = vpItem.findViewById(R.id.thursdaydate_ll);
        LinearLayout llon04 = vpItem.findViewById(R.id.thursdaydateon_ll);
        final TextView tvWeek04 = vpItem.findViewById(R.id.thursdayweek_tv);
        final TextView tv04 = vpItem.findViewById(R.id.thursdaydate_tv);
        final ImageView view04 = vpItem.findViewById(R.id.thursdaydate_iv);
        tv04.setText(week.getThursdayMonth()+"/"+week.getThursdayDay());
        //Friday
        final LinearLayout ll05 = vpItem.findViewById(R.id.fridaydate_ll);
        LinearLayout llon05 = vpItem.findViewById(R.id.fridaydateon_ll);
        final TextView tvWeek05 = vpItem.findViewById(R.id.fridayweek_tv);
        final TextView tv05 = vpItem.findViewById(R.id.fridaydate_tv);
        final ImageView view05 = vpItem.findViewById(R.id.fridaydate_iv);
        tv05.setText(week.getFridayMonth()+"/"+week.getFridayDay());
        //Saturday
        final LinearLayout ll06 = vpItem.findViewById(R.id.saturdaydate_ll);
        LinearLayout llon06 = vpItem.findViewById(R.id.saturdaydateon_ll);
        final TextView tvWeek06 = vpItem.findViewById(R.id.saturdayweek_tv);
        final TextView tv06 = vpItem.findViewById(R.id.saturdaydate_tv);
        final ImageView view06 = vpItem.findViewById(R.id.saturdaydate_iv);
        tv06.setText(week.getSaturdayMonth()+"/"+week.getSaturdayDay());
        //Sunday
        final LinearLayout ll07 = vpItem.findViewById(R.id.sundaydate_ll);
        LinearLayout llon07 = vpItem.findViewById(R.id.sundaydateon_ll);
        final TextView tvWeek07 = vpItem.findViewById(R.id.sundayweek_tv);
        final TextView tv07 = vpItem.findViewById(R.id.sundaydate_tv);
        final ImageView view07 = vpItem.findViewById(R.id.sundaydate_iv);
        tv07.setText(week.getSundayMonth()+"/"+week.getSundayDay());

        //判断是否有数据，有则显示，无则隐藏
        if(position == 0) {
            // Cells with no matching entry, such as when the list holds fewer than seven flags,
            // keep the indicator visibility the layout gives them. INVISIBLE rather than GONE
            // keeps the cell's space, so columns stay aligned.
            for (int i = 0; i < mPointList.size(); i++) {
                Boolean point = mPointList.get(i);
                if (i == 1)
                    view01.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 2)
                    view02.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 3)
                    view03.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 4)
                    view04.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 5)
                    view05.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 6)
                    view06.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                // Index 0 is Sunday, so the flag list is Sunday-first while the cells are laid out
                // Monday-first; e.g. flags [true, false, ...] show the bowl only under Sunday.
                if (i == 0)
                    view07.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
            }
        }else if(position == 1){
            // Same mapping as the page-0 loop, reading the flags for the second page.
            for (int i = 0; i < mPointList2.size(); i++) {
                Boolean point = mPointList2.get(i);
                if (i == 1)
                    view01.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 2)
                    view02.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 3)
                    view03.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 4)
                    view04.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 5)
                    view05.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 6)
                    view06.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 0)
                    view07.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
            }
        }else{
            // Any position other than 0 or 1 lands here, so every page from index 2 onward shows
            // mPointList3.
            for (int i = 0; i < mPointList3.size(); i++) {
                Boolean point = mPointList3.get(i);
                if (i == 1)
                    view01.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 2)
                    view02.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 3)
                    view03.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 4)
                    view04.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 5)
                    view05.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 6)
                    view06.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
                if (i == 0)
                    view07.setVisibility(point ? View.VISIBLE : View.INVISIBLE);
            }
        }

        //选中日期高亮
        if(position == mPage) {
            // The selected cell gets the selection background, white texts and the highlighted
            // bowl. Only the page whose index equals mPage is styled, and mWeek 0 maps to Monday
            // while 6 maps to Sunday.
            switch (mWeek) {
                case 0:
                    ll01.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv01.setTextColor(mContext.getResources().getColor(R.color.white));
                    view01.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek01.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 1:
                    ll02.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv02.setTextColor(mContext.getResources().getColor(R.color.white));
                    view02.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek02.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 2:
                    ll03.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv03.setTextColor(mContext.getResources().getColor(R.color.white));
                    view03.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek03.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 3:
                    ll04.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv04.setTextColor(mContext.getResources().getColor(R.color.white));
                    view04.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek04.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 4:
                    ll05.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv05.setTextColor(mContext.getResources().getColor(R.color.white));
                    view05.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek05.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 5:
                    ll06.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv06.setTextColor(mContext.getResources().getColor(R.color.white));
                    view06.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek06.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 6:
                    ll07.setBackgroundResource(R.drawable.draw_calendar_select);
                    tv07.setTextColor(mContext.getResources().getColor(R.color.white));
                    view07.setImageResource(R.mipmap.ic_bowl_high);
                    tvWeek07.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
            }
        }

        //当前日期有背景边框
        if(position == mTodayPage) {
            // The current-day frame goes on the outer "on" layout, separate from the selection
            // background on the inner layout, so today and the selection can show on the same cell
            // at once. setDefaulBg never touches this frame, so it stays when another day is
            // tapped.
            switch (mTodayWeek){
                case 0:
                    llon01.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 1:
                    llon02.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 2:
                    llon03.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 3:
                    llon04.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 4:
                    llon05.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 5:
                    llon06.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
                case 6:
                    llon07.setBackgroundResource(R.drawable.draw_calendar_current);
                    break;
            }
        }

        //点击事件
        ll01.setOnClickListener(new View.OnClickListener() {
            // Each of the seven handlers follows the same order: notify the listener with the
            // day's date string, clear styling on the attached pages, style this cell, then record
            // the selection. The reset must come before the styling, or this cell would be cleared
            // too.
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getMondayDate());
                // Resets more than this page because the previous selection may sit on a
                // neighbouring page that is still attached.
                setDefaulBg(container);
                view01.setImageResource(R.mipmap.ic_bowl_high);
                ll01.setBackgroundResource(R.drawable.draw_calendar_select);
                tv01.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek01.setTextColor(mContext.getResources().getColor(R.color.white));
                // Recording the selection keeps the highlight when the page is rebuilt, e.g. after
                // setPointList calls notifyDataSetChanged.
                mPage = position;
                mWeek = 0;
            }
        });

        ll02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getTuesdayDate());
                setDefaulBg(container);
                view02.setImageResource(R.mipmap.ic_bowl_high);
                ll02.setBackgroundResource(R.drawable.draw_calendar_select);
                tv02.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek02.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 1;
            }
        });

        ll03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getWednesdayDate());
                setDefaulBg(container);
                view03.setImageResource(R.mipmap.ic_bowl_high);
                ll03.setBackgroundResource(R.drawable.draw_calendar_select);
                tv03.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek03.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 2;
            }
        });

        ll04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getThursdayDate());
                setDefaulBg(container);
                view04.setImageResource(R.mipmap.ic_bowl_high);
                ll04.setBackgroundResource(R.drawable.draw_calendar_select);
                tv04.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek04.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 3;
            }
        });

        ll05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getFridayDate());
                setDefaulBg(container);
                view05.setImageResource(R.mipmap.ic_bowl_high);
                ll05.setBackgroundResource(R.drawable.draw_calendar_select);
                tv05.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek05.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 4;
            }
        });

        ll06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getSaturdayDate());
                setDefaulBg(container);
                view06.setImageResource(R.mipmap.ic_bowl_high);
                ll06.setBackgroundResource(R.drawable.draw_calendar_select);
                tv06.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek06.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 5;
            }
        });

        ll07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWeekCalendarListener.onItemClickListener(week.getSundayDate());
                setDefaulBg(container);
                view07.setImageResource(R.mipmap.ic_bowl_high);
                ll07.setBackgroundResource(R.drawable.draw_calendar_select);
                tv07.setTextColor(mContext.getResources().getColor(R.color.white));
                tvWeek07.setTextColor(mContext.getResources().getColor(R.color.white));
                mPage = position;
                mWeek = 6;
            }
        });

        // The returned view itself serves as the page key, which isViewFromObject relies on.
        container.addView(vpItem);
        return vpItem;
    }

    /**
     * Pages are keyed by their own root view, so identity comparison suffices.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The key is the root view returned by instantiateItem, so it is removed directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 得到当前页
     */
    public int getCurrentDatePage(){
        // Finds the page containing today and seeds both the selection and today state from it.
        // java.sql.Date.toString yields the yyyy-mm-dd form, so Week's date strings must use
        // exactly that form for a match. The result is -1 when no week contains today, leaving all
        // four state fields untouched. No rebuild is triggered, so the new state appears only on
        // pages built afterwards.
        Date date = new Date(System.currentTimeMillis());
        String currentdate = date.toString();

        // The first matching week wins; a date listed in more than one Week would resolve to the
        // lowest index.
        for (int i = 0; i < mWeekList.size(); i++) {
            Week week = mWeekList.get(i);
            //判断是否相等
            if(week.getMondayDate().equals(currentdate)
                    || week.getTuesdayDate().equals(currentdate)
                    || week.getWednesdayDate().equals(currentdate)
                    || week.getThursdayDate().equals(currentdate)
                    || week.getFridayDate().equals(currentdate)
                    || week.getSaturdayDate().equals(currentdate)
                    || week.getSundayDate().equals(currentdate)){
                // Today starts out selected, so the first build of this page both highlights and
                // frames the same cell.
                mPage = i;
                mTodayPage = i;
                //得到当前周几
                Calendar mCalendar=Calendar.getInstance();
                // The day of week comes from a fresh Calendar instead of the matched Week field,
                // so this relies on the system clock and default time zone agreeing with the Date
                // created above.
                int weeksource = mCalendar.get(Calendar.DAY_OF_WEEK);
                // Converts Calendar's Sunday = 1 through Saturday = 7 to the adapter's
                // Monday-first index. Monday 2 gives 0, Saturday 7 gives 5, and Sunday 1 gives -1,
                // which is replaced by 6.
                weeksource = weeksource-2 < 0 ? 6 : weeksource-2;
                mWeek = weeksource;
                mTodayWeek = weeksource;
                return i;
            }
        }
        // No week in the list contains today.
        return -1;
    }

    /**
     * 判断是否有数据
     *
     * @param list
     */
    private void initPoints(List<Long> list , String curdate){

        // Appends exactly one flag to mPointList: true as soon as any timestamp, converted by
        // TimeUtil.convertTime, equals curdate, otherwise false. An empty list yields false. The
        // early return stops a second match from adding a duplicate flag.
        for (int i = 0; i < list.size(); i++) {
            Long aLong = list.get(i);
            String date = TimeUtil.convertTime(aLong);
            //为当天有数据
            if (curdate.equals(date)) {
                mPointList.add(true);
                return;
            }
        }
        // Reached only when no timestamp matched, so each call still adds one entry.
        mPointList.add(false);
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, which
     * is how new indicator flags and selection state reach views already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Page index of the current selection, or -1 if nothing has been selected or seeded yet.
     */
    public int getPage(){
        return mPage;
    }

    /**
     * Day index of the current selection, 0 = Monday through 6 = Sunday, or -1 if unset.
     */
    public int getWeek() {
        return mWeek;
    }

    /**
     * 默认值
     */
    private void setDefaulBg(ViewGroup container){
        // Returns up to three attached pages to the unselected look: default bowl image, no
        // selection background, black day and date texts. It works on whatever views sit at child
        // indexes 0-2 of the container and skips a missing one. Indicator visibility and the
        // current-day frame stay as they are.
        View view01 = container.getChildAt(0);
        View view02 = container.getChildAt(1);
        View view03 = container.getChildAt(2);
        // The same reset is repeated for each of the three child slots; each block looks up views
        // by id, so it assumes every child was inflated from the week layout.
        if (view01 != null) {
            ImageView view1 = view01.findViewById(R.id.mondaydate_iv);
            ImageView view2 = view01.findViewById(R.id.tuesdaydate_iv);
            ImageView view3 = view01.findViewById(R.id.wednesdaydate_iv);
            ImageView view4 = view01.findViewById(R.id.thursdaydate_iv);
            ImageView view5 = view01.findViewById(R.id.fridaydate_iv);
            ImageView view6 = view01.findViewById(R.id.saturdaydate_iv);
            ImageView view7 = view01.findViewById(R.id.sundaydate_iv);
            view1.setImageResource(R.mipmap.ic_bowl_defaul);
            view2.setImageResource(R.mipmap.ic_bowl_defaul);
            view3.setImageResource(R.mipmap.ic_bowl_defaul);
            view4.setImageResource(R.mipmap.ic_bowl_defaul);
            view5.setImageResource(R.mipmap.ic_bowl_defaul);
            view6.setImageResource(R.mipmap.ic_bowl_defaul);
            view7.setImageResource(R.mipmap.ic_bowl_defaul);
            LinearLayout ll01 = view01.findViewById(R.id.mondaydate_ll);
            LinearLayout ll02 = view01.findViewById(R.id.tuesdaydate_ll);
            LinearLayout ll03 = view01.findViewById(R.id.wednesdaydate_ll);
            LinearLayout ll04 = view01.findViewById(R.id.thursdaydate_ll);
            LinearLayout ll05 = view01.findViewById(R.id.fridaydate_ll);
            LinearLayout ll06 = view01.findViewById(R.id.saturdaydate_ll);
            LinearLayout ll07 = view01.findViewById(R.id.sundaydate_ll);
            ll01.setBackground(null);
            ll02.setBackground(null);
            ll03.setBackground(null);
            ll04.setBackground(null);
            ll05.setBackground(null);
            ll06.setBackground(null);
            ll07.setBackground(null);
            TextView tvWeek01 = view01.findViewById(R.id.mondayweek_tv);
            TextView tvWeek02 = view01.findViewById(R.id.tuesdayweek_tv);
            TextView tvWeek03 = view01.findViewById(R.id.wednesdayweek_tv);
            TextView tvWeek04 = view01.findViewById(R.id.thursdayweek_tv);
            TextView tvWeek05 = view01.findViewById(R.id.fridayweek_tv);
            TextView tvWeek06 = view01.findViewById(R.id.saturdayweek_tv);
            TextView tvWeek07 = view01.findViewById(R.id.sundayweek_tv);
            tvWeek01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek07.setTextColor(mContext.getResources().getColor(R.color.color_black));
            TextView tv01 = view01.findViewById(R.id.mondaydate_tv);
            TextView tv02 = view01.findViewById(R.id.tuesdaydate_tv);
            TextView tv03 = view01.findViewById(R.id.wednesdaydate_tv);
            TextView tv04 = view01.findViewById(R.id.thursdaydate_tv);
            TextView tv05 = view01.findViewById(R.id.fridaydate_tv);
            TextView tv06 = view01.findViewById(R.id.saturdaydate_tv);
            TextView tv07 = view01.findViewById(R.id.sundaydate_tv);
            tv01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv07.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
        // Second child slot; absent when fewer than two pages are attached.
        if (view02 != null) {
            ImageView view1 = view02.findViewById(R.id.mondaydate_iv);
            ImageView view2 = view02.findViewById(R.id.tuesdaydate_iv);
            ImageView view3 = view02.findViewById(R.id.wednesdaydate_iv);
            ImageView view4 = view02.findViewById(R.id.thursdaydate_iv);
            ImageView view5 = view02.findViewById(R.id.fridaydate_iv);
            ImageView view6 = view02.findViewById(R.id.saturdaydate_iv);
            ImageView view7 = view02.findViewById(R.id.sundaydate_iv);
            view1.setImageResource(R.mipmap.ic_bowl_defaul);
            view2.setImageResource(R.mipmap.ic_bowl_defaul);
            view3.setImageResource(R.mipmap.ic_bowl_defaul);
            view4.setImageResource(R.mipmap.ic_bowl_defaul);
            view5.setImageResource(R.mipmap.ic_bowl_defaul);
            view6.setImageResource(R.mipmap.ic_bowl_defaul);
            view7.setImageResource(R.mipmap.ic_bowl_defaul);
            LinearLayout ll01 = view02.findViewById(R.id.mondaydate_ll);
            LinearLayout ll02 = view02.findViewById(R.id.tuesdaydate_ll);
            LinearLayout ll03 = view02.findViewById(R.id.wednesdaydate_ll);
            LinearLayout ll04 = view02.findViewById(R.id.thursdaydate_ll);
            LinearLayout ll05 = view02.findViewById(R.id.fridaydate_ll);
            LinearLayout ll06 = view02.findViewById(R.id.saturdaydate_ll);
            LinearLayout ll07 = view02.findViewById(R.id.sundaydate_ll);
            ll01.setBackground(null);
            ll02.setBackground(null);
            ll03.setBackground(null);
            ll04.setBackground(null);
            ll05.setBackground(null);
            ll06.setBackground(null);
            ll07.setBackground(null);
            TextView tvWeek01 = view02.findViewById(R.id.mondayweek_tv);
            TextView tvWeek02 = view02.findViewById(R.id.tuesdayweek_tv);
            TextView tvWeek03 = view02.findViewById(R.id.wednesdayweek_tv);
            TextView tvWeek04 = view02.findViewById(R.id.thursdayweek_tv);
            TextView tvWeek05 = view02.findViewById(R.id.fridayweek_tv);
            TextView tvWeek06 = view02.findViewById(R.id.saturdayweek_tv);
            TextView tvWeek07 = view02.findViewById(R.id.sundayweek_tv);
            tvWeek01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek07.setTextColor(mContext.getResources().getColor(R.color.color_black));
            TextView tv01 = view02.findViewById(R.id.mondaydate_tv);
            TextView tv02 = view02.findViewById(R.id.tuesdaydate_tv);
            TextView tv03 = view02.findViewById(R.id.wednesdaydate_tv);
            TextView tv04 = view02.findViewById(R.id.thursdaydate_tv);
            TextView tv05 = view02.findViewById(R.id.fridaydate_tv);
            TextView tv06 = view02.findViewById(R.id.saturdaydate_tv);
            TextView tv07 = view02.findViewById(R.id.sundaydate_tv);
            tv01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv07.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
        // Third child slot; absent when fewer than three pages are attached.
        if (view03 != null) {
            ImageView view1 = view03.findViewById(R.id.mondaydate_iv);
            ImageView view2 = view03.findViewById(R.id.tuesdaydate_iv);
            ImageView view3 = view03.findViewById(R.id.wednesdaydate_iv);
            ImageView view4 = view03.findViewById(R.id.thursdaydate_iv);
            ImageView view5 = view03.findViewById(R.id.fridaydate_iv);
            ImageView view6 = view03.findViewById(R.id.saturdaydate_iv);
            ImageView view7 = view03.findViewById(R.id.sundaydate_iv);
            view1.setImageResource(R.mipmap.ic_bowl_defaul);
            view2.setImageResource(R.mipmap.ic_bowl_defaul);
            view3.setImageResource(R.mipmap.ic_bowl_defaul);
            view4.setImageResource(R.mipmap.ic_bowl_defaul);
            view5.setImageResource(R.mipmap.ic_bowl_defaul);
            view6.setImageResource(R.mipmap.ic_bowl_defaul);
            view7.setImageResource(R.mipmap.ic_bowl_defaul);
            LinearLayout ll01 = view03.findViewById(R.id.mondaydate_ll);
            LinearLayout ll02 = view03.findViewById(R.id.tuesdaydate_ll);
            LinearLayout ll03 = view03.findViewById(R.id.wednesdaydate_ll);
            LinearLayout ll04 = view03.findViewById(R.id.thursdaydate_ll);
            LinearLayout ll05 = view03.findViewById(R.id.fridaydate_ll);
            LinearLayout ll06 = view03.findViewById(R.id.saturdaydate_ll);
            LinearLayout ll07 = view03.findViewById(R.id.sundaydate_ll);
            ll01.setBackground(null);
            ll02.setBackground(null);
            ll03.setBackground(null);
            ll04.setBackground(null);
            ll05.setBackground(null);
            ll06.setBackground(null);
            ll07.setBackground(null);
            TextView tvWeek01 = view03.findViewById(R.id.mondayweek_tv);
            TextView tvWeek02 = view03.findViewById(R.id.tuesdayweek_tv);
            TextView tvWeek03 = view03.findViewById(R.id.wednesdayweek_tv);
            TextView tvWeek04 = view03.findViewById(R.id.thursdayweek_tv);
            TextView tvWeek05 = view03.findViewById(R.id.fridayweek_tv);
            TextView tvWeek06 = view03.findViewById(R.id.saturdayweek_tv);
            TextView tvWeek07 = view03.findViewById(R.id.sundayweek_tv);
            tvWeek01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvWeek07.setTextColor(mContext.getResources().getColor(R.color.color_black));
            TextView tv01 = view03.findViewById(R.id.mondaydate_tv);
            TextView tv02 = view03.findViewById(R.id.tuesdaydate_tv);
            TextView tv03 = view03.findViewById(R.id.wednesdaydate_tv);
            TextView tv04 = view03.findViewById(R.id.thursdaydate_tv);
            TextView tv05 = view03.findViewById(R.id.fridaydate_tv);
            TextView tv06 = view03.findViewById(R.id.saturdaydate_tv);
            TextView tv07 = view03.findViewById(R.id.sundaydate_tv);
            tv01.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv02.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv03.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv04.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv05.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv06.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tv07.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Splits a flat per-day count list into the three page lists, seven entries each, and then
     * rebuilds the pages. Any non-zero value becomes true, e.g. [0, 2, 0, ...] marks only index 1,
     * which is Monday on page 0. Elements from index 21 onward are ignored, and a null element
     * throws when it is unboxed.
     */
    public void setPointList(List<Integer> day) {
        // Clearing first means a shorter input leaves the missing days without flags, so those
        // cells keep the layout's default visibility rather than old values.
        mPointList.clear();
        mPointList2.clear();
        mPointList3.clear();
        for (int i = 0; i < day.size(); i++) {
            Integer integer = day.get(i);
            // Each range of seven consecutive elements fills one page's list in order, so list
            // index = element index minus 0, 7 or 14.
            if (i>=0 && i<7){
                mPointList.add(integer!= 0? true:false);
            }else if (i>=7 && i < 14){
                mPointList2.add(integer!= 0? true:false);
            }else if (i>=14 && i< 21){
                mPointList3.add(integer!= 0? true:false);
            }
        }
        // Together with getItemPosition returning POSITION_NONE, this re-runs instantiateItem for
        // every page with the new flags.
        notifyDataSetChanged();
    }

    /**
     * Must be called before the user can tap a day, since every click handler calls this listener
     * directly.
     */
    public void setOnWeekCalendarListener(OnWeekCalendarListener listener){
        mOnWeekCalendarListener = listener;
    }
}
