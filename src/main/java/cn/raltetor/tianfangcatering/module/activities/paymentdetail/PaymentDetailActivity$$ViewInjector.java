/*
 * Binds PaymentDetailActivity's view fields and click handlers for ButterKnife. inject resolves
 * every required view by id into its field and attaches click listeners to the pay button and the
 * back icon. Both listeners pass the clicked view to onViewClicked, which tells them apart by id.
 * reset sets every field back to null but leaves the listeners attached.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;

public class PaymentDetailActivity$$ViewInjector
{
  /**
   * An id missing from the layout makes findRequiredView fail; the quoted text names the field or
   * method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentDetailActivity target, Object source)
  {
    target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"));
    target.mNameTv = ((TextView)finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"));
    target.mVerifiedTv = ((TextView)finder.findRequiredView(source, R.id.verified_tv, "field 'mVerifiedTv'"));
    target.mUnverifiedTv = ((TextView)finder.findRequiredView(source, R.id.unverified_tv, "field 'mUnverifiedTv'"));
    target.mSexTv = ((TextView)finder.findRequiredView(source, R.id.sex_tv, "field 'mSexTv'"));
    target.mSchoolnameTv = ((TextView)finder.findRequiredView(source, R.id.schoolname_tv, "field 'mSchoolnameTv'"));
    target.mClassTv = ((TextView)finder.findRequiredView(source, R.id.class_tv, "field 'mClassTv'"));
    target.mMealStatusTv = ((TextView)finder.findRequiredView(source, R.id.meal_status_tv, "field 'mMealStatusTv'"));
    target.mAmountTv = ((TextView)finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"));
    target.mAmountLl = ((LinearLayout)finder.findRequiredView(source, R.id.amount_ll, "field 'mAmountLl'"));
    target.mDescTv = ((TextView)finder.findRequiredView(source, R.id.desc_tv, "field 'mDescTv'"));
    target.mDescLl = ((LinearLayout)finder.findRequiredView(source, R.id.desc_ll, "field 'mDescLl'"));
    target.mMealStatusLl = ((LinearLayout)finder.findRequiredView(source, R.id.meal_status_ll, "field 'mMealStatusLl'"));
    target.mPayNumTv = ((TextView)finder.findRequiredView(source, R.id.pay_num_tv, "field 'mPayNumTv'"));
    target.mPayTimeTv = ((TextView)finder.findRequiredView(source, R.id.pay_time_tv, "field 'mPayTimeTv'"));
    target.mPayPhoneTv = ((TextView)finder.findRequiredView(source, R.id.pay_phone_tv, "field 'mPayPhoneTv'"));
    target.mPayModeTv = ((TextView)finder.findRequiredView(source, R.id.pay_mode_tv, "field 'mPayModeTv'"));
    target.mPayInfoLl = ((LinearLayout)finder.findRequiredView(source, R.id.pay_info_ll, "field 'mPayInfoLl'"));
    // The pay button is both a field and a click target, so the view found once is kept in view
    // and reused for the listener instead of being looked up a second time.
    View view;
    target.mPaybtTv = ((TextView)(view = finder.findRequiredView(source, R.id.paybt_tv, "field 'mPaybtTv' and method 'onViewClicked'")));
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        // Passes the clicked view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p1);
      }
    });
    target.mPromptTv = ((TextView)finder.findRequiredView(source, R.id.prompt_tv, "field 'mPromptTv'"));
    target.mPromptLl = ((LinearLayout)finder.findRequiredView(source, R.id.prompt_ll, "field 'mPromptLl'"));
    // The back icon has no field; it is looked up only to attach a listener that calls the same
    // onViewClicked.
    finder.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
  }
  
  /**
   * Clears the 21 fields set by inject, so the activity stops holding its views.
   */
  public static void reset(PaymentDetailActivity target)
  {
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mVerifiedTv = null;
    target.mUnverifiedTv = null;
    target.mSexTv = null;
    target.mSchoolnameTv = null;
    target.mClassTv = null;
    target.mMealStatusTv = null;
    target.mAmountTv = null;
    target.mAmountLl = null;
    target.mDescTv = null;
    target.mDescLl = null;
    target.mMealStatusLl = null;
    target.mPayNumTv = null;
    target.mPayTimeTv = null;
    target.mPayPhoneTv = null;
    target.mPayModeTv = null;
    target.mPayInfoLl = null;
    target.mPaybtTv = null;
    target.mPromptTv = null;
    target.mPromptLl = null;
  }
}
