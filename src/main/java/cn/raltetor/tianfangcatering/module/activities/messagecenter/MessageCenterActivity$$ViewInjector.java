/*
 * Binds MessageCenterActivity's title, message list, empty view and refresh layout to its
 * package-private fields. Clicks on the toolbar's left icon go to onViewClicked, which finishes
 * the screen. The icon is bound only for its click, so reset clears the four fields and nothing
 * else.
 */
package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

public class MessageCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    // The list and the empty view bound here are linked later by setEmptyView in onCreate, so both
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
    target.mCrv = (CateringRecycleView) view;
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mEmptyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (TFSmartRefreshLayout) view;
    // No field is kept for the icon; only its listener is set.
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
  }

  /**
   * Listeners stay on the views; only the field references are dropped.
   */
  public static void reset(MessageCenterActivity target) {
    target.mTitleTv = null;
    target.mCrv = null;
    target.mEmptyLl = null;
    target.mSrl = null;
  }
}
