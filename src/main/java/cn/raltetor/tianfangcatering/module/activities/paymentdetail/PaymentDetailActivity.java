/*
 * Shows one payment bill for a student and lets the user go on to pay it. The bill and student ids
 * come from the intent. Each onResume sends a detail request with them through the presenter. A
 * successful reply with data is stored in mPaymentDetailBeanData and drawn by initPayInfo,
 * initStudentInfo and initPaymentInfo, in that order. The pay button opens PayChooseActivity with
 * the bill id and the trimmed amount, while other reply codes go through StatusCodeUtil and may
 * end in a toast.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;

public class PaymentDetailActivity extends MVPBaseActivity<PaymentDetailContract.View, PaymentDetailPresenter> implements PaymentDetailContract.View {

    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.name_tv)
    TextView mNameTv;
    @InjectView(R.id.verified_tv)
    TextView mVerifiedTv;
    @InjectView(R.id.unverified_tv)
    TextView mUnverifiedTv;
    @InjectView(R.id.sex_tv)
    TextView mSexTv;
    @InjectView(R.id.schoolname_tv)
    TextView mSchoolnameTv;
    @InjectView(R.id.class_tv)
    TextView mClassTv;
    @InjectView(R.id.meal_status_tv)
    TextView mMealStatusTv;
    @InjectView(R.id.amount_tv)
    TextView mAmountTv;
    @InjectView(R.id.amount_ll)
    LinearLayout mAmountLl;
    @InjectView(R.id.desc_tv)
    TextView mDescTv;
    @InjectView(R.id.desc_ll)
    LinearLayout mDescLl;
    @InjectView(R.id.meal_status_ll)
    LinearLayout mMealStatusLl;
    @InjectView(R.id.pay_num_tv)
    TextView mPayNumTv;
    @InjectView(R.id.pay_time_tv)
    TextView mPayTimeTv;
    @InjectView(R.id.pay_phone_tv)
    TextView mPayPhoneTv;
    @InjectView(R.id.pay_mode_tv)
    TextView mPayModeTv;
    @InjectView(R.id.pay_info_ll)
    LinearLayout mPayInfoLl;
    @InjectView(R.id.paybt_tv)
    TextView mPaybtTv;
    @InjectView(R.id.prompt_tv)
    TextView mPromptTv;
    @InjectView(R.id.prompt_ll)
    LinearLayout mPromptLl;


    /**
     * These are the orderStatus values initPayInfo handles. 0 and 1 get the same handling, 2 shows
     * the paid details, and 3 hides the amount and every payment row. Any other value changes no
     * visibility.
     */
    private static final int PAYMENT_PENDING= 0;//未付
    private static final int PAYMENT=  1;//未付
    private static final int PAYMENT_PAID = 2;//已付
    private static final int PAYMENT_NO=  3;//暂无,不能去支付

    /**
     * Holds the last successful reply. It stays null until one arrives, and the pay-button branch
     * of onViewClicked reads it.
     */
    private PaymentDetailBean.DataBean mPaymentDetailBeanData;
    /**
     * Both ids are read from the intent once in onCreate and reused for every request; the order
     * id is also forwarded to PayChooseActivity.
     */
    private String mBillPaymentOrderID;
    private String mStudentID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.payment_detail));
        Intent intent = getIntent();
        mBillPaymentOrderID = intent.getStringExtra("billPaymentOrderID");
        mStudentID = intent.getStringExtra("studentID");

    }

    @Override
    public void onFailure(int type, String msg) {
        // type is ignored; only msg is shown, as a toast.
        ToastCommon.toast(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the bill each time the screen comes back
        // to the foreground, for example on return from PayChooseActivity.
        getData();
    }

    @Override
    public void gPaymentInfoSuccess(PaymentDetailBean paymentDetailBean) {
        // The screen updates only when the code equals HttpResponseCode.STATUS_OK and data is
        // non-null. An OK reply with null data leaves everything unchanged.
        if (paymentDetailBean.getCode() == HttpResponseCode.STATUS_OK) {
            if (paymentDetailBean.getData() != null) {
                mPaymentDetailBeanData = paymentDetailBean.getData();
                // initPaymentInfo runs after initPayInfo, so its payDescribe check decides the
                // final visibility of mPromptLl. For example, a paid bill with a non-empty
                // description still shows the prompt row.
                initPayInfo();
                initStudentInfo();
                initPaymentInfo();
            }
        } else {
            // The alert text is toasted only when StatusCodeUtil.alertStatusCode returns true.
            if (StatusCodeUtil.alertStatusCode(this, paymentDetailBean.getCode(), paymentDetailBean.getAlert())) {
                onFailure(0, paymentDetailBean.getAlert());
            }
        }
    }

    /*  请求网络数据  */
    private void getData() {
        // The request carries the two ids from the intent. Its observable passes through bindObs
        // before the presenter's gPaymentInfo receives it.
        mPresenter.gPaymentInfo(bindObs(getRequestService().gPayDetail(mBillPaymentOrderID,mStudentID)));
    }

    /*  设置学生信息  */
    private void initStudentInfo() {
        mNameTv.setText(mPaymentDetailBeanData.getStudentName());
        // Status 0 shows the verified badge and 2 the unverified one. 1 and any other value leave
        // both badges as they were.
        switch (mPaymentDetailBeanData.getStatus()) {
            case 0: //审核通过
                mVerifiedTv.setVisibility(View.VISIBLE);
                mUnverifiedTv.setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2: //审核失败
                mVerifiedTv.setVisibility(View.GONE);
                mUnverifiedTv.setVisibility(View.VISIBLE);
                break;
        }
        // Only 1 maps to man; every other value, 0 included, shows woman.
        if (mPaymentDetailBeanData.getStudentSex() == 1) {
            mSexTv.setText(getString(R.string.man));
        } else {
            mSexTv.setText(getString(R.string.woman));
        }
        mSchoolnameTv.setText(mPaymentDetailBeanData.getSchoolName());
        // Grade and class names are joined with no separator, so "Grade 3" and "Class 2" become
        // "Grade 3Class 2".
        mClassTv.setText(mPaymentDetailBeanData.getGradeName() + mPaymentDetailBeanData.getClassRoomName());
    }


    /**
     * 移除字符串中小数点后面多余的0
     */
    public static String subZeroAndDot(String s) {
        // When StringUtil.isEmptyWithString reports the input empty, the result is an empty string
        // rather than the input.
        if (StringUtil.isEmptyWithString(s)) {
            return "";
        }
        // Trimming runs only when a dot appears after the first character, so "100" keeps its
        // zeros. For example, "12.500" loses its trailing zeros to become "12.5", and "12.00"
        // becomes "12." and then "12".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /*  设置餐费信息  */
    private void initPaymentInfo() {
        // The trimmed amount gets a yuan suffix, so "25.50" is shown as "25.5 元".
        mAmountTv.setText(subZeroAndDot(mPaymentDetailBeanData.getPayableAmount()) + " 元");
        mDescTv.setText(mPaymentDetailBeanData.getPayInfo());
        // A null or empty description hides the prompt row, whatever initPayInfo set before.
        if (TextUtils.isEmpty(mPaymentDetailBeanData.getPayDescribe())) {
            mPromptLl.setVisibility(View.GONE);
        } else {
            mPromptLl.setVisibility(View.VISIBLE);
            mPromptTv.setText(mPaymentDetailBeanData.getPayDescribe());
        }
    }

    /*  设置支付信息  */
    private void initPayInfo() {
        switch (mPaymentDetailBeanData.getOrderStatus()) {
            case PAYMENT_PENDING: //待支付
                mMealStatusTv.setText(getString(R.string.pending_payment));
                mPromptLl.setVisibility(View.VISIBLE);
                mPaybtTv.setVisibility(View.VISIBLE);
                mAmountLl.setVisibility(View.VISIBLE);
                mDescLl.setVisibility(View.VISIBLE);
                mPayInfoLl.setVisibility(View.GONE);
                break;
            case PAYMENT:
                mMealStatusTv.setText(getString(R.string.pending_payment));
                mPromptLl.setVisibility(View.VISIBLE);
                mPaybtTv.setVisibility(View.VISIBLE);
                mAmountLl.setVisibility(View.VISIBLE);
                mDescLl.setVisibility(View.VISIBLE);
                mPayInfoLl.setVisibility(View.GONE);
                break;
            case PAYMENT_PAID: //已支付
                mMealStatusTv.setText(getString(R.string.paid));
                mPromptLl.setVisibility(View.GONE);
                mPaybtTv.setVisibility(View.GONE);
                mAmountLl.setVisibility(View.VISIBLE);
                mDescLl.setVisibility(View.VISIBLE);
                mPayInfoLl.setVisibility(View.VISIBLE);
                break;
            case PAYMENT_NO:
                mMealStatusTv.setText(getString(R.string.no_payment));
                mPromptLl.setVisibility(View.GONE);
                mPaybtTv.setVisibility(View.GONE);
                mAmountLl.setVisibility(View.GONE);
                mDescLl.setVisibility(View.GONE);
                mPayInfoLl.setVisibility(View.GONE);
                break;
        }
        // These rows are filled for every status, even when mPayInfoLl is hidden.
        mPayNumTv.setText(mPaymentDetailBeanData.getBillCode());
        mPayTimeTv.setText(mPaymentDetailBeanData.getReceivedDatetime());
        mPayPhoneTv.setText(mPaymentDetailBeanData.getPhoneNumber());

        // Channel types are compared case-sensitively. A value matching none of the three leaves
        // mPayModeTv unchanged, and the third label is a literal rather than a string resource.
        if ("alipay".equals(mPaymentDetailBeanData.getPaymentChannelType())) {
            mPayModeTv.setText(getString(R.string.alipay));
        } else if ("unionpay".equals(mPaymentDetailBeanData.getPaymentChannelType())){
            mPayModeTv.setText(getString(R.string.unionpay));
        } else if ("kwypay".equals(mPaymentDetailBeanData.getPaymentChannelType())){
            mPayModeTv.setText("微信支付");
        }
    }




    @OnClick({R.id.toolbar_left_iv, R.id.paybt_tv})
    public void onViewClicked(View view) {
        // The back icon and the pay button both land here; the view id picks the action.
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.paybt_tv:
                Intent intent = new Intent(this, PayChooseActivity.class);
                intent.putExtra("billPaymentOrderID",mBillPaymentOrderID);
                // mPaymentDetailBeanData must already be set here. The amount passed on is the
                // same trimmed string shown on screen.
                intent.putExtra("payableAmount",subZeroAndDot(mPaymentDetailBeanData.getPayableAmount()));
                startActivity(intent);
                break;
        }
    }
}
