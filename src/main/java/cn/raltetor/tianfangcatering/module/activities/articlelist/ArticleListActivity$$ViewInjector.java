/*
 * Binds ArticleListActivity's title, tab layout and pager fields to views found by id in source,
 * and sends clicks on the toolbar's left icon to onViewClicked.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class ArticleListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ArticleListActivity target, Object source) {
    // Each lookup is required, so a layout without one of these ids makes inject fail instead of
    // leaving a field null.
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {

          target.onViewClicked();
        }
      }
    );
  }

  /**
   * Only the three fields are cleared; the click listener stays on the icon view.
   */
  public static void reset(ArticleListActivity target) {
    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
