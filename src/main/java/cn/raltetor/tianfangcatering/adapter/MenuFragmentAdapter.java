package cn.raltetor.tianfangcatering.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.fragments.health.TodayFragment;
import cn.raltetor.tianfangcatering.module.fragments.mine.MineFragment;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.SchoolMenuFragment;

/**
 * Holds the three pages of the main screen's bottom bar and swaps them in R.id.framelayout. A page
 * is added the first time it is shown and afterwards only shown or hidden, so each keeps its
 * state while another tab is open.
 */
public class MenuFragmentAdapter {

    /**
     * Page indexes, as MenuBottomView reports them.
     */
    public static final int PAGE_HEALTH = 0;
    public static final int PAGE_SCHOOL_MENU = 1;
    public static final int PAGE_MINE = 2;

    private static final String TAG_PREFIX = "menu_page_";

    private final Fragment[] mFragments = new Fragment[3];

    private int mCurrentPage = -1;

    /**
     * Shows page 0 (health), 1 (school menu) or 2 (mine) and hides the others. Any other index
     * is ignored, as is showing the page that is already in front.
     */
    public void showFragment(int page, MainActivity activity) {
        if (page < PAGE_HEALTH || page > PAGE_MINE || activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment target = getFragment(page, fragmentManager);
        if (page == mCurrentPage && target.isAdded() && !target.isHidden()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != page && mFragments[i] != null && mFragments[i].isAdded()) {
                transaction.hide(mFragments[i]);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.framelayout, target, TAG_PREFIX + page);
        }
        // Run at once, so a second call sees the page as added. The bar can switch pages from
        // onResume too, after the state may have been saved.
        transaction.commitNowAllowingStateLoss();
        mCurrentPage = page;
    }

    /**
     * The page's fragment: the one kept here, else one the fragment manager restored under the
     * page's tag, else a new one.
     */
    private Fragment getFragment(int page, FragmentManager fragmentManager) {
        if (mFragments[page] == null) {
            Fragment restored = fragmentManager.findFragmentByTag(TAG_PREFIX + page);
            if (restored != null) {
                mFragments[page] = restored;
            } else {
                switch (page) {
                    case PAGE_HEALTH:
                        mFragments[page] = TodayFragment.newInstance();
                        break;
                    case PAGE_SCHOOL_MENU:
                        mFragments[page] = new SchoolMenuFragment();
                        break;
                    default:
                        mFragments[page] = new MineFragment();
                        break;
                }
            }
        }
        // Restored fragments other than this adapter's are hidden along with the rest.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            }
        }
        return mFragments[page];
    }
}
