package cn.raltetor.tianfangcatering.module.fragments.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The health tab: banner carousel with dots and today's articles, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {

    private static int dot(TodayFragment f, int i) {
        return shadowOf(((ImageView) f.mIndicatorsLl.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void healthTabShowsCarouselAndTodaysArticles() throws Exception {
        TodayFragment.fragment = null; // a fresh process: the tab's fragment is a static singleton
        MainActivity main = TestBackend.main(RuntimeEnvironment.getApplication(), "13930000001").get();
        main.findViewById(R.id.home_ll).performClick();
        TodayFragment f = TodayFragment.fragment;
        TestBackend.await(() -> f.mLl.getChildCount() > 0 && f.mIndicatorsLl.getChildCount() > 0);

        // today's recommended articles (A001, A002, A003, A005); a row opens its detail
        assertEquals(4, f.mLl.getChildCount());
        assertEquals("孩子挑食怎么办", ((TextView) f.mLl.getChildAt(3).findViewById(R.id.title_tv)).getText().toString());
        f.mLl.getChildAt(3).performClick();
        Intent row = shadowOf(main).getNextStartedActivity();
        assertEquals(1, row.getIntExtra("intent_type", 0));
        assertEquals("A005", row.getStringExtra("articleID"));
        assertEquals("孩子挑食怎么办", row.getStringExtra("articleTitle"));
        assertEquals("成长健康", row.getStringExtra("articleChannelName"));
        assertEquals("挑食 习惯", row.getStringExtra("articleContentKeyWords"));
        assertEquals(TestBackend.server().baseUrl() + "/img/article/A005.png", row.getStringExtra("articleImageTitleURL"));

        // three banners, three dots; the carousel turns by itself and the dot follows
        assertEquals(3, f.mMenuBannerView.getData().size());
        assertEquals(3, f.mIndicatorsLl.getChildCount());
        assertEquals(R.mipmap.ic_bowl_defaul, dot(f, 0));
        ViewPager vp = f.mMenuBannerView.findViewById(R.id.vp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, vp.getCurrentItem());
        assertEquals(R.mipmap.ic_bowl_high, dot(f, 0));
        assertEquals(R.mipmap.ic_bowl_defaul, dot(f, 1));

        // pages are added in order: page 1 is banner B02 (type 2, a web page), page 0 B01 (type 1)
        vp.getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(6, web.getIntExtra("intent_type", 0));
        assertEquals(TestBackend.server().baseUrl() + "/pr/page/safety-week.html", web.getStringExtra("refUrl"));
        assertEquals("校园食品安全周", web.getStringExtra("title"));
        vp.getChildAt(0).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(5, article.getIntExtra("intent_type", 0));
        assertEquals("A001", article.getStringExtra("articleID"));
    }

    @Test
    public void repliesReachTheTabShowingAndNoneThatIsGone() throws Exception {
        TodayFragment.fragment = null;
        // Back twice right after opening the tab: the replies find no screen.
        ActivityController<MainActivity> closed = TestBackend.main(RuntimeEnvironment.getApplication(), "13930000001");
        closed.get().findViewById(R.id.home_ll).performClick();
        closed.pause().stop().destroy();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Turned: the fragment manager re-creates the tab, and that one gets the replies.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        turned.get().findViewById(R.id.home_ll).performClick();
        turned.recreate();
        TodayFragment f = (TodayFragment) turned.get().getSupportFragmentManager().findFragmentByTag("menu_page_0");
        TestBackend.await(() -> f.mLl.getChildCount() > 0 && f.mIndicatorsLl.getChildCount() > 0);
        assertEquals(4, f.mLl.getChildCount());
        assertEquals(3, f.mIndicatorsLl.getChildCount());
    }
}
