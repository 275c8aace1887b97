/*
 * Shows one license record handed over by the caller: its name, operation text, number, end date
 * and picture. No request is made through the presenter, so all content comes from the launching
 * intent.
 */
package cn.raltetor.tianfangcatering.module.activities.documentdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.mealunit.TraceSupplierBean;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import com.bumptech.glide.Glide;

public class DocumentDetailActivity extends MVPBaseActivity<DocumentDetailContract.View, DocumentDetailPresenter> implements DocumentDetailContract.View{

    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.mechanism_tv)
    TextView mMechanismTv;
    @InjectView(R.id.num_tv)
    TextView mNumTv;
    @InjectView(R.id.date_tv)
    TextView mDateTv;
    @InjectView(R.id.iv)
    ImageView mIv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        // Must run after setContentView, because the fields are looked up in the layout set just
        // above.
        ButterKnife.inject(this);

        // The caller must put a Parcelable under the key "licenseListBean"; every line below reads
        // from it.
        TraceSupplierBean.DataBean.LicenseListBean licenseBean = getIntent().getParcelableExtra("licenseListBean");
        mTitleTv.setText(licenseBean.getLicName());
        mMechanismTv.setText(licenseBean.getOperation());
        mNumTv.setText(licenseBean.getLicNo());
        // The raw end date goes through TimeUtil.convertTime before it is shown.
        mDateTv.setText(TimeUtil.convertTime(licenseBean.getLicEndDate()));
        // The same ic_nolicense image shows while the picture loads and again if loading fails,
        // for example when the picture URL cannot be reached.
        Glide.with(this).load(licenseBean.getLicPic()).placeholder(R.mipmap.ic_nolicense).error(R.mipmap.ic_nolicense).into(mIv);
    }

    @OnClick(R.id.toolbar_left_iv)
    public void onViewClicked() {
        // The back icon only closes the screen.
        finish();
    }
}
