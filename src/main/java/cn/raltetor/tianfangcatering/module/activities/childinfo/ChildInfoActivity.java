/*
 * Shows the parent's list of children. The list is fetched through the presenter on every
 * onResume, on pull-to-refresh, on the retry button and after a delete, and each success replaces
 * the adapter data. Adapter item events can make a child the default (sending both the new and the
 * previous default to pCheckBox), open payment with the child's order id and trimmed amount,
 * delete a child after a confirm dialog, or open editing. Success callbacks check the response
 * code and pass any code other than OK to StatusCodeUtil. Transport failures end the refresh and
 * show a toast.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.dialog.CommonDialog;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;
import cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity;
import cn.raltetor.tianfangcatering.module.activities.editchild.EditChildActivity;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ChildInfoActivity extends MVPBaseActivity<ChildInfoContract.View, ChildInfoPresenter>
        implements ChildInfoContract.View, OnItemClickChildInfoRVListener<ChildListBean.DataBean>,
        OnRefreshListener {

    /**
     * Extra key under which the tapped DataBean is handed to EditChildActivity.
     */
    public static final String INTENT_CHILDBEAN = "intent_childbean";
    /**
     * These four views are assigned by the generated injector during ButterKnife.inject in
     * onCreate, so they are null before that call.
     */
    TextView mTitleTv;
    CateringRecycleView mCrv;
    LinearLayout mEmptyLl;
    TFSmartRefreshLayout mSrl;
    private ChildInfoAdapter mChildInfoAdapter;
    /**
     * Order id of the child last sent to payment, set in the TYPE_PAY branch of onItemClick.
     */
    private String mBillPaymentOrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childinfo);
        // Must run after setContentView so the injector can find the views, and before init, which
        // uses them.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        mTitleTv.setText(getString(R.string.child_info));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        mChildInfoAdapter = new ChildInfoAdapter(this);
        mCrv.setAdapter(mChildInfoAdapter);
        mCrv.setEmptyView(mEmptyLl);
        // gChildList takes no page argument, so load-more is switched off and only pull-to-refresh
        // is wired to this activity.
        mSrl.setEnableLoadMore(false);
        mSrl.setOnRefreshListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.add_tv:
            case R.id.add_bt:
                Intent addIntent = new Intent(this, AddChildActivity.class);
                startActivity(addIntent);
                break;
            case R.id.try_bt:
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void gChildListSuccess(ChildListBean childListBean) {
        // A null data list is handled as a failed response and reported through its code; an empty
        // list still replaces the adapter data.
        if (childListBean.getData() != null) {
            onRefreshAndLoadMoreSuccess(mSrl);
            mChildInfoAdapter.setData(childListBean.getData());
        } else {
            StatusCodeUtil.alertStatusCode(mSrl, this, RequestInterface.METHODNAME_NONE, childListBean.getCode());
        }
    }

    @Override
    public void pCheckBoxSuccess(CheckBoxBean checkBoxBean) {
        if (checkBoxBean.getCode() == HttpResponseCode.STATUS_OK) {
            // The application-wide student id is cleared only after the server has accepted the
            // new default.
            MyApplication.getApplication().mStudentId = null;
        } else {
            StatusCodeUtil.alertStatusCode(mSrl, this, RequestInterface.METHODNAME_PCHECKBOX, checkBoxBean.getCode());
        }
    }

    @Override
    public void gRemoveChildSuccess(DeleteChildBean deleteChildBean) {
        if(deleteChildBean.getCode()==HttpResponseCode.STATUS_OK) {
            // After a successful delete the list is fetched again from the server rather than the
            // item being removed locally.
            getData();
        } else {
            StatusCodeUtil.alertStatusCode(mSrl,this,RequestInterface.METHODNAME_GREMOVECHILD,deleteChildBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // Ends the refresh state of mSrl before the toast, so a pull-to-refresh does not stay
        // pending after an error.
        onRefreshAndLoadMoreFailure(mSrl);
        ToastCommon.toast(this, failureMsg);

    }

    @Override
    public void onItemClick(int type, View view, int position, final ChildListBean.DataBean dataBean) {
        switch (type) {
            case TYPE_SELECT:/*选中事件*/

                PCheckBoxInfo info = new PCheckBoxInfo();

                PCheckBoxInfo.CheckBoxedBean checkBoxedBean = new PCheckBoxInfo.CheckBoxedBean();
                checkBoxedBean.setIsDefault(1);
                checkBoxedBean.setParentXStudentID(dataBean.getParentXStudentID());
                checkBoxedBean.setStudentID(dataBean.getStudentID());

                PCheckBoxInfo.NoCheckBoxedBean noCheckBoxedBean = new PCheckBoxInfo.NoCheckBoxedBean();
                // The adapter's current selection is the child losing the default, so one request
                // carries both flags: 1 for the tapped child and 0 for the previous one.
                ChildListBean.DataBean noClickDataBean = mChildInfoAdapter.getSelectBean();
                noCheckBoxedBean.setIsDefault(0);
                noCheckBoxedBean.setParentXStudentID(noClickDataBean.getParentXStudentID());
                noCheckBoxedBean.setStudentID(noClickDataBean.getStudentID());

                info.setCheckBoxed(checkBoxedBean);
                info.setNoCheckBoxed(noCheckBoxedBean);

                mPresenter.pCheckBox(bindObs(getRequestService().pCheckBox(info)));
                break;
            case TYPE_PAY:/*缴费事件*/

                mBillPaymentOrderID = dataBean.getBillPaymentOrderID();
                Intent payIntent = new Intent(this, PayChooseActivity.class);
                payIntent.putExtra("billPaymentOrderID", mBillPaymentOrderID);
                // The amount is trimmed before it is passed on; for example "12.50" becomes "12.5"
                // and "12.00" becomes "12".
                payIntent.putExtra("payableAmount", subZeroAndDot(dataBean.getPayableAmount()));
                startActivity(payIntent);
                break;
            case TYPE_DELETE:/*删除事件*/
                CommonDialog commonDialog = new CommonDialog(this, getString(R.string.prompt),
                        getString(R.string.delete_child), getString(R.string.irrevocable));
                commonDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                    @Override
                    public void onConfirmListener() {
                        //这里进行真正的删除
                        if(dataBean.getIsDefault()!=0) {
                            // Deleting the default child clears the cached student id right away,
                            // before the delete request is sent.
                            MyApplication.getApplication().mStudentId = null;
                        }
                        mPresenter.gRemoveChild(bindObs(getRequestService().gRemoveChild(dataBean.getStudentID())));
                    }
                });
                commonDialog.show();
                break;
            case TYPE_EDIT:/*编辑事件*/
                Intent intent = new Intent(this, EditChildActivity.class);
                intent.putExtra(INTENT_CHILDBEAN, dataBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Builds the request from getRequestService and binds it with bindObs before the presenter
     * runs it.
     */
    public void getData() {
        mPresenter.gChildList(bindObs(getRequestService().gChildList()));
    }

    //去掉带小数点的价格末尾多余的0和小数点
    public static String subZeroAndDot(String s) {
        // Empty input returns an empty string.
        String amount = "";
        if (!StringUtil.isEmptyWithString(s)) {
            amount = s;
            // Trimming runs only when a dot appears after the first character, so "100" keeps its
            // zeros.
            if (s.indexOf(".") > 0) {
                // Because the pattern is anchored with $, the lazy 0+? still has to reach the end
                // of the string, so every trailing zero is removed: "3.500" becomes "3.5".
                s = s.replaceAll("0+?$", "");//去掉多余的0
                // A dot left at the end is removed, so "5.00" becomes "5." after the previous step
                // and then "5".
                amount = s.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
        }
        return amount;
    }

    @Override
    protected void onResume() {
        // Reloading here also runs on first start and when returning from the add, edit or pay
        // screens, so changes made there appear in the list.
        super.onResume();
        getData();
    }
}
