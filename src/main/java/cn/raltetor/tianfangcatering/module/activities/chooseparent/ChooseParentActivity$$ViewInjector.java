/*
 * Binds the parent-choice screen's views to ChooseParentActivity and routes their clicks. inject
 * looks up each view id in source through the ButterKnife Finder and stores three of the views in
 * the activity's fields. It attaches a listener to nine views that forwards every click to
 * target.onViewClicked, which tells them apart by view id. reset clears the three stored fields.
 */
package cn.raltetor.tianfangcatering.module.activities.chooseparent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class ChooseParentActivity$$ViewInjector {
  /**
   * Must run after the layout is set, because findRequiredView throws, citing the description
   * string, when an id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final ChooseParentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    // The same view is kept in a field and given a listener, so the activity can hide the back
    // icon and also finishes when it is tapped.
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "field 'mToolbarLeftIv' and method 'onViewClicked'");
    target.mToolbarLeftIv = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jump_iv, "field 'mJumpIv' and method 'onViewClicked'");
    // The cast requires jump_iv to be a TextView in the layout despite the _iv suffix; any other
    // view type throws ClassCastException here.
    target.mJumpIv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The seven relation views are not stored in fields; the activity reaches them only through
    // the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.father_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mother_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grandfather_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grandmother_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grandfa_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grandmo_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.other_iv, "method 'onViewClicked'");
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
   * Only drops the three field references; listeners set by inject stay on the views.
   */
  public static void reset(ChooseParentActivity target) {
    target.mTitleTv = null;
    target.mToolbarLeftIv = null;
    target.mJumpIv = null;
  }
}
