/*
 * Loads and pages the articles of one channel into a refreshable list. The channel id is kept in
 * the arguments, so a fragment rebuilt through the no-argument constructor still knows its
 * channel. onCreateView wires the recycler, adapter and refresh layout, and onActivityCreated
 * fetches the first page. mPageNum is shared by every path: refresh sets it to 1, load-more raises
 * it before the request, and a failure lowers it again. A reply goes both to onSuccess, which ends
 * the refresh or load-more animation, and to the adapter, which replaces or appends rows by page
 * number.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.listener.OnItemClickArticleListRVListener;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleListByChannelBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.MenuBottomView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ArticleListFragment extends Fragment implements OnItemClickArticleListRVListener<ArticleListByChannelBean.DataBean.ListBean>, OnRefreshLoadMoreListener {

    /**
     * Starts at 1 and stays at least 1; it is sent to the server and tells the adapter whether to
     * replace or append.
     */
    private int mPageNum = 1;//第几页
    private int mPageSize = 20;//每页多少条
    @InjectView(R.id.crv)
    CateringRecycleView mCrv;
    @InjectView(R.id.srl)
    SmartRefreshLayout mSrl;
    @InjectView(R.id.empty_ll)
    LinearLayout mEmptyLl;

    private ArticleListAdapter mArticleListAdapter;
    private String mArticleChannelID;


    /** For the fragment manager, which restores the channel from the arguments. */
    public ArticleListFragment() {
    }

    /**
     * Storing the id in the arguments lets it survive when the system re-creates the fragment.
     */
    public ArticleListFragment(String articleChannelID) {
        this.mArticleChannelID = articleChannelID;
        Bundle arguments = new Bundle();
        arguments.putString("articleChannelID", articleChannelID);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_articlelist, null);
        ButterKnife.inject(this, view);
        // Reading the id back from the arguments covers fragments made through the no-argument
        // constructor, whose field would otherwise be null.
        mArticleChannelID = getArguments().getString("articleChannelID");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        mCrv.setEmptyView(mEmptyLl);
        mArticleListAdapter = new ArticleListAdapter(this);
        mCrv.setAdapter(mArticleListAdapter);

        // One listener handles both pull-to-refresh and pull-up load-more.
        mSrl.setOnRefreshLoadMoreListener(this);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is loaded here, after onCreateView has made the adapter and refresh
        // layout that getData uses.
        getData();
    }

    private void getData() {

        // When offline, the list is emptied and paging goes back to page 1. Example: a load-more
        // from page 3 raises mPageNum to 4, this sets it to 1, and the failure handler then leaves
        // it at 1.
        if (!NetWorkUtil.hasNetWork()) {
            //无网络
            mArticleListAdapter.clearData();
            mPageNum = 1;
            mCrv.checkIfEmpty();
            onRefreshAndLoadMoreFailure();
            return;
        }

        // Requests page mPageNum, with mPageSize items, of this fragment's channel.
        ExecuteHttpManger.executeHttp(getActivity() , RetroftServiceManager.getService(RequestInterface.class).gArticleListByChannel(mArticleChannelID, mPageNum, mPageSize), new NetworkCallback<ArticleListByChannelBean>() {
            @Override
            public void onNext(ArticleListByChannelBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // onSuccess runs before setData; both read the same mPageNum to choose refresh
                    // versus load-more handling.
                    onSuccess(bean.getData().getList());
                    mArticleListAdapter.setData(bean.getData().getList(), mPageNum);
                } else {
                    // A null bean, data or list is treated like a network error, so the page
                    // number is rolled back.
                    onError("");
                }
            }

            @Override
            public void onError(String message) {
                onRefreshAndLoadMoreFailure();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views lets late callbacks find mSrl null, which onSuccess and the
        // failure handler both check.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(View v, int adapterPosition, ArticleListByChannelBean.DataBean.ListBean t) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        // The detail screen gets intent_type 1 plus the article's id, image URL, title, keywords
        // and channel name as extras.
        intent.putExtra("intent_type", 1);
        intent.putExtra("articleID", t.getArticleID());
        intent.putExtra("articleImageTitleURL", t.getArticleImageTitleURL());
        intent.putExtra("articleTitle", t.getArticleTitle());
        intent.putExtra("articleContentKeyWords", t.getArticleContentKeyWords());
        intent.putExtra("articleChannelName", t.getArticleChannelName());
        startActivity(intent);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raised before the request; if the request fails, onRefreshAndLoadMoreFailure lowers it
        // back.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the adapter replace its rows instead of appending.
        mPageNum = 1;
        getData();
    }

    public void onSuccess(List t) {
        if (mSrl != null) {
            // After a refresh the no-more-data state is cleared, so loading more works again even
            // if an earlier page had run out.
            if (mPageNum == 1) {
                mSrl.finishRefresh(true);
                mSrl.setNoMoreData(false);
            } else {
                // Only an empty page ends paging: e.g. page 3 returning 5 items still allows a
                // page 4, but page 4 returning 0 marks the list as finished.
                if (t.size() > 0) {
                    mSrl.finishLoadMore(true);
                } else {
                    mSrl.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Both are finished because the caller does not track whether a refresh or a load-more was
     * running. A page that failed to load is asked for again by the next load-more.
     */
    public void onRefreshAndLoadMoreFailure() {
        // Example: a failed load of page 2 returns mPageNum to 1; at page 1 it stays 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (mSrl != null) {
            mSrl.finishRefresh(false);
            mSrl.finishLoadMore(false);
        }
    }

    @OnClick({R.id.add_bt, R.id.try_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bt:
                // Records SECOND_BT as the main page, then restarts MainActivity in a cleared task
                // and finishes this activity, so Back does not return here.
                MyApplication.getApplication().setMainPage(MenuBottomView.SECOND_BT);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();

                break;
            case R.id.try_bt:

                // Starts a refresh with no delay; this goes through onRefresh and reloads page 1.
                mSrl.autoRefresh(0, 200, 1f);

                break;
        }
    }


}
