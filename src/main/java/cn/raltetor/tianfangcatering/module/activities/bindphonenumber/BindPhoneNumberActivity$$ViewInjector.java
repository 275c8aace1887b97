/*
 * Connects the bind-phone screen's layout views to the activity's package-visible fields and
 * routes their clicks. inject looks up each id through the Finder, casts the result into the
 * matching field, and attaches a listener that forwards to the activity's single onViewClicked,
 * which then branches on the view id. reset undoes only the field assignments. inject must run
 * after the layout is in place, because every lookup is required. The fields must stay non-private
 * so these direct assignments compile.
 */
package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class BindPhoneNumberActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, which throws with the given description in its message
     * if the id is absent from source. A layout that drops one of these ids therefore fails at
     * injection instead of leaving a null field. The local view is reused for each lookup in turn.
     */
    public static void inject(final ButterKnife.Finder finder, final BindPhoneNumberActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_et, "field 'mAccountEt'");
        // The cast must match the widget type declared in the layout; a different type throws
        // ClassCastException here instead of failing later.
        target.mAccountEt = (TextInputEditText) view;
        view = finder.findRequiredView(source, R.id.account_del_iv, "field 'mAccountDelIv' and method 'onViewClicked'");
        target.mAccountDelIv = (ImageView) view;
        // The listener captures the final target, and every click passes the clicked view along,
        // so one onViewClicked can tell all the bound views apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.verification_et, "field 'mVerificationEt'");
        target.mVerificationEt = (TextInputEditText) view;
        view = finder.findRequiredView(source, R.id.get_verification_tv, "field 'mGetVerificationTv' and method 'onViewClicked'");
        target.mGetVerificationTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.get_imgcode_iv, "field 'mGetImgcodeIv' and method 'onViewClicked'");
        target.mGetImgcodeIv = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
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
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.get_area_tv, "field 'mGetAreaTv' and method 'onViewClicked'");
        target.mGetAreaTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // protocol_tv, login_bt, ll and privacy_tv only get a click listener and no field, so
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.protocol_tv, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_bt, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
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
     * Clears the eight fields assigned in inject and leaves every click listener attached to its
     * view. Views bound only for clicks are not touched here.
     */
    public static void reset(final BindPhoneNumberActivity target) {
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
