/*
 * Binds ArticleDetailActivity's layout views to its package-private fields and hooks the toolbar's
 * back arrow to onViewClicked. inject runs from ButterKnife.inject in onCreate, right after
 * setContentView, so every field is set before the intent type decides what to show. reset sets
 * the fields back to null.
 */
package cn.raltetor.tianfangcatering.module.activities.articledetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.view.ProgressBarWebView;

public class ArticleDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing from the
    // layout, so a layout mismatch fails here at once.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_ll, "field 'mHeaderLl'");
    target.mHeaderLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.article_iv, "field 'mArticleIv'");
    target.mArticleIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.article_title_tv, "field 'mArticleTitleTv'");
    target.mArticleTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv'");
    target.mChannelTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.keywords_tv, "field 'mKeywordsTv'");
    target.mKeywordsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pbwv, "field 'mPbwv'");
    target.mPbwv = (ProgressBarWebView) view;
    // The back arrow gets no field; only its click is bound. Passing the clicked view lets
    // onViewClicked match toolbar_left_iv and finish.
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

  /**
   * Clears only the seven fields; the click listener on the back arrow stays in place.
   */
  public static void reset(ArticleDetailActivity target) {
    target.mTitleTv = null;
    target.mHeaderLl = null;
    target.mArticleIv = null;
    target.mArticleTitleTv = null;
    target.mChannelTv = null;
    target.mKeywordsTv = null;
    target.mPbwv = null;
  }
}
