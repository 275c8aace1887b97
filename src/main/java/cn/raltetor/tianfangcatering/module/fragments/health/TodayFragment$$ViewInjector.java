/*
 * Binds and unbinds the three view fields of TodayFragment: inject finds each view by id in source
 * through ButterKnife's Finder and casts it to the field's type, and reset sets the same fields
 * back to null.
 */
package cn.raltetor.tianfangcatering.module.fragments.health;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.MenuBannerView;

public class TodayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.fragments.health.TodayFragment target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.mbv, "field 'mMenuBannerView'");
    target.mMenuBannerView = (MenuBannerView) view;
    view = finder.findRequiredView(source, R.id.indicators_ll, "field 'mIndicatorsLl'");
    target.mIndicatorsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = (LinearLayout) view;
  }

  public static void reset(cn.raltetor.tianfangcatering.module.fragments.health.TodayFragment target) {
    target.mMenuBannerView = null;
    target.mIndicatorsLl = null;
    target.mLl = null;
  }
}
