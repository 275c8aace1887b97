/*
 * Binds ArticleListFragment's recycler, empty layout and refresh layout to views found by id in
 * source. Clicks on both add_bt and try_bt are sent to one onViewClicked, which gets the clicked
 * view so it can tell them apart by id.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ArticleListFragment target, Object source) {
    target.mCrv = (CateringRecycleView) finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
    target.mEmptyLl = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mSrl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    finder.findRequiredView(source, R.id.add_bt, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {

          target.onViewClicked(p0);
        }
      }
    );
    // This passes the clicked view too, so try_bt reaches the try_bt branch of the switch.
    finder.findRequiredView(source, R.id.try_bt, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {

          target.onViewClicked(p0);
        }
      }
    );
  }

  /**
   * Only the fields are cleared; the two buttons keep their listeners.
   */
  public static void reset(ArticleListFragment target) {
    target.mCrv = null;
    target.mEmptyLl = null;
    target.mSrl = null;
  }
}
