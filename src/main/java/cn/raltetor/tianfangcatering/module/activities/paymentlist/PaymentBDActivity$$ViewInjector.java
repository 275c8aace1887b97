/*
 * Wires PaymentBDActivity's views for ButterKnife. inject looks up five views by id in source,
 * casts them into the activity's package-visible fields and routes clicks on the toolbar back icon
 * to onViewClicked. reset nulls those fields again but leaves the click listener in place.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class PaymentBDActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentBDActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sytc, "field 'tv_sytc'");
    target.tv_sytc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xxbc, "field 'tv_xxbc'");
    target.tv_xxbc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tc_list, "field 'mLLtc'");
    target.mLLtc = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bc_list, "field 'mLLbc'");
    target.mLLbc = (LinearLayout) view;
    // The back icon is only located to attach a listener and is not stored in a field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the five view fields, so the activity no longer holds the views after its layout
   * is gone.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentBDActivity target) {
    target.mTitleTv = null;
    target.tv_sytc = null;
    target.tv_xxbc = null;
    target.mLLtc = null;
    target.mLLbc = null;
  }
}
