/*
 * Shows the detail of one bill identified by the "uid" extra. onCreate asks the presenter to fetch
 * the order detail, and gMealOrderDetailSuccess fills about thirty labels from the returned bean.
 * The displayed text is mostly month numbers joined with localized string resources. Order status
 * 3 reveals the payment block, and status 4 switches the wording and shows the amount as an
 * absolute value. The bean is kept in detailBean so that a tv_ckxq click can pass its
 * previous-month data on to PaymentBDActivity.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import java.io.Serializable;

public class PaymentDetailActivity extends MVPBaseActivity<PaymentListContract.View, PaymentListPresenter>
        implements PaymentListContract.View {

    @InjectView(R.id.title_tv)
    TextView  mTitleTv;
    @InjectView(R.id.tv_pay_order)
    TextView  tv_pay_order;
    @InjectView(R.id.tv_ycms)
    TextView  tv_ycms;
    @InjectView(R.id.ll_dyys)
    TextView  ll_dyys;
    @InjectView(R.id.tv_dyyc)
    TextView  tv_dyyc;
    @InjectView(R.id.tv_dyyc_value)
    TextView  tv_dyyc_value;
    @InjectView(R.id.tv_dyys)
    TextView  tv_dyys;
    @InjectView(R.id.tv_dyys_value)
    TextView  tv_dyys_value;
    @InjectView(R.id.tv_ybd)
    TextView  tv_ybd;
    @InjectView(R.id.tv_sytc)
    TextView  tv_sytc;
    @InjectView(R.id.tv_sytc_value)
    TextView  tv_sytc_value;
    @InjectView(R.id.tv_sytf)
    TextView  tv_sytf;
    @InjectView(R.id.tv_sytf_value)
    TextView  tv_sytf_value;
    @InjectView(R.id.tv_xxtf)
    TextView  tv_xxtf;
    @InjectView(R.id.tv_xxbc_value)
    TextView  tv_xxbc_value;
    @InjectView(R.id.tv_bcfy_value)
    TextView  tv_bcfy_value;
    @InjectView(R.id.tv_yjf)
    TextView  tv_yjf;
    @InjectView(R.id.tv_sjf)
    TextView  tv_sjf;
    @InjectView(R.id.tv_sjf_value)
    TextView  tv_sjf_value;
    @InjectView(R.id.ll_sjf)
    RelativeLayout ll_sjf;

    @InjectView(R.id.tv_yjf_t)
    TextView tv_yjf_t;
    @InjectView(R.id.tv_bd)
    TextView  tv_bd;
    @InjectView(R.id.tv_bd_value)
    TextView  tv_bd_value;
    @InjectView(R.id.tv_bd2_value)
    TextView  tv_bd2_value;

    @InjectView(R.id.tv_pay_t)
    TextView  tv_pay_t;

    @InjectView(R.id.tv_nopay)
    TextView  tv_nopay;
    @InjectView(R.id.ll_pay_detail)
    LinearLayout  ll_pay_detail;
    @InjectView(R.id.tv_pay_d1)
    TextView  tv_pay_d1;
    @InjectView(R.id.tv_pay_d2)
    TextView  tv_pay_d2;
    @InjectView(R.id.tv_pay_d3)
    TextView  tv_pay_d3;
    @InjectView(R.id.tv_pay_d4)
    TextView  tv_pay_d4;
    @InjectView(R.id.tv_pay_d5)
    TextView  tv_pay_d5;


    private String uid;//交费单(账单)编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        // Must run after setContentView and before any field is used, since the injected fields
        // stay null until this call.
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.pay_detail_ycjfxq));


        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        // The request is issued once per creation. detailBean stays null until a successful
        // response arrives, so tv_ckxq clicks before then are ignored.
        mPresenter.gMealOrderDetail(
                bindObs(getRequestService().gMealOrderDetail(uid)));

    }

    /**
     * Failures are left unhandled here: views keep their layout text and detailBean keeps its
     * previous value.
     */
    @Override
    public void onFailure(int code, String failureMsg) {
    }

    @OnClick({R.id.toolbar_left_iv, R.id.tv_ckxq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_ckxq:
                // Guards against clicks that come before a successful response has stored the
                // bean.
                if (detailBean != null) {
                    Intent intent = new Intent(this, PaymentBDActivity.class);
                    // Keys and types must match PaymentBDActivity's reads. The month is an int,
                    // dates a string array, changes a Serializable list. A lastM of 0 makes that
                    // screen render nothing.
                    intent.putExtra("lastM", detailBean.getLastMonth());
                    intent.putExtra("refundList", detailBean.getNoMealDateList());
                    // The cast selects the putExtra(String, Serializable) overload, so the
                    // receiver must read it back with getSerializableExtra.
                    intent.putExtra("schangeList", (Serializable) detailBean.getLastSchoolChangeList());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The payment-list callback of the shared contract has no use on this screen.
     */
    @Override
    public void gPaymentListSuccess(PaymentListBean response) {

    }
    /**
     * Set only by a STATUS_OK response with non-null data, and read later by the tv_ckxq click.
     */
    OrderDetailBean.DataBean detailBean;
    @Override
    public void gMealOrderDetailSuccess(OrderDetailBean response) {
        // Only STATUS_OK with non-null data updates the views. STATUS_OK with null data changes
        // nothing, and other codes go to StatusCodeUtil.
        if(response.getCode() == HttpResponseCode.STATUS_OK){
            if(response.getData() != null){
                 detailBean = response.getData();
                // Both months serve purely as text prefixes; for example, nowM 6 turns the charge
                // label into "6" followed by the localized text.
                int nowM = detailBean.getNowMonth();
                int lastM = detailBean.getLastMonth();
                tv_pay_order.setText(detailBean.getOrderNo());
                tv_ycms.setText(detailBean.getRemark());
                ll_dyys.setText(nowM+getString(R.string.pay_detail_order_pre_charge));
                tv_dyyc.setText(nowM+getString(R.string.pay_detail_order_pre_coin));
                // For example, 20 days at 12 per day renders as "20", the day string, " (", the cb
                // label, "12", the yuan string, "/", the day string, then ")".
                tv_dyyc_value.setText(detailBean.getPreDaysDue()+getString(R.string.day)+" ("+
                        getString(R.string.pay_detail_cb)+detailBean.getPreFeeStandar()
                        +getString(R.string.yuan)+"/"+getString(R.string.day)+")");
                tv_dyys.setText(nowM+getString(R.string.pay_detail_order_pre_charge)+":");
                tv_dyys_value.setText(detailBean.getPreAmountBill()+getString(R.string.yuan));

                tv_ybd.setText(lastM+getString(R.string.pay_detail_sybd)+":");
                tv_sytc.setText(lastM+getString(R.string.pay_detail_sytc));
                tv_sytc_value.setText(detailBean.getLastDaysDue()+getString(R.string.day)+" ("+
                        getString(R.string.pay_detail_cb)+detailBean.getLastFeeStandar()
                        +getString(R.string.yuan)+"/"+getString(R.string.day)+")");
                tv_sytf.setText(lastM+getString(R.string.pay_detail_sytf)+":");
                tv_sytf_value.setText(detailBean.getLastRefund()+getString(R.string.yuan));
                tv_xxtf.setText(lastM+getString(R.string.pay_detail_xxbc)+":");
                tv_xxbc_value.setText(detailBean.getSchoolChangeDay()+getString(R.string.day)+" ("+
                        getString(R.string.pay_detail_cb)+detailBean.getSchoolChangeFeeStandar()
                        +getString(R.string.yuan)+"/"+getString(R.string.day)+")");
                tv_bcfy_value.setText(detailBean.getSchoolChangeAmount()+getString(R.string.yuan));
                tv_bd.setText(lastM+getString(R.string.pay_detail_sybd)+":");
                tv_bd_value.setText(detailBean.getLastAmountBill()+getString(R.string.yuan));
                // This line shows a formula built only from month numbers and labels, not from any
                // amounts.
                tv_bd2_value.setText(lastM+getString(R.string.pay_detail_sybd)+"="+lastM+getString(R
                        .string.pay_detail_xxbcf)+
                        "-"+lastM+getString(R.string.pay_detail_sytf));
                String amountBill = detailBean.getAmountBill();
                // Status 4 drops the sign, so parseFloat needs a numeric string. For example,
                // "-30" becomes "30.0", because a float turns into text with a decimal part.
                if(detailBean.getOrderStatus() == 4){
                    amountBill = "" + Math.abs(Float.parseFloat(amountBill));
                }
                tv_yjf.setText(amountBill+getString(R.string.yuan));

                // A null actual bill is shown as "-- " before the currency suffix.
                tv_sjf.setText((detailBean.getActualBill()==null?"-- ":detailBean.getActualBill())+getString(R
                        .string.yuan));
                // The actual-payment row appears only for status 3 orders.
                ll_sjf.setVisibility(detailBean.getOrderStatus()==3?View.VISIBLE : View.GONE);

                // Default formula label. Status 4 replaces it below with the ytf wording and also
                // rewrites tv_yjf_t and tv_pay_t.
                String sjf_value = "("+getString(R.string.pay_detail_yjf)+"=" +
                        nowM+getString(R.string.pay_detail_order_pre_charge)+"+"+lastM+ getString(R
                        .string.pay_detail_sybd)+")";
                tv_yjf_t.setText(getString(R.string.pay_detail_yjf)+":");
                if(detailBean.getOrderStatus() == 4){
                    sjf_value = "("+getString(R.string.pay_detail_ytf)+"=" +
                            nowM+getString(R.string.pay_detail_order_pre_charge)+"+"+lastM+ getString(R
                            .string.pay_detail_sybd)+")";
                    tv_yjf_t.setText(getString(R.string.pay_detail_ytf)+":");
                    tv_pay_t.setText(getString(R.string.pay_detail_pay_t1));

                }
                tv_sjf_value.setText(sjf_value);

                // Status 3 shows the payment block. Every other status hides it and shows
                // tv_nopay, whose text depends on whether the status is 4.
                if(detailBean.getOrderStatus() == 3){
                    ll_pay_detail.setVisibility(View.VISIBLE);
                    tv_nopay.setVisibility(View.GONE);
                    tv_pay_d1.setText(TimeUtil.convertTime(detailBean.getPayTime() ,"yyyy-MM-dd HH:mm:ss"));
                    tv_pay_d2.setText(detailBean.getPayOrderNo());
                    tv_pay_d3.setText(detailBean.getPayOrderNo());
                    String payTyep = "";
                    // "unionpay" and "uac" map to the same label. Any other channel, including
                    // null, leaves the payment type empty.
                    if ("alipay".equals(detailBean.getChannelType())) {
                        payTyep = getString(R.string.alipay);
                    } else if ("unionpay".equals(detailBean.getChannelType())
                            || ("uac".equals(detailBean.getChannelType()))) {
                        payTyep = getString(R.string.unionpay);
                    } else if ("wechatpay".equals(detailBean.getChannelType())) {
                        payTyep = getString(R.string.wechat_payment);
                    }
                    tv_pay_d4.setText(payTyep);
                    String[] roleS = getResources().getStringArray(R.array.roles);
                    // The relation value is 1-based, so 1 picks the first roles entry. It must lie
                    // between 1 and the array length, or indexing throws.
                    tv_pay_d5.setText(roleS[detailBean.getStudentParentRelation()-1]);
                }else{
                    ll_pay_detail.setVisibility(View.GONE);
                    tv_nopay.setVisibility(View.VISIBLE);
                    tv_nopay.setText(getString(detailBean.getOrderStatus()==4?R.string.pay_detail_no_pay1:R.string.pay_detail_no_pay));
                }
            }
        }else {
            // Any non-OK code is handed to StatusCodeUtil with METHODNAME_NONE, and the views keep
            // their earlier content.
            StatusCodeUtil.alertStatusCode(null,this,RequestInterface.METHODNAME_NONE,response.getCode());
        }
    }
}
