/*
 * Looks up each required view of the payment list layout in the given source and stores it in the
 * matching field of the activity. It then gives the four tab views and the toolbar's left icon a
 * click listener that forwards to the activity's onViewClicked. The activity's onCreate calls
 * ButterKnife.inject after setContentView, so these lookups find the inflated layout. reset nulls
 * the same ten fields again and does not remove the listeners from the views.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

public class PaymentListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PaymentListActivity target, Object source) {
        View view;
        // The third argument is the description that goes into the exception thrown when no view
        // with this id exists, so a layout missing any of these ids fails at injection time rather
        // than later through a null field.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bt1, "field 'mBt1' and method 'onViewClicked'");
        target.mBt1 = (TextView) view;
        // All five listeners call the same handler, and onViewClicked tells them apart by view id,
        // so the ids bound here must match the cases in its switch.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_bt2, "field 'mBt2' and method 'onViewClicked'");
        target.mBt2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_bt3, "field 'mBt3' and method 'onViewClicked'");
        target.mBt3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_bt4, "field 'mBt4' and method 'onViewClicked'");
        target.mBt4 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        // The indicator line is kept as a plain View because only its layout params, visibility
        // and animation are used.
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
        target.mCrv = (CateringRecycleView) view;
        view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
        target.mEmptyLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_area_type, "field 'mAreaType'");
        target.mAreaType = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = (TFSmartRefreshLayout) view;
        // The back icon is bound only for its click and has no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(PaymentListActivity target) {
        target.mTitleTv = null;
        target.mBt1 = null;
        target.mBt2 = null;
        target.mBt3 = null;
        target.mBt4 = null;
        target.mLine = null;
        target.mCrv = null;
        target.mEmptyLl = null;
        target.mAreaType = null;
        target.mSrl = null;
    }
}
