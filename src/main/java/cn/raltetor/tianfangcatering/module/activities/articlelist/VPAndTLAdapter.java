/*
 * Feeds the pager the ArticleListFragment instances and tab titles the activity built, by
 * position. When a page leaves the pager's range, destroyItem hides its fragment instead of
 * letting the base class detach it, and instantiateItem shows it again when the page returns. Both
 * lists must line up by index, since the count comes only from fragments.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class VPAndTLAdapter extends FragmentPagerAdapter {
    /**
     * Kept so that this adapter can run its own show and hide transactions.
     */
    private final FragmentManager mFm;
    private List<String> tabNames;
    private List<ArticleListFragment> fragments;

    public VPAndTLAdapter(FragmentManager fm, List<String> tabNames, List<ArticleListFragment> fragments){
        super(fm);
        this.mFm = fm;
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so tabNames needs at least as many entries for
        // getPageTitle.
        return fragments.size();
    }


    /**
     * 设置tabLayout的tab标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    /**
     * FragmentPagerAdapter: Fragment 被重新加载的时候会调用此方法
     */
    @Override
    public Fragment instantiateItem(ViewGroup container, int position){
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Undoes the hide from destroyItem when a page comes back into range.
        mFm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    /**
     * FragmentPagerAdapter: Fragment 被销毁的时候会调用此方法
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base destroyItem is not called, so the fragment stays attached and keeps its view
        // and loaded rows while hidden.
        Fragment fragment = fragments.get(position);
        mFm.beginTransaction().hide(fragment).commit();
    }

}
