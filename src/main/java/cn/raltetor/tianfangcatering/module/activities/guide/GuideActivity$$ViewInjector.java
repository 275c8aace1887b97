/*
 * Binds GuideActivity's views from its layout to the activity's package-private fields, and sends
 * clicks on the skip text and the start button to onViewClicked. inject has to run after the
 * content view is set, as GuideActivity.onCreate does right after setContentView.
 */
package cn.raltetor.tianfangcatering.module.activities.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    // The text names the field in the error raised when the id is missing from the layout, so
    // every one of these ids must exist in activity_guide.
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.dots_ll, "field 'mDotsLl'");
    target.mDotsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onViewClicked'");
    target.mSkipTv = (TextView) view;
    // Skip and start share onViewClicked, which switches on the view id, so both end in the same
    // leave().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_bt, "field 'mStartBt' and method 'onViewClicked'");
    target.mStartBt = (Button) view;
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
   * Only the four field references are cleared; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(GuideActivity target) {
    target.mVp = null;
    target.mDotsLl = null;
    target.mSkipTv = null;
    target.mStartBt = null;
  }
}
