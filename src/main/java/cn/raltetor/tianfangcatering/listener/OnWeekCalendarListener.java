/*
 * Two callbacks: a page scroll with its start and end dates, and a clicked date string.
 */
package cn.raltetor.tianfangcatering.listener;

public interface OnWeekCalendarListener {

    void onScrollPagerListener(int position, String startDate, String endDate);

    void onItemClickListener(String selectData);
}
