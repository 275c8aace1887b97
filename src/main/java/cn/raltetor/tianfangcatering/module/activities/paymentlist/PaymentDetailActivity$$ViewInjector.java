/*
 * Wires PaymentDetailActivity's views for ButterKnife. inject looks up 32 views by id in source
 * and casts each into the activity field of the same name. It then routes clicks on the back icon
 * and on tv_ckxq to the single onViewClicked method, which tells them apart by view id. reset
 * nulls all 32 fields but leaves both listeners attached.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class PaymentDetailActivity$$ViewInjector {
  /**
   * Binding runs in declaration order. If a required id is absent from the inflated layout, the
   * lookup fails at that point and any later fields and listeners stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tv_pay_order'");
    target.tv_pay_order = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ycms, "field 'tv_ycms'");
    target.tv_ycms = (TextView) view;
    // Despite its prefix this id is cast to TextView. The cast must match both the field type and
    // the widget type in the layout, or a ClassCastException is thrown here.
    view = finder.findRequiredView(source, R.id.ll_dyys, "field 'll_dyys'");
    target.ll_dyys = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dyyc, "field 'tv_dyyc'");
    target.tv_dyyc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dyyc_value, "field 'tv_dyyc_value'");
    target.tv_dyyc_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dyys, "field 'tv_dyys'");
    target.tv_dyys = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dyys_value, "field 'tv_dyys_value'");
    target.tv_dyys_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ybd, "field 'tv_ybd'");
    target.tv_ybd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sytc, "field 'tv_sytc'");
    target.tv_sytc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sytc_value, "field 'tv_sytc_value'");
    target.tv_sytc_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sytf, "field 'tv_sytf'");
    target.tv_sytf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sytf_value, "field 'tv_sytf_value'");
    target.tv_sytf_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xxtf, "field 'tv_xxtf'");
    target.tv_xxtf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xxbc_value, "field 'tv_xxbc_value'");
    target.tv_xxbc_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bcfy_value, "field 'tv_bcfy_value'");
    target.tv_bcfy_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yjf, "field 'tv_yjf'");
    target.tv_yjf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sjf, "field 'tv_sjf'");
    target.tv_sjf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sjf_value, "field 'tv_sjf_value'");
    target.tv_sjf_value = (TextView) view;
    // This one is a RelativeLayout, because the activity toggles it as a whole block for status 3
    // orders instead of setting text on it.
    view = finder.findRequiredView(source, R.id.ll_sjf, "field 'll_sjf'");
    target.ll_sjf = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_yjf_t, "field 'tv_yjf_t'");
    target.tv_yjf_t = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bd, "field 'tv_bd'");
    target.tv_bd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bd_value, "field 'tv_bd_value'");
    target.tv_bd_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bd2_value, "field 'tv_bd2_value'");
    target.tv_bd2_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_t, "field 'tv_pay_t'");
    target.tv_pay_t = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nopay, "field 'tv_nopay'");
    target.tv_nopay = (TextView) view;
    // A LinearLayout container whose visibility the activity swaps against tv_nopay depending on
    // order status.
    view = finder.findRequiredView(source, R.id.ll_pay_detail, "field 'll_pay_detail'");
    target.ll_pay_detail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pay_d1, "field 'tv_pay_d1'");
    target.tv_pay_d1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_d2, "field 'tv_pay_d2'");
    target.tv_pay_d2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_d3, "field 'tv_pay_d3'");
    target.tv_pay_d3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_d4, "field 'tv_pay_d4'");
    target.tv_pay_d4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_d5, "field 'tv_pay_d5'");
    target.tv_pay_d5 = (TextView) view;
    // The target parameter is final so this anonymous listener can capture it. The view passed in
    // lets onViewClicked switch on its id.
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Shares the same handler as the back icon. onViewClicked opens the breakdown screen for this
    // id only once order data has arrived.
    view = finder.findRequiredView(source, R.id.tv_ckxq, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the 32 bound fields, in the same order inject assigned them. The listeners on
   * the back icon and tv_ckxq are not detached here.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentDetailActivity target) {
    target.mTitleTv = null;
    target.tv_pay_order = null;
    target.tv_ycms = null;
    target.ll_dyys = null;
    target.tv_dyyc = null;
    target.tv_dyyc_value = null;
    target.tv_dyys = null;
    target.tv_dyys_value = null;
    target.tv_ybd = null;
    target.tv_sytc = null;
    target.tv_sytc_value = null;
    target.tv_sytf = null;
    target.tv_sytf_value = null;
    target.tv_xxtf = null;
    target.tv_xxbc_value = null;
    target.tv_bcfy_value = null;
    target.tv_yjf = null;
    target.tv_sjf = null;
    target.tv_sjf_value = null;
    target.ll_sjf = null;
    target.tv_yjf_t = null;
    target.tv_bd = null;
    target.tv_bd_value = null;
    target.tv_bd2_value = null;
    target.tv_pay_t = null;
    target.tv_nopay = null;
    target.ll_pay_detail = null;
    target.tv_pay_d1 = null;
    target.tv_pay_d2 = null;
    target.tv_pay_d3 = null;
    target.tv_pay_d4 = null;
    target.tv_pay_d5 = null;
  }
}
