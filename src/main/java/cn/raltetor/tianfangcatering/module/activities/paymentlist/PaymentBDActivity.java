/*
 * Shows the previous-month breakdown that the detail screen opens. onCreate reads a month number,
 * an array of date strings and a list of school-change records from the launching Intent. setData
 * then inflates one row per entry into two LinearLayouts. The extra keys "lastM", "refundList" and
 * "schangeList" must match what PaymentDetailActivity puts. No presenter call is made here, and
 * the back icon only finishes the activity.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.guide.GuideContract;
import cn.raltetor.tianfangcatering.module.activities.guide.GuidePresenter;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import java.util.List;

public class PaymentBDActivity extends MVPBaseActivity<GuideContract.View, GuidePresenter>
        implements GuideContract.
                View {

    @InjectView(R.id.title_tv)
    TextView      mTitleTv;
    @InjectView(R.id.tv_sytc)
    TextView      tv_sytc;
    @InjectView(R.id.tv_xxbc)
    TextView      tv_xxbc;
    @InjectView(R.id.ll_tc_list)
    LinearLayout  mLLtc;
    @InjectView(R.id.ll_bc_list)
    LinearLayout  mLLbc;

    /**
     * Month number shown as a prefix on both section labels. It defaults to 0 when the extra is
     * absent, and 0 means nothing is rendered.
     */
    private int    lastM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bddetail);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.pay_detail_ckxq));

        Intent intent = getIntent();
        lastM = intent.getIntExtra("lastM", 0);
        // With lastM equal to 0 both lists are skipped, so the labels and containers keep whatever
        // the layout defines.
        if (lastM != 0) {
            refundList = intent.getStringArrayExtra("refundList");
            schangeList = (List<OrderDetailBean.SchoolChangeBean>) intent.getSerializableExtra("schangeList");
            setData();
        }

    }

    private String[] refundList;
    private List<OrderDetailBean.SchoolChangeBean> schangeList;

    /**
     * Depends on lastM, refundList and schangeList being assigned first, which onCreate does just
     * before calling it.
     */
    private void setData() {
        // For example, lastM 5 gives "5" followed by the localized label; the month is
        // concatenated and not formatted.
        tv_sytc.setText(lastM + getString(R.string.pay_detail_sybd));
        tv_xxbc.setText(lastM + getString(R.string.pay_detail_xxbc));
        LayoutInflater mInflater = LayoutInflater.from(this);

        if (refundList != null && refundList.length > 0) {
            for (int i = 0; i < refundList.length; i++) {
                // Inflating with a null parent drops the row root's layout parameters, so addView
                // later gives it the LinearLayout's default parameters.
                RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.item_detail_paydesc, null);
                TextView tv_time = view.findViewById(R.id.tv_time);
                TextView tv_desc = view.findViewById(R.id.tv_desc);
                // Each array entry is a raw time string converted by TimeUtil, and every such row
                // gets the same refund description.
                tv_time.setText(TimeUtil.convertTime(refundList[i]));
                tv_desc.setText(getString(R.string.refund_type1));
                mLLtc.addView(view);
            }
        }else {
            // An empty or missing array clears the container instead of adding rows. On a fresh
            // activity the container only holds what the layout defines.
            mLLtc.removeAllViews();
        }

        if (schangeList != null && schangeList.size() > 0) {
            for (int i = 0; i < schangeList.size(); i++) {
                RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.item_detail_paydesc, null);
                TextView tv_time = view.findViewById(R.id.tv_time);
                TextView tv_desc = view.findViewById(R.id.tv_desc);
                tv_time.setText(schangeList.get(i).getChangeDate());
                // Type "0" selects schange_type0; any other value, including null, selects
                // schange_type1.
                tv_desc.setText(getString(!"0".equals(schangeList.get(i).getSchoolChangeType()) ? R.string
                        .schange_type1 : R.string.schange_type0));
                mLLbc.addView(view);
            }
        }else{
            mLLbc.removeAllViews();
        }


    }

    @OnClick({R.id.toolbar_left_iv})
    public void onViewClicked(View view) {
        // Only the back icon is bound by the injector, so this switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
        }
    }

}
