/*
 * Binds the leave-application screen's views into a LeaveApplyActivity. inject looks each view up
 * by resource id through the ButterKnife finder and casts the seven field-backed views to
 * TextView. It gives six views a click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id. reset sets the seven fields back to null.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class LeaveApplyActivity$$ViewInjector {
    /**
     * The quoted description names the field or method that needs the view, for the error the
     * finder reports when the id is absent from source. One lookup can both fill a field and get a
     * listener, as tv_name, tv_start and tv_end do.
     */
    public static void inject(ButterKnife.Finder finder, final LeaveApplyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = (TextView) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
        target.mTvClass = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
        target.mTvStart = (TextView) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
        target.mTvEnd = (TextView) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
        // The back icon, save button and reset text are wired only for clicks, so the activity
        // keeps no field for them and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.reset_tv, "method 'onViewClicked'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View p0
            ) {
              target.onViewClicked(p0);
            }
          }
        );
      }

  /**
   * Only the field references are dropped; the click listeners set in inject stay on the views,
   * and their callbacks still hold target.
   */
  public static void reset(LeaveApplyActivity target) {
    target.mTitleTv = null;
    target.tv_tip = null;
    target.mTvName = null;
    target.mTvSchool = null;
    target.mTvClass = null;
    target.mTvStart = null;
    target.mTvEnd = null;
  }
}
