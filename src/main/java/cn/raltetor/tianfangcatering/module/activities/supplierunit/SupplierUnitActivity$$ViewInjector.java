/*
 * Binds the title TextView and the LinearLayout container onto the activity, and sets the toolbar
 * left icon's click to call onViewClicked. inject must run after the layout is set, because each
 * view is looked up in the source.
 */
package cn.raltetor.tianfangcatering.module.activities.supplierunit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class SupplierUnitActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SupplierUnitActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mLl = (LinearLayout) finder.findRequiredView(source, R.id.ll, "field 'mLl'");
        finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Nulls only the two field references and leaves the click listener in place.
     */
    public static void reset(SupplierUnitActivity target) {
        target.mTitleTv = null;
        target.mLl = null;
    }
}
