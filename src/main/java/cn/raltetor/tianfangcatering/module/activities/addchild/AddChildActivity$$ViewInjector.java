/*
 * Binds AddChildActivity's views and clicks by resource id: inject looks up each view in the
 * source through ButterKnife's Finder, stores seven of them into the activity's fields and
 * attaches click listeners to seven views (class_ll, toolbar_left_iv, sex_ll, school_ll,
 * parent_ll, save_bt, base_ll). Every listener forwards to target.onViewClicked, so one switch on
 * the view id in the activity handles all clicks. The lookups need the layout to be in place,
 * which is why AddChildActivity calls ButterKnife.inject right after setContentView. reset nulls
 * the seven field references.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class AddChildActivity$$ViewInjector {
    /**
     * Here source is the object the Finder searches, the activity itself. The string given to
     * findRequiredView names the field or method being bound and is what the error reports when
     * that id is absent from the layout, so every id listed here must exist in activity_addchild.
     */
    public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
        target.mNameEt = (EditText) view;
        view = finder.findRequiredView(source, R.id.sex_tv, "field 'mSexTv'");
        target.mSexTv = (TextView) view;
        // class_ll is both kept in mClassLl and wired for clicks, so its description names the
        // field and the method.
        view = finder.findRequiredView(source, R.id.class_ll, "field 'mClassLl' and method 'onViewClicked'");
        target.mClassLl = (LinearLayout) view;
        // The anonymous listener passes the clicked view through unchanged, letting onViewClicked
        // tell the sources apart by getId().
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.school_tv, "field 'mSchoolTv'");
        target.mSchoolTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_tv, "field 'mClassTv'");
        target.mClassTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.parent_tv, "field 'mParentTv'");
        target.mParentTv = (TextView) view;
        // The remaining ids are bound for clicks only, with no field; toolbar_left_iv, sex_ll,
        // school_ll, parent_ll, save_bt and base_ll all reach the same onViewClicked.
        view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.sex_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.school_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.base_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Clears only the seven field references; the click listeners set in inject stay attached to
     * their views, so clicks can still reach target after reset.
     */
    public static void reset(cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity target) {
        target.mTitleTv = null;
        target.mNameEt = null;
        target.mSexTv = null;
        target.mClassLl = null;
        target.mSchoolTv = null;
        target.mClassTv = null;
        target.mParentTv = null;
    }
}
