/*
 * Binds MainActivity's frame layout and bottom menu from the source by id and casts each to its
 * field type; reset clears both fields again.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.MenuBottomView;

public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.framelayout, "field 'mFramelayout'");
        target.mFramelayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.mbv, "field 'mMbv'");
        target.mMbv = (MenuBottomView) view;
    }

    /**
     * reset only nulls the two fields and does nothing to the views themselves.
     */
    public static void reset(MainActivity target) {
        target.mFramelayout = null;
        target.mMbv = null;
    }
}
