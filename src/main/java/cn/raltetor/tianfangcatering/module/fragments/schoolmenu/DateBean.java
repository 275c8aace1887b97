package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * Meal-day flags for the three calendar weeks (gListDate): one entry per day from the first
 * Sunday to the last Saturday, 0 for no meal and any other value for a day with meals.
 */
public class DateBean extends BaseBean<List<Integer>> {
}
