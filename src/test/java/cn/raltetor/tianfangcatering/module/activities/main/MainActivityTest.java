/*
 * Checks the main screen's bottom tabs and its back-to-exit rule. shown() scans the support
 * fragments placed in the frame layout and returns the one not hidden, failing if two are in
 * front. The test clicks each tab, checks which page is in front, and checks that all three pages
 * stay attached as children of the frame. Back presses are sent straight to onKeyDown, with a real
 * sleep to step past the 2 s window.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.fragments.health.TodayFragment;
import cn.raltetor.tianfangcatering.module.fragments.mine.MineFragment;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.SchoolMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen: three bottom tabs (school menu first) and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        Fragment front = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs hide and show pages rather than replace them, so hidden pages are skipped when
            // finding the front one.
            if (f.getId() == R.id.framelayout && !f.isHidden()) {
                assertTrue("one page in front", front == null);
                front = f;
            }
        }
        return front;
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws InterruptedException {
        MainActivity activity = TestBackend.main(RuntimeEnvironment.getApplication(), "13800000001").get();
        // Idling runs the posted fragment transactions, so the first page is attached before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SchoolMenuFragment);

        activity.findViewById(R.id.home_ll).performClick();
        assertTrue(shown(activity) instanceof TodayFragment);
        activity.findViewById(R.id.home_third_ll).performClick();
        assertTrue(shown(activity) instanceof MineFragment);
        activity.findViewById(R.id.home_second_ll).performClick();
        assertTrue(shown(activity) instanceof SchoolMenuFragment);
        // Three children after visiting every tab shows each page was added once and kept.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.framelayout)).getChildCount());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows click_again.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.click_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press after more than 2 s only warns again; one within 2 s exits.
        Thread.sleep(2100);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
