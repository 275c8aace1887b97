/*
 * Binds the school menu fragment's layout views into its fields, and clears them again. inject
 * looks up each view by resource ID in the given source, casts it to the field's declared type and
 * stores it on the target. reset nulls every field that inject assigns, so the fragment stops
 * holding views from a layout it no longer shows.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import android.view.View;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class SchoolMenuFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws when the ID is not found in the source; the
   * quoted text names the field (and method) for that error. Each cast is checked at run time, so
   * a view of another type under that ID fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.raltetor.tianfangcatering.module.fragments.schoolmenu.SchoolMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.wc, "field 'mWc'");
    target.mWc = (cn.raltetor.tianfangcatering.view.WeekCalendar) view;
    view = finder.findRequiredView(source, R.id.menu_ll, "field 'mMenuLl'");
    target.mMenuLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nodata_ll, "field 'mNodataLl'");
    target.mNodataLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.add_bt, "field 'mAddBt' and method 'onViewClicked'");
    target.mAddBt = (android.widget.Button) view;
    // add_bt, share_iv and name_ll are the only views given listeners here. Each listener forwards
    // the clicked view to onViewClicked, which tells them apart by view ID.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name_iv, "field 'mNameIv'");
    target.mNameIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (android.widget.TextView) view;
    // The share_iv view is stored in mExpandIv. The fragment anchors its top-right popup menu to
    // it and swaps its icon to show unread messages.
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mExpandIv' and method 'onViewClicked'");
    target.mExpandIv = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prompt_ll, "field 'mPromptLl'");
    target.mPromptLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'mPromptTv'");
    target.mPromptTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.name_ll, "field 'mNameLl' and method 'onViewClicked'");
    target.mNameLl = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The last two fields get no listener here. The fragment sets btn_check's listener itself when
    // a menu reply marks the child as cancelled.
    view = finder.findRequiredView(source, R.id.ll_no_menu, "field 'll_no_menu'");
    target.ll_no_menu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check'");
    target.btn_check = (android.widget.Button) view;
  }

  /**
   * Nulls the same fields inject assigned, in the same order. The click listeners set in inject
   * remain on the views themselves.
   */
  public static void reset(cn.raltetor.tianfangcatering.module.fragments.schoolmenu.SchoolMenuFragment target) {
    target.mStatusView = null;
    target.mToolbar = null;
    target.mWc = null;
    target.mMenuLl = null;
    target.mNodataLl = null;
    target.mEmptyIv = null;
    target.mNodataTv = null;
    target.mAddBt = null;
    target.mLl = null;
    target.mNameIv = null;
    target.mNameTv = null;
    target.mTitleTv = null;
    target.mExpandIv = null;
    target.mPromptLl = null;
    target.mPromptTv = null;
    target.mNameLl = null;
    target.ll_no_menu = null;
    target.btn_check = null;
  }
}
