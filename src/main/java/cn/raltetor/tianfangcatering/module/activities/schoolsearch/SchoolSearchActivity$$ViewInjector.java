/*
 * Assigns SchoolSearchActivity's five view fields from the views with matching ids, then routes
 * clicks on the back icon and on the search text to its onViewClicked, where the view id decides
 * between finishing and searching. reset nulls those fields again.
 */
package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

public class SchoolSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SchoolSearchActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method name when the id is missing from the
    // layout, so a renamed id shows up as soon as inject runs.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
    target.mCrv = (CateringRecycleView) view;
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mEmptyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (TFSmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the two click listeners stay on their views.
   */
  public static void reset(SchoolSearchActivity target) {
    target.mTitleTv = null;
    target.mSearchEt = null;
    target.mCrv = null;
    target.mEmptyLl = null;
    target.mSrl = null;
  }
}
