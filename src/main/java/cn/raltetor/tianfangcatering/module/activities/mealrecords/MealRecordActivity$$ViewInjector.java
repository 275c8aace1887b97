/*
 * Binds MealRecordActivity's views for ButterKnife. inject looks up the title text, the record
 * list, the empty-state layout and the refresh layout in source, casts each one and stores it in
 * the activity's fields. It then sends clicks on the toolbar's left image and on the right text to
 * onViewClicked. Each findRequiredView call gets a description of its binding for use in its
 * error. reset clears the four view fields but does not remove the click listeners.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

public class MealRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MealRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
    target.mCrv = (CateringRecycleView) view;
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mEmptyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (TFSmartRefreshLayout) view;
    // Both click targets share one handler, and onViewClicked tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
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

  public static void reset(MealRecordActivity target) {
    target.mTitleTv = null;
    target.mCrv = null;
    target.mEmptyLl = null;
    target.mSrl = null;
  }
}
