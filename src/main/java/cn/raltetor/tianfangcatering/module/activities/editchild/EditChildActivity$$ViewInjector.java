/*
 * Binds the edit-child screen's widgets to fields of EditChildActivity and sends clicks on seven
 * views to the activity's single onViewClicked handler. inject looks up each view by id inside
 * source, casts it to the field's type and stores it, then attaches the click listeners. reset
 * clears the seven field references again. Every lookup is required, so inject can only run once
 * the layout that holds these ids has been set, as the activity does right after setContentView.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class EditChildActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditChildActivity target, Object source) {
    View view;
    // The description string names the field or method that needed the view; ButterKnife puts it
    // in the error it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
    target.mNameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'mSexTv'");
    target.mSexTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.school_tv, "field 'mSchoolTv'");
    target.mSchoolTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.class_tv, "field 'mClassTv'");
    target.mClassTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.parent_tv, "field 'mParentTv'");
    target.mParentTv = (TextView) view;
    // iv_right gets only a field here; its click listener, which clears the name, is attached by
    // the activity itself.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) view;
    // All seven clickable views share one handler, and onViewClicked tells them apart by view id,
    // so a new clickable view also needs a case there.
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.school_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.class_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(EditChildActivity target) {
    target.mTitleTv = null;
    target.mNameEt = null;
    target.mSexTv = null;
    target.mSchoolTv = null;
    target.mClassTv = null;
    target.mParentTv = null;
    target.iv_right = null;
  }
}
