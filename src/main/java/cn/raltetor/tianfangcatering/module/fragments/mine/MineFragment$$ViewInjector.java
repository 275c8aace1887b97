package cn.raltetor.tianfangcatering.module.fragments.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

/**
 * Binds the fields and entry clicks of MineFragment. Every lookup is required, so a missing id
 * fails at inject time with the quoted field or method name.
 */
public class MineFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        target.mStatusView = view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
        target.mPhoneTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.children_count_tv, "field 'mChildrenCountTv'");
        target.mChildrenCountTv = (TextView) view;
        // The four entries all go to onViewClicked, which switches on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.child_info_ll, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.meal_records_ll, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.payment_list_ll, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.language_ll, "method 'onViewClicked'");
        view.setOnClickListener(listener);
    }

    /**
     * Clears the field references; the entries keep their click listeners.
     */
    public static void reset(MineFragment target) {
        target.mStatusView = null;
        target.mTitleTv = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mChildrenCountTv = null;
    }
}
