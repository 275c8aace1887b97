/*
 * Tests ArticleListActivity, which shows one ArticleListFragment tab per channel passed in its
 * Intent, against the test backend. start fetches the channel list with gArticleSort and passes it
 * with the starting position. page reaches a tab's fragment through the pager adapter, and rows
 * counts that fragment's list. The tests cover tab titles and the detail Intent, pull-to-refresh
 * and paging, restoring fragments after recreation, and the no-data and no-network views. pull
 * synthesises a drag gesture, and setNetwork swaps the active network through the Robolectric
 * shadow.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleSortBean;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Articles by channel, started by an Intent with the channels ({@code listBean}, as gArticleSort
 * gives them) and the {@code position} of the first tab shown. Channels: CH01 (8 articles), CH02
 * (2), CH03 (2), CH04 (none).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    private static ArticleListActivity open(int position) throws Exception {
        return start(position).get();
    }

    private static ActivityController<ArticleListActivity> start(int position) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.chooseArea(context);
        // Asks for page 1 with up to 20 channels and blocks for the reply; all four test channels
        // fit on it.
        ArticleSortBean sort = RetroftServiceManager.getService(RequestInterface.class).gArticleSort(1, 20).toBlocking().first();
        Intent intent = new Intent(context, ArticleListActivity.class)
                .putParcelableArrayListExtra("listBean", new ArrayList<>(sort.getData().getList()))
                .putExtra("position", position);
        // setup runs create, start and resume, so the fragments begin loading before the
        // controller is returned.
        return Robolectric.buildActivity(ArticleListActivity.class, intent).setup();
    }

    private static ArticleListFragment page(ArticleListActivity activity, int position) {
        // Casts the pager's adapter to VPAndTLAdapter and asks it for the fragment at position.
        return (ArticleListFragment) ((VPAndTLAdapter) activity.mViewPager.getAdapter()).getItem(position);
    }

    private static int rows(ArticleListFragment f) {
        return f.mCrv.getAdapter().getItemCount();
    }

    /** A finger pulling the list down by dy. */
    private static void pull(View view, float dy) {
        // One DOWN at the view's centre, then four MOVEs each a quarter further (dy 400 gives
        // y+100, +200, +300, +400) 10 ms apart, then UP at y+dy at 50 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null leaves no active network, which the offline check below relies on.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void tabPerChannelAndRowsOpenTheDetail() throws Exception {
        ArticleListActivity a = open(1);
        // Both the starting tab (1) and its neighbour (0) load; wait until each holds its
        // channel's row count.
        await(() -> rows(page(a, 0)) == 8 && rows(page(a, 1)) == 2);
        assertEquals(4, a.mTabLayout.getTabCount());
        assertEquals("营养知识", a.mTabLayout.getTabAt(0).getText().toString());
        assertEquals(1, a.mViewPager.getCurrentItem());
        // Starting at position 1 selects the second tab, and the toolbar title follows it.
        assertEquals("食品安全", a.mTitleTv.getText().toString());
        assertEquals(2, rows(page(a, 1)));

        a.mTabLayout.getTabAt(0).select();
        // Selecting a tab updates the title too.
        assertEquals("营养知识", a.mTitleTv.getText().toString());
        ArticleListFragment first = page(a, 0);
        assertEquals(8, rows(first));
        // Clicking row 0 starts the detail screen with intent_type 1 and the article's id, title
        // and channel name.
        first.mCrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("intent_type", 0));
        assertEquals("A001", detail.getStringExtra("articleID"));
        assertEquals("早餐为什么重要", detail.getStringExtra("articleTitle"));
        assertEquals("营养知识", detail.getStringExtra("articleChannelName"));

        a.findViewById(R.id.toolbar_left_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullRefreshesAndLoadMoreAppendsUntilTheLastPage() throws Exception {
        ArticleListFragment f = page(open(0), 0);
        await(() -> rows(f) == 8);
        // mPageSize is private, so it is set by reflection before the next refresh uses it.
        java.lang.reflect.Field size = ArticleListFragment.class.getDeclaredField("mPageSize");
        size.setAccessible(true);
        size.setInt(f, 5); // pages of 5: CH01's 8 articles take two pages

        pull(f.mSrl, 400); // refresh: page 1 replaces the rows
        await(() -> !f.mSrl.isRefreshing());
        assertEquals(5, rows(f));
        assertFalse(f.mSrl.isRefreshing());
        f.mCrv.scrollBy(0, 10000); // scrolled to the end: load more, page 2 appended
        await(() -> !f.mSrl.isLoading());
        assertEquals(8, rows(f));
        // Eight rows after page 2 is not yet the end; only the empty page 3 sets no-more-data.
        assertFalse(f.mSrl.isNoMoreData());
        f.mCrv.scrollBy(0, 10000); // page 3 is empty: load-more ends
        await(() -> !f.mSrl.isLoading());
        assertEquals(8, rows(f));
        assertTrue(f.mSrl.isNoMoreData());
        // Once no-more-data is set, autoLoadMore returns false and starts nothing.
        assertFalse(f.mSrl.autoLoadMore());

        // A load-more that fails (the server answers 404) ends; the next one asks that page again.
        f.mSrl.autoRefresh();
        await(() -> rows(f) == 5 && !f.mSrl.isRefreshing());
        // The load-more starts while the server fails and then ends without rows.
        TestBackend.whileServerFails(() -> {
            assertTrue(f.mSrl.autoLoadMore());
            await(() -> !f.mSrl.isLoading());
        });
        assertTrue(f.mSrl.autoLoadMore());
        // Reaching exactly 8 rows shows the failed attempt appended nothing and did not move past
        // page 2.
        await(() -> rows(f) == 8);
    }

    @Test
    public void restoredPagesKeepTheirChannels() throws Exception {
        ActivityController<ArticleListActivity> controller = start(1);
        await(() -> rows(page(controller.get(), 1)) == 2);
        // recreate destroys and rebuilds the activity, and the fragment manager restores its
        // fragments.
        controller.recreate();
        ArticleListActivity again = controller.get();
        // The restored fragment is found by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<position>, and it still loads its channel's two rows.
        ArticleListFragment restored = (ArticleListFragment) again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        await(() -> rows(restored) == 2);
        assertEquals("食品安全", again.mTitleTv.getText().toString());
    }

    @Test
    public void emptyViewForNoDataAndForNoNetwork() throws Exception {
        ArticleListActivity a = open(3); // CH04 has no articles
        ArticleListFragment empty = page(a, 3);
        await(() -> rows(page(a, 2)) == 2); // CH03, asked at the same time
        // An empty channel shows empty_ll with its no-data panel and hides the list.
        assertEquals(View.VISIBLE, empty.mEmptyLl.getVisibility());
        assertEquals(View.VISIBLE, empty.mEmptyLl.findViewById(R.id.nodata_ll).getVisibility());
        assertEquals(View.GONE, empty.mCrv.getVisibility());
        // The add button hands page 1 to MyApplication, starts MainActivity with the task cleared,
        // and finishes this screen.
        empty.mEmptyLl.findViewById(R.id.add_bt).performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, MyApplication.getApplication().getMainPage());
        assertTrue(a.isFinishing());

        // Keep the current network so it can be restored after the offline part.
        NetworkInfo connected = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        ArticleListFragment offline = page(open(0), 0);
        // With no active network the list stays empty and the no-network panel shows, not the
        // no-data one.
        assertEquals(0, rows(offline));
        assertEquals(View.VISIBLE, offline.mEmptyLl.findViewById(R.id.unnetwork_ll).getVisibility());
        assertEquals(View.GONE, offline.mEmptyLl.findViewById(R.id.nodata_ll).getVisibility());
        setNetwork(connected);
        // Retrying after the network returns loads the channel and swaps the empty view for the
        // list.
        offline.mEmptyLl.findViewById(R.id.try_bt).performClick();
        await(() -> rows(offline) == 8);
        assertEquals(8, rows(offline));
        assertEquals(View.GONE, offline.mEmptyLl.getVisibility());
        assertEquals(View.VISIBLE, offline.mCrv.getVisibility());
    }
}
