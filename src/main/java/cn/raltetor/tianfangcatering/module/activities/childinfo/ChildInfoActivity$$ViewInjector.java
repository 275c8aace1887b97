/*
 * Binds ChildInfoActivity's views after its layout is set. inject looks up four views by id and
 * casts each one into an activity field. It then attaches a click listener to each of four more
 * ids, and every listener forwards the clicked view to onViewClicked. reset clears only the four
 * fields. Each findRequiredView call is given a description of the field or method it serves,
 * which ButterKnife puts in its error when a required view is missing.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

public class ChildInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChildInfoActivity target, Object source) {
        View view;
        // Each cast assumes the layout declares that id with exactly this view type; any other
        // type fails inside inject with a ClassCastException.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.crv, "field 'mCrv'");
        target.mCrv = (CateringRecycleView) view;
        view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
        target.mEmptyLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = (TFSmartRefreshLayout) view;
        // All four click ids share onViewClicked, which switches on the view id, so any new button
        // bound here also needs a case there.
        view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.add_tv, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.try_bt, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.add_bt, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay on the views
     * and still reach the activity through target.
     */
    public static void reset(ChildInfoActivity target) {
        target.mTitleTv = null;
        target.mCrv = null;
        target.mEmptyLl = null;
        target.mSrl = null;
    }
}
