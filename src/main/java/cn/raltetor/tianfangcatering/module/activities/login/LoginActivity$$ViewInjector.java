/*
 * Binds LoginActivity's views once its layout is set. inject finds each required view by id in the
 * source and stores eight of them in the activity's fields. It also puts a click listener on ten
 * views, and every listener passes the clicked view to the activity's one onViewClicked method,
 * which tells them apart by id. reset clears the same eight fields. inject must run after the
 * layout is inflated, because findRequiredView throws when an id is absent.
 */
package cn.raltetor.tianfangcatering.module.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.login.LoginActivity target, Object source) {
    View view;
    // The text argument only describes the binding; ButterKnife puts it in the exception message
    // when the view is not found.
    view = finder.findRequiredView(source, R.id.account_et, "field 'mAccountEt'");
    target.mAccountEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.account_del_iv, "field 'mAccountDelIv' and method 'onViewClicked'");
    target.mAccountDelIv = (ImageView) view;
    // Each listener forwards the clicked view unchanged, so onViewClicked has to switch on getId
    // to know which control was tapped.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verification_et, "field 'mVerificationEt'");
    target.mVerificationEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_verification_tv, "field 'mGetVerificationTv' and method 'onViewClicked'");
    target.mGetVerificationTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.get_imgcode_iv, "field 'mGetImgcodeIv' and method 'onViewClicked'");
    target.mGetImgcodeIv = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgcode_et, "field 'mImgcodeEt'");
    target.mImgcodeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_check, "field 'mCheck' and method 'onViewClicked'");
    target.mCheck = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.get_area_tv, "field 'mGetAreaTv' and method 'onViewClicked'");
    target.mGetAreaTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // login_bt and the views after it are bound only for clicks. They get no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls only the eight fields that inject assigned. The click listeners stay attached to the
   * views.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.activities.login.LoginActivity target) {
    target.mAccountEt = null;
    target.mAccountDelIv = null;
    target.mVerificationEt = null;
    target.mGetVerificationTv = null;
    target.mGetImgcodeIv = null;
    target.mImgcodeEt = null;
    target.mCheck = null;
    target.mGetAreaTv = null;
  }
}
