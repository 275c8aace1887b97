/*
 * Tests the no-meal records list and the leave form against the stub server. Helpers sign a parent
 * in with one child at each school, file applications straight through the request interface, and
 * build screens that wait until their data has loaded. row() forces a layout pass so an adapter
 * position has a view to read. day() sets dates to midnight, so a row's shown range can be
 * compared with TimeUtil's formatting of the same Calendar. Pickers are driven by taking the
 * picker object from its submit button's click listener and setting its value before clicking.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.TimeUtil;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;
import cn.raltetor.tianfangcatering.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * No-meal records and the leave application against the stub server. Each test signs in its own
 * new parent (1395000xxxx) whose children go to 天府寄宿学校 (serves every day, 1 day ahead) and
 * 阳光小学 (weekdays, 2 days ahead); dates are taken in the next month, so they are always ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class MealRecordsTest {

    private static RequestInterface api() {
        return RetroftServiceManager.getService(RequestInterface.class);
    }

    /** Signs the phone in with a boarding-school child and a primary-school child; their ids. */
    private static String[] parent(String phone, String name) {
        TestBackend.login(RuntimeEnvironment.getApplication(), phone);
        // The first child's name ends in 舟 and the second's in 禾; the loop below tells their ids
        // apart by that ending.
        api().pAddChild(name + "舟", 1, "S003", "C03101", 2).toBlocking().first();
        api().pAddChild(name + "禾", 2, "S001", "C00102", 2).toBlocking().first();
        String[] ids = new String[2];
        for (MealChildBean.DataBean c : api().gMealsChildrens(0).toBlocking().first().getData()) {
            // ids[0] is the 舟 child at S003 and ids[1] the 禾 child at S001, whatever order the
            // server lists them in.
            ids[c.getStudentName().endsWith("舟") ? 0 : 1] = c.getStudentId();
        }
        return ids;
    }

    /** That day of the next month at 00:00. */
    private static Calendar day(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The month is added first; a dayOfMonth past that month's end would roll forward, since
        // Calendar is lenient. Called in March, day(21) gives April 21 at 00:00:00.000.
        c.add(Calendar.MONTH, 1);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), dayOfMonth, 0, 0, 0);
        // Milliseconds are cleared as well, so two calls for the same day give equal times, which
        // the edit intent check compares as strings.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String date(Calendar c) {
        return TimeUtil.convertTime(c.getTimeInMillis());
    }

    private static BaseBean apply(String studentId, Calendar start, Calendar end) {
        MealRecordBean.DataBean bean = new MealRecordBean.DataBean();
        bean.setStudentId(studentId);
        // Start and end are sent to the server as epoch milliseconds in string form.
        bean.setStartDate(String.valueOf(start.getTimeInMillis()));
        bean.setEndDate(String.valueOf(end.getTimeInMillis()));
        return api().applyNoMeal(bean).toBlocking().first();
    }

    private static MealRecordActivity records() {
        MealRecordActivity a = Robolectric.buildActivity(MealRecordActivity.class).setup().get();
        // Returns only once the first page has filled the adapter.
        await(() -> adapter(a).getItemCount() > 0);
        return a;
    }

    private static MealRecordAdapter adapter(MealRecordActivity a) {
        return (MealRecordAdapter) a.mCrv.getAdapter();
    }

    /** The laid-out row of an adapter position. */
    private static View row(MealRecordActivity a, int pos) {
        // Scrolling alone creates no holder; the exact 1080×1920 measure and layout make the
        // RecyclerView bind the row, so the lookup finds a view.
        a.mCrv.scrollToPosition(pos);
        a.mCrv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.mCrv.layout(0, 0, 1080, 1920);
        return a.mCrv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String gap() {
        return RuntimeEnvironment.getApplication().getString(R.string.time_gap);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static LeaveApplyActivity leave(Intent intent) {
        LeaveApplyActivity a = Robolectric.buildActivity(LeaveApplyActivity.class, intent).setup().get();
        // The school text is filled once the child data arrives, which marks the form as ready.
        await(() -> a.mTvSchool.getText().length() > 0);
        return a;
    }

    /** Opens the start or end picker, turns it to the day and confirms. */
    private static void pick(Activity a, int field, Calendar day) {
        a.findViewById(field).performClick();
        // The click listener of this submit button is the TimePickerView itself, so setting its
        // date there chooses the day the click then confirms.
        View submit = a.findViewById(R.id.picker_submit_bt);
        ((TimePickerView) shadowOf(submit).getOnClickListener()).setDate(day);
        submit.performClick();
    }

    @Test
    public void recordsPageRefreshAndLoadMoreWithRowContents() throws Exception {
        String boarder = parent("13950000001", "叶")[0];
        // 21 single-day applications for one child give one more record than a page holds.
        for (int d = 1; d <= 21; d++) {
            assertEquals(HttpResponseCode.STATUS_OK, apply(boarder, day(d), day(d)).getCode());
        }
        MealRecordActivity a = records();
        // The first page holds 20, the same page size the cancel test passes to gMealRecords.
        assertEquals(20, adapter(a).getItemCount());
        assertTrue(a.mEmptyLl.getVisibility() == View.GONE);
        // the newest first: day 21, waiting, with edit and cancel
        View first = row(a, 0);
        assertEquals("叶舟", text(first, R.id.tv_name));
        assertEquals(date(day(21)) + " " + gap() + " " + date(day(21)), text(first, R.id.nomeal_time_tv));
        // The apply time shows as yyyy-MM-dd HH:mm.
        assertTrue(text(first, R.id.apply_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The applicant label is the second entry of the roles array.
        assertEquals(a.getResources().getStringArray(R.array.roles)[1], text(first, R.id.tv_apply_persion));
        assertEquals(a.getString(R.string.wait_confirm), text(first, R.id.tv_status));
        // A record waiting for confirmation shows its edit and cancel bar and hides the pass
        // section.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_oppo).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_pass).getVisibility());

        // A load-more that fails (the server answers 404) ends; the next one asks page 2 again.
        TestBackend.whileServerFails(() -> {
            a.mSrl.autoLoadMore();
            await(() -> !a.mSrl.isLoading());
        });
        a.mSrl.autoLoadMore();
        // The retry asks for page 2 again and adds the 21st record, with more data still allowed;
        // the next load-more finds nothing and sets no-more-data.
        await(() -> adapter(a).getItemCount() == 21);
        assertEquals(21, adapter(a).getItemCount());
        assertFalse(a.mSrl.isNoMoreData());
        a.mSrl.autoLoadMore();
        await(() -> a.mSrl.isNoMoreData());
        assertTrue(a.mSrl.isNoMoreData());
        assertEquals(21, adapter(a).getItemCount());

        // Refresh reloads page 1, so the list is back to 20 rows and no-more-data is cleared.
        a.mSrl.autoRefresh();
        await(() -> adapter(a).getItemCount() == 20);
        assertEquals(20, adapter(a).getItemCount());
        assertFalse(a.mSrl.isNoMoreData());
    }

    @Test
    public void confirmedRecordShowsPassTimeAndRefund() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        MealRecordActivity a = records();
        // The loop finds the first record with applyStatus 1, which this known parent's server
        // data must hold.
        int pos = 0;
        while (adapter(a).listBeanData.get(pos).getApplyStatus() != 1) pos++;
        MealRecordBean.DataBean bean = adapter(a).listBeanData.get(pos);
        View confirmed = row(a, pos);
        assertEquals(a.getString(R.string.already_confirm), text(confirmed, R.id.tv_status));
        assertEquals(View.GONE, confirmed.findViewById(R.id.rl_oppo).getVisibility());
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.ll_pass).getVisibility());
        assertEquals(TimeUtil.convertTimePrecision(bean.getPassDate()), text(confirmed, R.id.tv_time));
        // isRefund 0 shows tuican_buke; any other value shows tuican_ke.
        assertEquals(a.getString(bean.getIsRefund() == 0 ? R.string.tuican_buke : R.string.tuican_ke), text(confirmed, R.id.tv_tf_desc));
    }

    @Test
    public void cancelRemovesTheRowEditAndApplyOpenTheForm() throws Exception {
        String boarder = parent("13950000002", "苏")[0];
        apply(boarder, day(3), day(4));
        apply(boarder, day(10), day(12));
        MealRecordActivity a = records();
        assertEquals(2, adapter(a).getItemCount());

        // Row 0 is the newest record, days 10 to 12, so the edit intent carries type 2 with that
        // record as info; the add button below uses type 1.
        row(a, 0).findViewById(R.id.edit_bt).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(LeaveApplyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals(String.valueOf(day(10).getTimeInMillis()),
                ((MealRecordBean.DataBean) edit.getParcelableExtra("info")).getStartDate());

        a.findViewById(R.id.right_tv).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(LeaveApplyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));

        // Cancelling the newest record leaves only days 3 to 4 in the adapter, and the server
        // total of 1 confirms the removal there too.
        row(a, 0).findViewById(R.id.cancel_bt).performClick();
        await(() -> adapter(a).getItemCount() == 1);
        assertEquals(1, adapter(a).getItemCount());
        assertEquals(date(day(3)) + " " + gap() + " " + date(day(4)), text(row(a, 0), R.id.nomeal_time_tv));
        assertEquals(1, api().gMealRecords(1, 20).toBlocking().first().getData().getTotal());
    }

    @Test
    public void noNetworkShowsTheEmptyView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the empty view shows its no-network part and the list is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        MealRecordActivity a = Robolectric.buildActivity(MealRecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.mEmptyLl.getVisibility());
        assertEquals(View.VISIBLE, a.mEmptyLl.findViewById(R.id.unnetwork_ll).getVisibility());
        assertEquals(View.GONE, a.mEmptyLl.findViewById(R.id.nodata_ll).getVisibility());
        assertEquals(View.GONE, a.mCrv.getVisibility());
    }

    @Test
    public void applyForThePickedChildThenTheListShowsIt() throws Exception {
        parent("13950000003", "程");
        // A plain intent with no type or info opens the form for a new application.
        LeaveApplyActivity a = leave(new Intent(RuntimeEnvironment.getApplication(), LeaveApplyActivity.class));
        // the default child (the first one added) with its school, class and advance days
        assertEquals("程舟", a.mTvName.getText().toString());
        assertEquals("天府寄宿学校", a.mTvSchool.getText().toString());
        assertEquals("初中初一1班", a.mTvClass.getText().toString());
        assertEquals("天府寄宿学校不用餐申请须提前1天申请", a.tv_tip.getText().toString());

        a.mTvName.performClick();
        // As with dates, the click listener is the OptionsPickerView; option 1 is the second child
        // added, whose school has a 2-day rule.
        View submit = a.findViewById(R.id.picker_submit_bt);
        ((OptionsPickerView<?>) shadowOf(submit).getOnClickListener()).setSelectOptions(1);
        submit.performClick();
        assertEquals("程禾", a.mTvName.getText().toString());
        assertEquals("小学一年级2班", a.mTvClass.getText().toString());
        assertEquals("阳光小学不用餐申请须提前2天申请", a.tv_tip.getText().toString());

        // Days 10 and 14 of next month are far enough ahead for the 2-day rule.
        pick(a, R.id.tv_start, day(10));
        pick(a, R.id.tv_end, day(14));
        a.findViewById(R.id.save_bt).performClick();
        await(a::isFinishing);
        assertEquals(a.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        MealRecordActivity list = records();
        assertEquals(1, adapter(list).getItemCount());
        // The new record is the parent's only one, and it belongs to the picked second child.
        assertEquals("程禾", text(row(list, 0), R.id.tv_name));
        assertEquals(date(day(10)) + " " + gap() + " " + date(day(14)), text(row(list, 0), R.id.nomeal_time_tv));
    }

    @Test
    public void editSavesNewDatesForTheRecord() throws Exception {
        String boarder = parent("13950000004", "温")[0];
        apply(boarder, day(5), day(6));
        MealRecordActivity list = records();
        row(list, 0).findViewById(R.id.edit_bt).performClick();
        // The edit intent taken from the list opens the form filled with the record's child and
        // start date.
        LeaveApplyActivity a = leave(shadowOf(list).getNextStartedActivity());
        assertEquals("温舟", a.mTvName.getText().toString());
        assertEquals(date(day(5)), a.mTvStart.getText().toString());

        // Only the end changes, so the start stays on day 5.
        pick(a, R.id.tv_end, day(9));
        a.findViewById(R.id.save_bt).performClick();
        await(a::isFinishing);
        assertTrue(a.isFinishing());

        MealRecordActivity again = records();
        assertEquals(date(day(5)) + " " + gap() + " " + date(day(9)), text(row(again, 0), R.id.nomeal_time_tv));
    }

    @Test
    public void dateRulesRefuseWithTheirMessagesAndResetClears() throws Exception {
        parent("13950000005", "林");
        LeaveApplyActivity a = leave(new Intent(RuntimeEnvironment.getApplication(), LeaveApplyActivity.class));

        // With the end on day 10, a start of day 11 is refused with msg6 and the start stays
        // empty.
        pick(a, R.id.tv_end, day(10));
        pick(a, R.id.tv_start, day(11));
        assertEquals(a.getString(R.string.apply_no_meal_msg6), ShadowToast.getTextOfLatestToast());
        assertEquals("", a.mTvStart.getText().toString());

        // A month after day 5 of next month: with start day 5, this end is refused with msg8 and
        // cleared.
        Calendar nextMonthsNext = day(5);
        nextMonthsNext.add(Calendar.MONTH, 1);
        pick(a, R.id.tv_start, day(5));
        pick(a, R.id.tv_end, nextMonthsNext);
        assertEquals(a.getString(R.string.apply_no_meal_msg8), ShadowToast.getTextOfLatestToast());
        assertEquals("", a.mTvEnd.getText().toString());

        // With start day 5, an end of day 12 is refused with msg3 while day 11 is accepted.
        pick(a, R.id.tv_end, day(12));
        assertEquals(a.getString(R.string.apply_no_meal_msg3), ShadowToast.getTextOfLatestToast());
        assertEquals("", a.mTvEnd.getText().toString());
        pick(a, R.id.tv_end, day(11));
        assertEquals(date(day(11)), a.mTvEnd.getText().toString());

        // today is never a day ahead
        a.findViewById(R.id.reset_tv).performClick();
        assertEquals("", a.mTvStart.getText().toString());
        assertEquals("", a.mTvEnd.getText().toString());
        // Today, even at the current time, fails the first child's 1-day rule, and the start is
        // cleared.
        pick(a, R.id.tv_start, Calendar.getInstance());
        assertEquals("请假需要提前1天,请检查后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.mTvStart.getText().toString());

        // Saving with no start shows choose_start_time.
        a.findViewById(R.id.save_bt).performClick();
        assertEquals(a.getString(R.string.choose_start_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalIsShownThroughItsMessage() throws Exception {
        String boarder = parent("13950000006", "韩")[0];
        // The form asks for days 9 to 10, which shares day 9 with this record; the server refuses,
        // the reason shows in a dialog and the form stays open.
        apply(boarder, day(8), day(9));
        LeaveApplyActivity a = leave(new Intent(RuntimeEnvironment.getApplication(), LeaveApplyActivity.class));
        pick(a, R.id.tv_start, day(9));
        pick(a, R.id.tv_end, day(10));
        a.findViewById(R.id.save_bt).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The first dialog's text view is kept so the later wait can tell a new dialog from this
        // one.
        TextView firstMessageTv = ShadowDialog.getLatestDialog().findViewById(R.id.content_tv);
        assertNotNull(firstMessageTv);
        assertEquals(a.getString(R.string.apply_no_meal_msg2), firstMessageTv.getText().toString());
        assertFalse(a.isFinishing());

        // a record withdrawn elsewhere after the list was loaded
        MealRecordActivity list = records();
        // Cancelling through the API after the list has loaded makes the row's own cancel fail
        // with msg7.
        MealRecordBean.DataBean gone = new MealRecordBean.DataBean();
        gone.setUid(adapter(list).listBeanData.get(0).getUid());
        assertEquals(HttpResponseCode.STATUS_OK, api().cancelNoMeal(gone).toBlocking().first().getCode());
        row(list, 0).findViewById(R.id.cancel_bt).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != firstMessageTv);
        assertEquals(a.getString(R.string.apply_no_meal_msg7),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        // The row stays in the adapter because the server refused that cancel.
        assertEquals(1, adapter(list).getItemCount());
    }
}
