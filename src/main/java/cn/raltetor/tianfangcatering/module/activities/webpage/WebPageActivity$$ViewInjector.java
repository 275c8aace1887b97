/*
 * Connects the web page screen's views and click handler to a WebPageActivity. inject looks up
 * each required view by id in the source, casts it and stores it in the activity's field, then
 * makes the toolbar's left icon call onViewClicked. reset later clears the stored fields.
 */
package cn.raltetor.tianfangcatering.module.activities.webpage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.ProgressBarWebView;

public class WebPageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.activities.webpage.WebPageActivity target, Object source) {
    View view;
    // A missing view makes the lookup fail, and the description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pbwv, "field 'mPbwv'");
    target.mPbwv = (ProgressBarWebView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the two view fields are nulled; the click listener stays on its view.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.activities.webpage.WebPageActivity target) {
    target.mTitleTv = null;
    target.mPbwv = null;
  }
}
