/*
 * Lists the user's meal records page by page and lets the user cancel or edit one. onResume and
 * pull-to-refresh reset to page 1, and load-more raises the page first; each then calls getData,
 * which hands the request to the presenter. The presenter answers through gRecordsSuccess or
 * onFailure. The adapter (which clears on page 1 and appends otherwise) and the refresh layout's
 * finish calls both read mPageNum, so it must hold the page of the request in flight. Cancelling a
 * row stores its uid in delUid so that updateRecordsSuccess can remove that row.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MealRecordActivity extends MVPBaseActivity<MealRecordsContract.View, MealRecordPresenter> implements MealRecordsContract.View, OnItemClickChildInfoRVListener<MealRecordBean.DataBean>, OnRefreshLoadMoreListener {

    TextView mTitleTv;
    CateringRecycleView mCrv;
    LinearLayout mEmptyLl;
    TFSmartRefreshLayout mSrl;

    /**
     * Page of the latest request, starting at 1. onLoadMore raises it and
     * onRefreshAndLoadMoreFailure lowers it again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private MealRecordAdapter mMealRecordAdapter;
    /**
     * Uid of the last row whose cancel was sent. While it is empty, a successful update removes
     * nothing.
     */
    private String delUid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_records);
        // Must run after setContentView so the views can be found, and before any use of the four
        // view fields below.
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.meal_records));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        // The list shows this layout when its adapter has no rows. getData asks for that check
        // itself after clearing the list offline.
        mCrv.setEmptyView(mEmptyLl);
        mMealRecordAdapter = new MealRecordAdapter(this);
        mCrv.setAdapter(mMealRecordAdapter);
        mSrl.setOnRefreshLoadMoreListener(this);
    }

    public void onViewClicked(View view) {
        // Only the two ids bound in the injector reach here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent(this, LeaveApplyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void gRecordsSuccess(MealRecordBean recordBean) {
        if (recordBean.getCode() == HttpResponseCode.STATUS_OK) {
            if (recordBean.getData() != null) {
                // onSuccess runs before setData, so the refresh layout is finished using the same
                // mPageNum that setData uses to replace or append rows. Null data calls neither of
                // them.
                onSuccess(recordBean.getData().getList());
                mMealRecordAdapter.setData(recordBean.getData().getList(), mPageNum);
            }
        } else {
            // Any code other than 100000 is reported, and the list is left unchanged.
            onRefreshAndLoadMoreFailure();
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, recordBean.getCode());
        }
    }

    @Override
    public void gMyChildrensSuccess(MealChildBean childrensBean) {

    }

    @Override
    public void updateRecordsSuccess(BaseBean recordBean) {
        if (recordBean.getCode() == HttpResponseCode.STATUS_OK) {
            // A row is removed only if a cancel has set delUid, and the uid stays set after the
            // removal.
            if (!TextUtils.isEmpty(delUid)) {
                mMealRecordAdapter.deletetData(delUid);
            }
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_APPLYNOMEAL, recordBean.getCode());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, which drops any later pages loaded
        // before.
        mPageNum = 1;
        getData();
    }

    /**
     * RecyclerView控制添加子项后续操作
     *
     * @param list 添加到RecyclerView的list
     */
    public void onSuccess(List list) {
        if (mSrl != null) {
            // Page 1 ends a refresh and enables load-more again. On a later page, a reply with
            // rows ends load-more normally, and an empty reply marks the end: page 3 with 0 rows
            // calls finishLoadMoreWithNoMoreData.
            if (mPageNum == 1) {
                mSrl.finishRefresh(true);
                mSrl.setNoMoreData(false);
            } else {
                if (list.size() > 0) {
                    mSrl.finishLoadMore(true);
                } else {
                    mSrl.finishLoadMoreWithNoMoreData();

                }
            }
        }
    }

    /**
     * 数据获取操作
     */
    private void getData() {
        // When offline, the list is emptied and paging is reset so the empty view shows, and the
        // spinner stops as failed; no request is sent.
        if (!NetWorkUtil.hasNetWork()) {
            mMealRecordAdapter.clearData();
            mPageNum = 1;
            mCrv.checkIfEmpty();
            onRefreshAndLoadMoreFailure();
            return;
        }
        // Asks for page mPageNum with mPageSize rows, and the reply comes back through the
        // presenter.
        mPresenter.gRecords(bindObs(getRequestService().gMealRecords(mPageNum, mPageSize)));
    }

    /**
     * 请求失败时调用
     *
     * @param type       请求类型
     * @param failureMsg 请求失败Message
     */
    @Override
    public void onFailure(int type, String failureMsg) {
        // Every failure shows its message, but only a record-list failure rolls the page back and
        // stops the spinners, so a failed cancel leaves paging as it is.
        ToastCommon.toast(this, failureMsg);
        if (type == MealRecordsContract.FAILURE_GRECORDS) {
            onRefreshAndLoadMoreFailure();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request so that setData appends. If 2 pages are loaded,
        // load-more asks for page 3, and a failure brings mPageNum back to 2.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        getData();
    }


    /**
     * A page that failed to load is asked for again by the next load-more.
     */
    public void onRefreshAndLoadMoreFailure() {
        // Page 1 is never lowered, so a failed refresh stays on 1. Both finish calls run because
        // the failed request may have been either a refresh or a load-more.
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (mSrl != null) {
            mSrl.finishRefresh(false);
            mSrl.finishLoadMore(false);
        }
    }

    /**
     * @param type        区分item子布局
     * @param view        item子布局view
     * @param layoutPos   item布局位置
     * @param mealInfoBean item数据
     */
    @Override
    public void onItemClick(int type, View view, int layoutPos, MealRecordBean.DataBean mealInfoBean) {
        Log.d("meal", "type=" + type + ", info=" + mealInfoBean.getStudentName());
        switch (type) {
            // TYPE_DELETE comes from the row's cancel button, and only the uid is sent.
            case TYPE_DELETE:
                MealRecordBean.DataBean beanInfo = new MealRecordBean.DataBean();
                beanInfo.setUid(mealInfoBean.getUid());
                // Stored so that updateRecordsSuccess knows which row to drop from the adapter.
                delUid = mealInfoBean.getUid();
                mPresenter.updateRecords(bindObs(getRequestService().cancelNoMeal(beanInfo)));
                break;
            // TYPE_EDIT comes from the edit button and passes the row bean with type 2. The
            // toolbar's right button opens the same screen with type 1 and no bean.
            case TYPE_EDIT:
                Intent intent = new Intent(this, LeaveApplyActivity.class);
                intent.putExtra("info", mealInfoBean);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
