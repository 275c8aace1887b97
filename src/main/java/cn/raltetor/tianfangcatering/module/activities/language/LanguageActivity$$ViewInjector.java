/*
 * Binds LanguageActivity's views by resource id: inject fills the title and two checkmark image
 * fields and routes clicks on the back button and both language rows to onViewClicked; reset
 * clears the fields again.
 */
package cn.raltetor.tianfangcatering.module.activities.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class LanguageActivity$$ViewInjector {
  /**
   * Must run after the layout is set, since each required lookup fails when its id is absent from
   * source; the quoted text names the binding in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final LanguageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cn_iv, "field 'mCnIv'");
    target.mCnIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.en_iv, "field 'mEnIv'");
    target.mEnIv = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.cn_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.en_rl, "method 'onViewClicked'");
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
   * Only the fields are cleared; the click listeners set by inject stay on their views.
   */
  public static void reset(LanguageActivity target) {
    target.mTitleTv = null;
    target.mCnIv = null;
    target.mEnIv = null;
  }
}
