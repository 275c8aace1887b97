/*
 * Binds LaunchActivity's countdown view by id into mCdpv and makes a click on it call
 * onViewClicked, so the user can skip the wait; reset clears only the field.
 */
package cn.raltetor.tianfangcatering.module.activities.launch;

import android.view.View;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CountDownProgressView;

public class LaunchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LaunchActivity target, Object source) {
    View view;
    // One lookup serves both the field and the click binding.
    view = finder.findRequiredView(source, R.id.cdpv, "field 'mCdpv' and method 'onViewClicked'");
    target.mCdpv = (CountDownProgressView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(LaunchActivity target) {
    target.mCdpv = null;
  }
}
