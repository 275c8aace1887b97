package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.listener.OnItemClickRVListener;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Finds a school by (part of) its name, page by page, for AddChildActivity and
 * EditChildActivity. Tapping a school returns it with RESULT_OK: its name as "intent_schoolname"
 * and its id as "intent_schoolid".
 */
public class SchoolSearchActivity extends MVPBaseActivity<SchoolSearchContract.View, SchoolSearchPresenter> implements SchoolSearchContract.View, OnItemClickRVListener<SchoolBean.DataBean.ListBean>, OnRefreshLoadMoreListener {

    /**
     * Package-private, because SchoolSearchActivity$$ViewInjector assigns them.
     */
    TextView mTitleTv;
    EditText mSearchEt;
    CateringRecycleView mCrv;
    LinearLayout mEmptyLl;
    TFSmartRefreshLayout mSrl;

    private SchoolSearchAdapter mSchoolSearchAdapter;
    /**
     * The key of the current search; null until the first search, so refresh and load more have
     * nothing to ask for before it.
     */
    private String mKey;
    /**
     * Page sent with the next request; page 1 replaces the list, a higher page appends.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.school_search_title));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        mSchoolSearchAdapter = new SchoolSearchAdapter(this);
        mCrv.setAdapter(mSchoolSearchAdapter);
        // The empty view is attached with the first search, so it does not say "no data" before
        // anything was asked.
        mSrl.setOnRefreshLoadMoreListener(this);

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    /**
     * Starts a new search with the typed name, from page 1.
     */
    private void search() {
        String key = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastCommon.toast(this, getString(R.string.please_input_school_name));
            return;
        }
        KeyBoardUtil.hideKey(mSearchEt, this);
        if (mKey == null) {
            mCrv.setEmptyView(mEmptyLl);
        }
        mKey = key;
        mPageNum = 1;
        getData();
    }

    private void getData() {
        if (mKey == null) {
            onRefreshAndLoadMoreFailure(mSrl);
            return;
        }
        // Without a network the list empties and the empty view says so.
        if (!NetWorkUtil.hasNetWork()) {
            mSchoolSearchAdapter.clearData();
            mPageNum = 1;
            mCrv.checkIfEmpty();
            onRefreshAndLoadMoreFailure(mSrl);
            return;
        }
        mPresenter.gSchool(bindObs(getRequestService().gSchool(mKey, mPageNum, mPageSize)));
    }

    @Override
    public void gSchoolSuccess(SchoolBean schoolBean) {
        if (schoolBean.getCode() == HttpResponseCode.STATUS_OK) {
            SchoolBean.DataBean data = schoolBean.getData();
            List<SchoolBean.DataBean.ListBean> list = data == null ? null : data.getList();
            mSchoolSearchAdapter.setData(list, mPageNum);
            onSuccess(list == null ? 0 : list.size(), data == null ? 0 : data.getTotal());
        } else {
            if (mPageNum > 1) {
                mPageNum--;
            }
            StatusCodeUtil.alertStatusCode(mSrl, this, RequestInterface.METHODNAME_NONE, schoolBean.getCode());
        }
    }

    /**
     * Ends the running refresh or load more; load more stops once every school found is shown or
     * a page comes back empty.
     */
    private void onSuccess(int pageSize, int total) {
        if (mSrl == null) {
            return;
        }
        boolean allShown = pageSize == 0 || mSchoolSearchAdapter.getItemCount() >= total;
        if (mPageNum == 1) {
            mSrl.finishRefresh(true);
            mSrl.setNoMoreData(allShown);
        } else if (allShown) {
            mSrl.finishLoadMoreWithNoMoreData();
        } else {
            mSrl.finishLoadMore(true);
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        ToastCommon.toast(this, failureMsg);
        // A failed later page is asked for again by the next load more.
        if (mPageNum > 1) {
            mPageNum--;
        }
        onRefreshAndLoadMoreFailure(mSrl);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        getData();
    }

    @Override
    public void onItemClick(View v, int position, SchoolBean.DataBean.ListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("intent_schoolname", bean.getSchoolName());
        intent.putExtra("intent_schoolid", bean.getSchoolUUID());
        setResult(RESULT_OK, intent);
        finish();
    }
}
