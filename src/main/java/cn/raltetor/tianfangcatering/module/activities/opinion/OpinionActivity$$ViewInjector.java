/*
 * Binds OpinionActivity's views by id and wires its two click targets. inject looks up four views
 * and stores them in the activity's fields. It routes clicks on the submit button and the toolbar
 * back icon to the same onViewClicked, which tells them apart by id. reset clears the four fields
 * but leaves both listeners in place.
 */
package cn.raltetor.tianfangcatering.module.activities.opinion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class OpinionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_rv, "field 'mTagRv'");
    target.mTagRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'mCountTv'");
    target.mCountTv = (TextView) view;
    // The two clickable views get no field, so view is reused and only the listener refers back to
    // the activity.
    view = finder.findRequiredView(source, R.id.submit_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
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

  public static void reset(OpinionActivity target) {
    target.mTitleTv = null;
    target.mTagRv = null;
    target.mContentEt = null;
    target.mCountTv = null;
  }
}
