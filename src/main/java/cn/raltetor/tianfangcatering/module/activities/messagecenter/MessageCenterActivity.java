package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.listener.OnItemClickMessageCenterRVListener;
import cn.raltetor.tianfangcatering.module.activities.main.EventBusMessage;
import cn.raltetor.tianfangcatering.module.activities.main.MessageCountBean;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's messages, page by page (pull to refresh, load more). The unread messages of each
 * page that arrives are marked read on the server (pSetReads); the unread count is then asked
 * again and posted sticky as EventBusMessage type 0, as MainActivity does, so the school menu's
 * dot follows at once. An invitation still waiting can be agreed to or refused here.
 */
public class MessageCenterActivity extends MVPBaseActivity<MessageCenterContract.View, MessageCenterPresenter> implements MessageCenterContract.View, OnItemClickMessageCenterRVListener<MessageListBean.DataBean.ListBean>, OnRefreshLoadMoreListener {

    /**
     * pSetReads takes its whole address; the ids go comma-separated in "messageIds".
     */
    public static final String SET_READS_PATH = "parent/message/set_reads";

    /**
     * Package-private, because MessageCenterActivity$$ViewInjector assigns them.
     */
    TextView mTitleTv;
    CateringRecycleView mCrv;
    LinearLayout mEmptyLl;
    TFSmartRefreshLayout mSrl;

    private MessageCenterAdapter mMessageCenterAdapter;
    /**
     * Page sent with the next request; page 1 replaces the list, a higher page appends.
     */
    private int mPageNum = 1;

    /**
     * The invitation whose reply is on its way, and the reply, so the row can show it once the
     * server accepts.
     */
    private MessageListBean.DataBean.ListBean mReplyBean;
    private int mReplyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.title_message_center));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        mMessageCenterAdapter = new MessageCenterAdapter(this);
        mCrv.setAdapter(mMessageCenterAdapter);
        mCrv.setEmptyView(mEmptyLl);
        mSrl.setOnRefreshLoadMoreListener(this);

        getData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
        }
    }

    private void getData() {
        if (!NetWorkUtil.hasNetWork()) {
            mMessageCenterAdapter.clearData();
            mPageNum = 1;
            mCrv.checkIfEmpty();
            onRefreshAndLoadMoreFailure(mSrl);
            return;
        }
        mPresenter.gMessageList(bindObs(getRequestService().gMessageList(mPageNum)));
    }

    @Override
    public void gMessageListSuccess(MessageListBean messageListBean) {
        if (messageListBean.getCode() == HttpResponseCode.STATUS_OK) {
            MessageListBean.DataBean data = messageListBean.getData();
            List<MessageListBean.DataBean.ListBean> list = data == null ? null : data.getList();
            mMessageCenterAdapter.setData(list, mPageNum);
            onSuccess(list != null && !list.isEmpty() && data.isHasNextPage());
            setReads(list);
        } else {
            if (mPageNum > 1) {
                mPageNum--;
            }
            StatusCodeUtil.alertStatusCode(mSrl, this, RequestInterface.METHODNAME_NONE, messageListBean.getCode());
        }
    }

    /**
     * Ends the running refresh or load more; load more stops after the last page.
     */
    private void onSuccess(boolean hasNextPage) {
        if (mSrl == null) {
            return;
        }
        if (mPageNum == 1) {
            mSrl.finishRefresh(true);
            mSrl.setNoMoreData(!hasNextPage);
        } else if (hasNextPage) {
            mSrl.finishLoadMore(true);
        } else {
            mSrl.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Marks the page's unread messages read. The rows keep their dot while this screen shows
     * them, so the parent still sees which were new; a refresh shows them read.
     */
    private void setReads(List<MessageListBean.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (MessageListBean.DataBean.ListBean bean : list) {
            if (bean.getReadStatus() == 0 && bean.getMessageId() != null) {
                ids.add(Uri.encode(bean.getMessageId()));
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        mPresenter.pSetReads(bindObs(getRequestService().pSetReads(SET_READS_PATH + "?messageIds=" + TextUtils.join(",", ids))));
    }

    @Override
    public void pSetReadsSuccess(BaseBean baseBean) {
        if (baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            mPresenter.gMessageCount(bindObs(getRequestService().gMessageCount()));
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, baseBean.getCode());
        }
    }

    @Override
    public void gMessageCountSuccess(MessageCountBean messageCountBean) {
        // Posted sticky like MainActivity does, so the school menu shows the new count now and
        // any subscriber registered later still gets it.
        if (messageCountBean.getCode() == HttpResponseCode.STATUS_OK) {
            EventBus.getDefault().postSticky(new EventBusMessage(0, messageCountBean.getData()));
        }
    }

    @Override
    public void onItemClick(View v, int position, MessageListBean.DataBean.ListBean bean, int type) {
        if (mReplyBean != null) {
            // One reply at a time.
            return;
        }
        mReplyBean = bean;
        mReplyType = type;
        mPresenter.gInvitationReply(bindObs(getRequestService().gInvitationReply(bean.getInvitationId(), type)));
    }

    @Override
    public void gInvitationReplySuccess(InvitationReplyBean invitationReplyBean) {
        MessageListBean.DataBean.ListBean bean = mReplyBean;
        mReplyBean = null;
        if (invitationReplyBean.getCode() == HttpResponseCode.STATUS_OK) {
            boolean agreed = mReplyType == TYPE_AGREE;
            if (bean != null) {
                bean.setInvitationStatus(agreed ? MessageCenterAdapter.INVITATION_AGREED : MessageCenterAdapter.INVITATION_REFUSED);
                mMessageCenterAdapter.notifyDataSetChanged();
            }
            ToastCommon.toastSuccess(this, getString(agreed ? R.string.message_agreed : R.string.message_refused));
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_GINVITATIONREPLY, invitationReplyBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        switch (type) {
            case MessageCenterContract.FAILURE_GMESSAGELIST:
                if (mPageNum > 1) {
                    mPageNum--;
                }
                onRefreshAndLoadMoreFailure(mSrl);
                break;
            case MessageCenterContract.FAILURE_GINVITATIONREPLY:
                mReplyBean = null;
                break;
        }
        ToastCommon.toast(this, failureMsg);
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
}
