/*
 * Connects PayChooseActivity to its layout. inject finds each required view by resource id through
 * the Finder on source, casts it into the activity's matching field, and routes clicks from six
 * views to target.onViewClicked, which switches on the view id. reset clears the eight view fields
 * afterwards but leaves the listeners attached to the views.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class PayChooseActivity$$ViewInjector {
  /**
   * The activity's fields are package-visible, so this class in the same package can assign them
   * directly.
   */
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    // The cast must match the widget type in the layout; any other type throws ClassCastException
    // here.
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_info, "field 'mPayInfo'");
    target.mPayInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_num_tv, "field 'mPayNumTv'");
    target.mPayNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_wechat_iv, "field 'mChooseWechatIv'");
    target.mChooseWechatIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.choose_alipay_iv, "field 'mChooseAlipayIv'");
    target.mChooseAlipayIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.choose_cloud_iv, "field 'mChooseCloudIv'");
    target.mChooseCloudIv = (ImageView) view;
    // As the description string says, this button is both stored in a field and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.pay_default_bt, "field 'mPayDefaultBt' and method 'onViewClicked'");
    target.mPayDefaultBt = (Button) view;
    // Every listener passes the clicked view on unchanged, so onViewClicked must tell the sources
    // apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_high_bt, "field 'mPayHighBt' and method 'onViewClicked'");
    target.mPayHighBt = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // The toolbar icon and the three channel rows only get listeners; no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.alibaba_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cloud_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners installed by inject are not removed.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity target) {
    target.mTitleTv = null;
    target.mPayInfo = null;
    target.mPayNumTv = null;
    target.mChooseWechatIv = null;
    target.mChooseAlipayIv = null;
    target.mChooseCloudIv = null;
    target.mPayDefaultBt = null;
    target.mPayHighBt = null;
  }
}
