/*
 * Binds DocumentDetailActivity's view fields and its back-icon click for ButterKnife: inject
 * stores each required view found by id in the matching field, and reset sets those fields back to
 * null.
 */
package cn.raltetor.tianfangcatering.module.activities.documentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class DocumentDetailActivity$$ViewInjector
{
  /**
   * source is the object searched for views, here the activity itself. A missing id makes
   * findRequiredView fail, and the quoted text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final DocumentDetailActivity target, Object source)
  {
    target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"));
    target.mMechanismTv = ((TextView)finder.findRequiredView(source, R.id.mechanism_tv, "field 'mMechanismTv'"));
    target.mNumTv = ((TextView)finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'"));
    target.mDateTv = ((TextView)finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'"));
    target.mIv = ((ImageView)finder.findRequiredView(source, R.id.iv, "field 'mIv'"));
    // The back icon is not kept in a field; it is looked up only to attach a listener that calls
    // onViewClicked.
    finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onViewClicked();
      }
    });
  }
  
  /**
   * Clears the five view fields; the back-icon listener stays attached.
   */
  public static void reset(DocumentDetailActivity target)
  {
    target.mTitleTv = null;
    target.mMechanismTv = null;
    target.mNumTv = null;
    target.mDateTv = null;
    target.mIv = null;
  }
}
