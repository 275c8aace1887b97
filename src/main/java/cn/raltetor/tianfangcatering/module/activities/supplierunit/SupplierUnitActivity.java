/*
 * Lists the licenses passed in through the intent, one row per license. The "intentType" extra
 * picks the title. Each entry in "licenseList" becomes an inflated row that shows its name, and
 * tapping a row opens DocumentDetailActivity with that license. The toolbar back icon closes the
 * screen.
 */
package cn.raltetor.tianfangcatering.module.activities.supplierunit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.documentdetail.DocumentDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.mealunit.TraceSupplierBean;

import java.util.List;

public class SupplierUnitActivity extends MVPBaseActivity<SupplierUnitContract.View, SupplierUnitPresenter> implements SupplierUnitContract.View {

    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.ll)
    LinearLayout mLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplierunit);
        // Must follow setContentView so that mTitleTv and mLl can be found and bound.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // A missing extra counts as 0, the supply-unit title. Any value other than 0 or 1 leaves
        // the layout's own title text unchanged.
        int intentType = intent.getIntExtra("intentType", 0);
        switch (intentType) {
            case 0:
                mTitleTv.setText(getString(R.string.supply_unit_license));
                break;
            case 1:
                mTitleTv.setText(R.string.supplier_license);
                break;
            default:
                break;
        }

        List<TraceSupplierBean.DataBean.LicenseListBean> licenseBeanList = intent.getParcelableArrayListExtra("licenseList");
        if (licenseBeanList != null) {
            // Empties the container so that it holds only the license rows. If the extra is null,
            // the layout's contents are left as inflated.
            mLl.removeAllViews();
            for (int i = 0; i < licenseBeanList.size(); i++) {
                TraceSupplierBean.DataBean.LicenseListBean listBean = licenseBeanList.get(i);
                View view = View.inflate(this, R.layout.item_supplierunit, null);
                TextView licenseNameTv = view.findViewById(R.id.tv);
                licenseNameTv.setText(listBean.getLicName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SupplierUnitActivity.this, DocumentDetailActivity.class);
                        // Each listener captures its own listBean, so a tap sends that row's
                        // license and not the last one in the loop.
                        intent.putExtra("licenseListBean", listBean);
                        startActivity(intent);
                    }
                });
                mLl.addView(view);
            }

        }
    }

    /**
     * The generated injector calls this on a toolbar left icon click, and it closes the screen.
     */
    @OnClick(R.id.toolbar_left_iv)
    public void onViewClicked() {
        finish();
    }

}
