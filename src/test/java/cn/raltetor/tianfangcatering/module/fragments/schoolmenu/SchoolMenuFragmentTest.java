/*
 * Drives the school menu tab of the main screen against the test backend, comparing what the tab
 * shows with what the same Retrofit service returns when called directly for the current child.
 * Helpers sign in and open the tab, wait for one of its three states, and flatten the shown menu
 * into meal-type and dish names. Other helpers find calendar pages by their Sunday label and tap a
 * day. Several tests go on to build screens from Intents the tab started, and the share test
 * replaces the Weibo listener to capture what gets posted.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.adapter.WeekCalendarVPAdapter;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.dialog.CustomBottomSheetDialog;
import cn.raltetor.tianfangcatering.dialog.MenuPopupWindow;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.editchild.EditChildActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.activities.messagecenter.MessageCenterActivity;
import cn.raltetor.tianfangcatering.module.activities.opinion.OpinionActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.TimeUtil;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The school menu tab against the stub server: header and child popup, the 3-week calendar and its
 * dots, a day's menu, the no-child and cancelled-school branches, nutrition, likes, sharing and
 * the message center.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolMenuFragmentTest {

    /** Meal dots of a calendar page, Sunday first like the weeks and gListDate. */
    static final int[] DOTS = {R.id.sundaydate_iv, R.id.mondaydate_iv, R.id.tuesdaydate_iv,
            R.id.wednesdaydate_iv, R.id.thursdaydate_iv, R.id.fridaydate_iv, R.id.saturdaydate_iv};

    /**
     * The Robolectric application, used for strings, popups and as the login context.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); each call replaces both fields with a new main screen and its tab.
     */
    MainActivity activity;
    SchoolMenuFragment menu;

    /**
     * Requests made through this go to the backend that the login configured, the same one the app
     * uses.
     */
    static RequestInterface api() {
        return RetroftServiceManager.getService(RequestInterface.class);
    }

    /**
     * The app's current child, so direct requests ask about the same child the tab shows.
     */
    static String studentId() {
        return MyApplication.getApplication().mStudentId;
    }

    /** A new parent with one child, added through the app's request. */
    void newParentWithChild(String phone, String name, String schoolId, String classId) {
        // Logging in first makes the requests below run as this parent.
        TestBackend.login(app, phone);
        // A child is added only when the head list is empty, so a phone already used in this
        // process does not get a second child.
        if (api().gHeadList().toBlocking().first().getData().isEmpty()) {
            assertEquals(HttpResponseCode.STATUS_OK, api().pAddChild(name, 2, schoolId, classId, 2).toBlocking().first().getCode());
        }
    }

    /** Main screen signed in as the phone, on the school menu tab with its child list loaded. */
    void open(String phone) {
        // The main screen is built and signed in through TestBackend.
        activity = TestBackend.main(app, phone).get();
        // The school menu tab is the fragment the fragment manager holds under the tag
        // menu_page_1.
        menu = (SchoolMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("menu_page_1");
        // Any one of the three views showing means the first reply has been applied, whatever
        // branch it took.
        await(() -> menu.mMenuLl.getVisibility() == View.VISIBLE || menu.mNodataLl.getVisibility() == View.VISIBLE
                || menu.ll_no_menu.getVisibility() == View.VISIBLE);
    }

    /** The menu shown: each meal type, then its dishes. */
    List<String> shownMenu() {
        // Produces a flat list of names, meal type first, then that meal's dishes.
        List<String> out = new ArrayList<>();
        // The visibility check in the loop condition makes a hidden menu read as an empty list.
        for (int i = 0; menu.mMenuLl.getVisibility() == View.VISIBLE && i < menu.mLl.getChildCount(); i++) {
            View block = menu.mLl.getChildAt(i);
            out.add(((TextView) block.findViewById(R.id.title_tv)).getText().toString());
            ViewGroup dishes = block.findViewById(R.id.ll);
            for (int j = 0; j < dishes.getChildCount(); j++) {
                out.add(((TextView) dishes.getChildAt(j).findViewById(R.id.tv)).getText().toString());
            }
        }
        return out;
    }

    /** The server's menu of the day for the shown child, in the same form. */
    static List<String> serverMenu(String date) {
        List<String> out = new ArrayList<>();
        // This is the same request the tab makes, so the two lists can be compared entry by entry
        // in order.
        for (MenuBean.DateBean meal : api().gMenuDate(date, studentId()).toBlocking().first().getData()) {
            out.add(meal.getCaterTypeName());
            for (MenuBean.DishesListBean dish : meal.getDishesList()) {
                out.add(dish.getDishesName());
            }
        }
        return out;
    }

    void awaitMenu(List<String> expected) {
        // An empty expectation would already match the empty list read from a hidden menu, so it
        // is refused rather than letting the wait pass at once.
        assertFalse(expected.isEmpty());
        await(() -> shownMenu().equals(expected));
    }

    /** The attached calendar page of week w (0 last week, 1 this week, 2 next week). */
    ViewGroup page(int w) {
        // initWeekList gives last, this and next week at indexes 0, 1 and 2.
        Week week = TimeUtil.initWeekList().get(w);
        String sunday = week.getSundayMonth() + "/" + week.getSundayDay();
        // Pager children need not be in week order, so each page is matched by its Sunday label,
        // in month/day form.
        for (int i = 0; i < menu.mWc.getChildCount(); i++) {
            View page = menu.mWc.getChildAt(i);
            if (sunday.equals(((TextView) page.findViewById(R.id.sundaydate_tv)).getText().toString())) {
                return (ViewGroup) page;
            }
        }
        throw new AssertionError("no page for week " + w);
    }

    /** Taps the day in column d of week w's page and waits for its menu; answers its date. */
    String tapDay(int w, int d) {
        // The date is that week's Sunday plus d days, in ISO form; d = 3, for example, gives the
        // Wednesday.
        String date = LocalDate.parse(TimeUtil.initWeekList().get(w).getSundayDate()).plusDays(d).toString();
        // Hidden first, so the wait sees this day's reply even when the day shown (today, on a
        // weekend or holiday too) looks the same.
        menu.mMenuLl.setVisibility(View.GONE);
        menu.mNodataLl.setVisibility(View.GONE);
        ((ViewGroup) page(w).getChildAt(d)).getChildAt(0).performClick();
        // The expectation is fetched after the click, and an empty reply means the tab should show
        // its no-data view instead.
        List<String> expected = serverMenu(date);
        if (expected.isEmpty()) {
            await(() -> menu.mNodataLl.getVisibility() == View.VISIBLE);
        } else {
            awaitMenu(expected);
        }
        return date;
    }

    /** The first day of this week that the child's school serves. */
    int servedDay() {
        Week week = TimeUtil.initWeekList().get(1);
        // gListDate returns one flag per day, Sunday first, and indexOf(1) picks the first column
        // whose flag is 1.
        return api().gListDate(week.getSundayDate(), week.getSaturdayDate(), studentId()).toBlocking().first()
                .getData().indexOf(1);
    }

    View firstDish() {
        // The first dish row of the first meal block.
        return ((ViewGroup) menu.mLl.getChildAt(0).findViewById(R.id.ll)).getChildAt(0);
    }

    static int resOf(View iv) {
        // The resource id the image's drawable was created from, so icons can be compared with
        // R.mipmap ids.
        return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerCalendarDotsAndDayMenu() {
        // This parent has two children, and 李小红 is the one shown first.
        open("13800000001");
        assertEquals("李小红", menu.mNameTv.getText().toString());
        assertEquals(R.mipmap.ic_girl, resOf(menu.mNameIv));

        // Three Sunday-first weeks, this week in front; a dot on each day gListDate serves.
        List<Week> weeks = TimeUtil.initWeekList();
        // One request covers all three weeks, so the flag for week w and day d sits at index w * 7
        // + d.
        List<Integer> days = api().gListDate(weeks.get(0).getSundayDate(), weeks.get(2).getSaturdayDate(), studentId())
                .toBlocking().first().getData();
        // The wait lasts until mPointList3 holds seven entries, which is taken as the sign that
        // the calendar dots have been applied.
        await(() -> ((WeekCalendarVPAdapter) menu.mWc.getAdapter()).mPointList3.size() == 7);
        // Item 1 is this week.
        assertEquals(1, menu.mWc.getCurrentItem());
        for (int w = 0; w < 3; w++) {
            ViewGroup page = page(w);
            // The first child of each page is its Sunday column.
            assertEquals(R.id.sundaydateon_ll, page.getChildAt(0).getId());
            for (int d = 0; d < 7; d++) {
                // A day with a non-zero flag shows its dot; any other day keeps the dot's space as
                // INVISIBLE rather than GONE.
                assertEquals("week " + w + " day " + d, days.get(w * 7 + d) != 0 ? View.VISIBLE : View.INVISIBLE,
                        page.findViewById(DOTS[d]).getVisibility());
            }
            // The child's school (S001) serves on weekdays only.
            assertEquals(View.INVISIBLE, page.findViewById(DOTS[0]).getVisibility());
            assertEquals(View.INVISIBLE, page.findViewById(DOTS[6]).getVisibility());
        }

        // A weekday: one block per meal type with its icon, each dish with name and image.
        tapDay(1, servedDay());
        // Index 0 of the compound drawables is the left one, which holds the meal-type icon.
        assertNotNull(((TextView) menu.mLl.getChildAt(0).findViewById(R.id.title_tv)).getCompoundDrawables()[0]);
        assertNotNull(((ImageView) firstDish().findViewById(R.id.iv)).getDrawable());

        // Sunday: the 'no meal' view, without the add-child button.
        tapDay(1, 0);
        // Sunday is not served at this school, so the menu is hidden.
        assertEquals(View.GONE, menu.mMenuLl.getVisibility());
        assertEquals(app.getString(R.string.no_meal_info), menu.mNodataTv.getText().toString());
        // Unlike the no-child branch, this no-meal view hides the add-child button.
        assertEquals(View.GONE, menu.mAddBt.getVisibility());
    }

    @Test
    public void childPopupSwitchesChildAndReloads() {
        open("13800000001");
        // Her calendar first (today's menu may come before it), so no late reply overwrites his.
        await(() -> ((WeekCalendarVPAdapter) menu.mWc.getAdapter()).mPointList3.size() == 7);
        // Tapping the name opens the child popup.
        menu.mNameLl.performClick();
        // Robolectric keeps the last shown popup window on the application's shadow.
        ViewGroup rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll);
        assertEquals(2, rows.getChildCount());
        // The first row is the child currently shown, so it carries the selected mark.
        assertEquals(R.mipmap.ic_child_select, resOf(rows.getChildAt(0).findViewById(R.id.iv)));
        assertEquals("李小刚", ((TextView) rows.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        // Choosing the second row switches the tab at once and reloads the calendar and the menu.
        rows.getChildAt(1).performClick();
        assertEquals("李小刚", menu.mNameTv.getText().toString());
        assertEquals(R.mipmap.ic_boy, resOf(menu.mNameIv));
        // His boarding school serves every day: Sundays get their dots, today its menu.
        await(() -> page(1).findViewById(R.id.sundaydate_iv).getVisibility() == View.VISIBLE);
        // TimeUtil's format for today is the date format the menu request takes.
        awaitMenu(serverMenu(TimeUtil.convertTime(System.currentTimeMillis())));

        // A new main screen in the same process (launcher, language, turn) keeps him and loads.
        open("13800000001");
        assertEquals("李小刚", menu.mNameTv.getText().toString());
        await(() -> page(1).findViewById(R.id.sundaydate_iv).getVisibility() == View.VISIBLE);
        awaitMenu(serverMenu(TimeUtil.convertTime(System.currentTimeMillis())));
    }

    @Test
    public void noChildOffersAddChildOnly() {
        // This parent has no child.
        open("13920000001");
        assertEquals(View.VISIBLE, menu.mNodataLl.getVisibility());
        // Without a child the tab shows the unrelated-child text along with the add button.
        assertEquals(app.getString(R.string.unrelated_child), menu.mNodataTv.getText().toString());
        menu.mAddBt.performClick();
        assertEquals(AddChildActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The name, a calendar day and sharing each answer with a toast instead of acting.
        menu.mNameLl.performClick();
        assertEquals(app.getString(R.string.no_child), ShadowToast.getTextOfLatestToast());
        page(1).findViewById(R.id.mondaydate_ll).performClick();
        assertEquals(app.getString(R.string.please_choose_child), ShadowToast.getTextOfLatestToast());
        menu.mExpandIv.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_ll).performClick();
        assertEquals(app.getString(R.string.no_child), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledSchoolChecksTheChild() {
        // This parent's child is at a cancelled school: no menu and no dots.
        open("13800000003");
        assertEquals(View.GONE, menu.mMenuLl.getVisibility());
        assertEquals(View.INVISIBLE, page(1).findViewById(R.id.mondaydate_iv).getVisibility());

        // The check button opens the edit screen with the child parcelled under INTENT_CHILDBEAN.
        menu.btn_check.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditChildActivity.class.getName(), edit.getComponent().getClassName());
        ChildListBean.DataBean child = edit.getParcelableExtra(ChildInfoActivity.INTENT_CHILDBEAN);
        assertEquals("王小雨", child.getStudentName());
    }

    @Test
    public void nutritionLinkOpensTheMealSheet() {
        open("13800000001");
        String date = tapDay(1, servedDay());
        // The second meal from the server is compared with the second block on screen, so both
        // must keep the same order.
        MenuBean.DateBean meal = api().gMenuDate(date, studentId()).toBlocking().first().getData().get(1);
        menu.mLl.getChildAt(1).findViewById(R.id.nutrition_tv).performClick();

        // The latest dialog is the bottom sheet the nutrition link opened.
        CustomBottomSheetDialog sheet = (CustomBottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(app.getString(R.string.dlg_nutrition_title, meal.getCaterTypeName()),
                ((TextView) sheet.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(meal.getEnergy(), ((TextView) sheet.findViewById(R.id.energy_tv)).getText().toString());
    }

    @Test
    public void likeRatesTheDishOrSaysTheDayCannotBeRated() {
        // A fresh parent at S003, so today's menu is unrated; awaitMenu below fails if today is
        // not served.
        newParentWithChild("13920000002", "林夕", "S003", "C03102");
        open("13920000002");
        String today = TimeUtil.convertTime(System.currentTimeMillis());
        awaitMenu(serverMenu(today));
        // A successful like swaps the highlighted icon for the default one and toasts.
        firstDish().findViewById(R.id.good_high_iv).performClick();
        await(() -> firstDish().findViewById(R.id.good_default_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, firstDish().findViewById(R.id.good_high_iv).getVisibility());
        assertEquals(app.getString(R.string.successfully_submitte), ShadowToast.getTextOfLatestToast());

        // Next week is not served yet: the 'sub comment' dialog.
        tapDay(2, 3);
        firstDish().findViewById(R.id.good_high_iv).performClick();
        // The refusal arrives as a SingleDialog after the request, so the test waits for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        assertEquals(app.getString(R.string.sub_comment),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void dislikeThroughOpinionMarksTheDishRated() {
        // Another fresh parent, so the dislike below rates an unrated dish.
        newParentWithChild("13920000003", "何晴", "S003", "C03201");
        open("13920000003");
        String today = TimeUtil.convertTime(System.currentTimeMillis());
        awaitMenu(serverMenu(today));
        firstDish().findViewById(R.id.bad_high_iv).performClick();
        // The opinion screen is started for a result after a request, hence the wait.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OpinionActivity.class.getName(), intent.getComponent().getClassName());
        // The screen gets the rated day as dateStr.
        assertEquals(today, intent.getStringExtra("dateStr"));

        // The opinion screen is built from that Intent so it works on the same dish and day.
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class, intent).setup().get();
        ViewGroup tags = opinion.findViewById(R.id.tag_rv);
        // The tag list loads asynchronously; six tags are expected.
        await(() -> tags.getChildCount() == 6);
        opinion.findViewById(R.id.submit_bt).performClick();
        // Submitting with neither a tag nor text is refused with a toast.
        assertEquals(app.getString(R.string.opinion_empty), ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).findViewById(R.id.tag_tv).performClick();
        // The count is checked again, so the selection is read only from a fully bound list.
        await(() -> tags.getChildCount() == 6 && tags.getChildAt(0).findViewById(R.id.tag_tv).isSelected());
        EditText text = opinion.findViewById(R.id.content_et);
        // new char[201] holds 201 '\0' characters, and replace turns them into 201 copies of one
        // character, one over the 200 limit.
        text.setText(new String(new char[201]).replace('\0', '咸'));
        assertEquals("201/200", ((TextView) opinion.findViewById(R.id.count_tv)).getText().toString());
        opinion.findViewById(R.id.submit_bt).performClick();
        String tooLong = app.getString(R.string.recipe_review_cannot200);
        // An over-long text is refused with a toast, and the screen stays open.
        await(() -> tooLong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opinion.isFinishing());

        text.setText("太咸了");
        opinion.findViewById(R.id.submit_bt).performClick();
        // Valid input submits and closes the screen with RESULT_OK.
        await(opinion::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(opinion).getResultCode());
        // Robolectric does not pass results back on its own, so the result is handed to the main
        // screen with the same request Intent.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        // After the result, the dish shows as disliked.
        await(() -> firstDish().findViewById(R.id.bad_default_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, firstDish().findViewById(R.id.bad_high_iv).getVisibility());
    }

    @Test
    public void shareNeedsAMenuAndGoesToTheTargets() {
        open("13800000001");
        // Sunday has no menu, so sharing is refused.
        tapDay(1, 0);
        menu.mExpandIv.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_ll).performClick();
        assertEquals(app.getString(R.string.unable_to_share), ShadowToast.getTextOfLatestToast());

        String date = tapDay(1, servedDay());
        menu.mExpandIv.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_ll).performClick();
        // All four share targets are shown in the dialog.
        for (int target : new int[]{R.id.wechat_tv, R.id.moments_tv, R.id.qq_tv, R.id.weibo_tv}) {
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(target).getVisibility());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv).performClick();
        // With no WeChat app in the test environment, the tap only toasts.
        assertEquals(app.getString(R.string.unfind_wechat), ShadowToast.getTextOfLatestToast());
        // The share dialog is reopened through the tab's popup listener, skipping the popup
        // itself.
        menu.onMenuPopListener(MenuPopupWindow.POSITION_SHARE);
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_tv).performClick();
        assertEquals(app.getString(R.string.unfind_qq), ShadowToast.getTextOfLatestToast());

        // Filled by the callback below and read right after the click with no wait, so the test
        // relies on onComplete running before performClick returns.
        final HashMap<String, Object> shared = new HashMap<>();
        // Replacing the Weibo listener captures the posted fields; errors and cancels are ignored
        // and would leave the map empty, failing the assert.
        ShareSDK.getPlatform(SinaWeibo.NAME).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                shared.putAll(result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        menu.onMenuPopListener(MenuPopupWindow.POSITION_SHARE);
        ShadowDialog.getLatestDialog().findViewById(R.id.weibo_tv).performClick();
        // The shared text must end with the share page link for the day shown and the current
        // child.
        assertTrue(String.valueOf(shared.get("text")).endsWith(
                "/pr/menuShare.html?supplyDate=" + date + "&studentId=" + studentId()));
        assertEquals(true, shared.get("hasImage"));
    }

    /**
     * Messages are found by title, so the test does not depend on row order.
     */
    static View row(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.msg_title_tv)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void messageCenterReadsMessagesAndAgreesToAnInvitation() {
        // This parent has unread messages, which the tab shows with the dotted expand icon.
        open("13800000002");
        await(() -> resOf(menu.mExpandIv) == R.mipmap.ic_menu_share_point);
        menu.mExpandIv.performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup repeats that dot on its message entry.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.msg_point_iv).getVisibility());
        popup.findViewById(R.id.msg_ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());

        // The message center is built from the Intent the popup entry started.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        ViewGroup rows = center.findViewById(R.id.crv);
        // The welcome message of a new parent and the invitation, both unread.
        await(() -> rows.getChildCount() == 2);
        // Both messages start unread.
        assertEquals(View.VISIBLE, row(rows, "欢迎使用").findViewById(R.id.unread_iv).getVisibility());
        assertEquals(View.VISIBLE, row(rows, "家长邀请").findViewById(R.id.unread_iv).getVisibility());
        // Shown, so marked read: the count comes back 0 and the menu's dot goes.
        await(() -> resOf(menu.mExpandIv) == R.mipmap.ic_menu_share);

        // Agreeing hides the invitation buttons, shows its status and toasts.
        row(rows, "家长邀请").findViewById(R.id.agree_bt).performClick();
        await(() -> row(rows, "家长邀请").findViewById(R.id.invitation_status_tv).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.message_agreed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(rows, "家长邀请").findViewById(R.id.invitation_ll).getVisibility());
        // After agreeing, the server lists the invited child 李小红 first for this parent.
        assertEquals("李小红", api().gHeadList().toBlocking().first().getData().get(0).getStudentName());

        // One page only: no load more; a refresh shows the rows read.
        TFSmartRefreshLayout srl = center.findViewById(R.id.srl);
        // There is only one page, so no more data is flagged and auto load-more returns false.
        assertTrue(srl.isNoMoreData());
        assertFalse(srl.autoLoadMore());
        // autoRefresh returns true and starts a refresh, after which the rows come back marked
        // read.
        assertTrue(srl.autoRefresh());
        await(() -> !srl.isRefreshing() && row(rows, "欢迎使用").findViewById(R.id.unread_iv).getVisibility() == View.INVISIBLE);
        // The invitation row is read as well.
        assertEquals(View.INVISIBLE, row(rows, "家长邀请").findViewById(R.id.unread_iv).getVisibility());
    }
}
