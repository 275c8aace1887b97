/*
 * Shows a paged list of payment records under four filter tabs, with pull-to-refresh and load-more
 * driven by the smart refresh layout. Every data load goes through getData, which builds the
 * request for the current channel from the shared mPageNum, mPageSize and selectInd and hands it
 * to the presenter. The presenter calls back into gPaymentListSuccess or onFailure. Refresh, tab
 * changes and resume set or reuse mPageNum before calling getData, and onRefreshAndLoadMoreFailure
 * steps it back when a later page fails. Item clicks either open the detail screen or hand off to
 * an external payment app.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.CateringRecycleView;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PaymentListActivity extends MVPBaseActivity<PaymentListContract.View, PaymentListPresenter> implements PaymentListContract.View, OnItemClickChildInfoRVListener<PaymentListBean.DataBean>, OnRefreshLoadMoreListener {


    TextView mTitleTv;
    TextView mBt1;
    TextView mBt2;
    TextView mBt3;
    TextView mBt4;
    View mLine;
    CateringRecycleView mCrv;
    LinearLayout mEmptyLl;
    LinearLayout mAreaType;
    TFSmartRefreshLayout mSrl;
    private PayListAdapter mPayListAdapter;
    /**
     * Page number sent with every request, starting at 1; onLoadMore raises it before the call,
     * and the failure path lowers it again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * A quarter of the screen width in pixels, set in onCreate; it is both the width of the
     * indicator and the distance it moves for each tab.
     */
    private int lineWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; every bound field is null until this call.
        ButterKnife.inject(this);

        //工具栏标题
        mTitleTv.setText(getString(R.string.payment_list));
        //因为初始选中的是第一个，所以要给他设置文字颜色
        mBt1.setTextColor(getResources().getColor(R.color.color_green));
        //获取屏幕分辩率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        //获取水平滚动条的宽度，因为要划分为四个部分，所以用屏幕总宽度除以4
        lineWidth = screenW / 4;
        //将滚动条的长度设置为 lineWidth
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLine.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = lineWidth;
        // Layout params take pixels, so the indicator is 4 pixels high whatever the screen
        // density.
        linearParams.height = 4;

        mLine.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCrv.setLayoutManager(linearLayoutManager);
        mPayListAdapter = new PayListAdapter(this);
        mCrv.setAdapter(mPayListAdapter);
        // The empty view lets the list show mEmptyLl when the adapter has no items; getData relies
        // on this through checkIfEmpty.
        mCrv.setEmptyView(mEmptyLl);

        mSrl.setOnRefreshLoadMoreListener(this);

        //判断当前的渠道
        mAreaType.setVisibility(AppConfig.CHANNEL == 1 ? View.GONE : View.VISIBLE);
        // In channel 1 the tab bar and indicator are hidden, and the channel 1 request in getData
        // sends no tab filter.
        mLine.setVisibility(AppConfig.CHANNEL == 1 ? View.GONE : View.VISIBLE);



    }

    /**
     * selectInd is the current tab filter: -1 for the first tab and 0 to 2 for the others. It
     * starts at -1 to match the first tab made green in onCreate.
     */
    private int offset,selectInd = -1;

    /**
     * The four tabs map to the filter values -1, 0, 1 and 2.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_bt1:
                setSelectInd(-1);
                break;
            case R.id.tv_bt2:
                setSelectInd(0);

                break;
            case R.id.tv_bt3:
                setSelectInd(1);

                break;
            case R.id.tv_bt4:
                setSelectInd(2);
                break;
        }
    }

    @Override
    public void gPaymentListSuccess(PaymentListBean paymentListBean) {
        // A non-OK code or missing data ends the refresh or load-more as failed; only a non-OK
        // code also shows the status-code alert.
        if (paymentListBean.getCode() == HttpResponseCode.STATUS_OK) {
            if (paymentListBean.getData() != null) {
                //判断当前的渠道
                switch (AppConfig.CHANNEL) {
                    case 1:



                        break;
                    case 2:
                        // In channel 2 the list settles the refresh layout state and also fills
                        // the adapter, which gets mPageNum along with the list.
                        onSuccess(paymentListBean.getData().getList());
                        mPayListAdapter.setData(paymentListBean.getData().getList(), mPageNum);
                        break;
                }
            } else {
                onRefreshAndLoadMoreFailure();
            }
        } else {
            onRefreshAndLoadMoreFailure();
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, paymentListBean.getCode());

        }
    }

    @Override
    public void gMealOrderDetailSuccess(OrderDetailBean orderDetailBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail screen, using whatever
        // page number and filter are current.
        getData();
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // The failure type is not used here; every failure shows the message and ends the refresh
        // or load-more as failed.
        ToastCommon.toast(this, failureMsg);
        onRefreshAndLoadMoreFailure();

    }


    /**
     * 获取缴费列表数据
     */
    private void getData() {
        // Without a network the list is emptied and paging restarts at page 1, so checkIfEmpty can
        // show the empty view. Because mPageNum is already 1, the failure handler only finishes
        // the refresh layout.
        if (!NetWorkUtil.hasNetWork()) {
            mPayListAdapter.clearData();
            mPageNum = 1;
            mCrv.checkIfEmpty();
            onRefreshAndLoadMoreFailure();
            return;
        }
        // The two channels call different request methods, and only channel 2 passes selectInd as
        // a filter.
        switch (AppConfig.CHANNEL) {
            case 1:


                mPresenter.gPaymentList(bindObs(getRequestService().gPaymentListSH(mPageNum, mPageSize)));
                break;
            case 2:

                mPresenter.gPaymentList(bindObs(getRequestService().gPaymentList(mPageNum, mPageSize, selectInd)));

                break;
        }


    }

    public void onSuccess(List list) {
        // Page 1 ends a refresh and clears any earlier no-more-data flag so that load-more works
        // again. A later page with items ends a load-more normally, and an empty later page ends
        // it with no-more-data.
        if (mSrl != null) {
            if (mPageNum == 1) {
                mSrl.finishRefresh(true);
                mSrl.setNoMoreData(false);
            } else if (list.size() > 0) {
                mSrl.finishLoadMore(true);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
        }

    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        String amount = StringUtil.isEmptyWithString(s) ? "" : s;
        // Example: "12.500" becomes "12.5", and "12.000" becomes "12." and then "12"; "100" stays.
        if (!StringUtil.isEmptyWithString(s) && s.indexOf(".") > 0) {
            amount = s.replaceAll("0+?$", "");//去掉多余的0
            amount = amount.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return amount;
    }

    /**
     * 改变顶部导航按钮的字体颜色和滚动条的位置
     *
     * @param position
     */
    private void setSelectInd(int position) {


        // Selecting the tab that is already current is ignored, so no animation plays and no
        // request is sent.
        if (selectInd != position) {
            mBt1.setTextColor(getResources().getColor(R.color.gray6));
            mBt2.setTextColor(getResources().getColor(R.color.gray6));
            mBt3.setTextColor(getResources().getColor(R.color.gray6));
            mBt4.setTextColor(getResources().getColor(R.color.gray6));
            switch (position) {
                case -1:
                    mBt1.setTextColor(getResources().getColor(R.color.color_green));
                    break;
                case 0:
                    mBt2.setTextColor(getResources().getColor(R.color.color_green));
                    break;
                case 1:
                    mBt3.setTextColor(getResources().getColor(R.color.color_green));
                    break;
                case 2:
                    mBt4.setTextColor(getResources().getColor(R.color.color_green));
                    break;
            }
            float fromX, toX;
            // The indicator's layout position never changes; the animation shifts it from the old
            // tab's slot to the new one, and fillAfter keeps it there. Example with lineWidth 270:
            // going from the first tab (selectInd -1) to the third (position 1) moves it from 0 to
            // 540 pixels.
            fromX = (selectInd + 1) * lineWidth;
            toX = (position + 1) * lineWidth;
            Animation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(100);

            mLine.startAnimation(translateAnimation);

            // selectInd is updated before getData so that the new request carries the new filter,
            // starting again from page 1.
            selectInd = position;


            mPageNum = 1;
            getData();
        }

    }

    @Override
    public void onItemClick(int type, View view, int position, PaymentListBean.DataBean data) {
        switch (type) {
            // Opens the detail screen and passes the record's uid under the "uid" extra.
            case TYPE_SELECT: //查看缴费详情
                Intent detailIntent = new Intent(this, PaymentDetailActivity.class);
                detailIntent.putExtra("uid", data.getUid());
                startActivity(detailIntent);
                break;
            case TYPE_PAY: //前往支付
                //判断是否安装支付宝支付客户端
                Uri uriAlipay = Uri.parse("alipays://platformapi/startApp");
                Intent intentAlipay = new Intent(Intent.ACTION_VIEW, uriAlipay);
                // resolveActivity checks whether any installed app handles this URI scheme. Only
                // then is the second URI opened; otherwise a toast asks the user to install the
                // payment app.
                ComponentName componentName = intentAlipay.resolveActivity(getPackageManager());
                if (componentName != null) {
                    Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    ToastCommon.toast(this, getString(R.string.please_install_alipay_forpay));
                }
                break;


        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so that getData asks for the following page.
        mPageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and keeps the current tab filter.
        mPageNum = 1;
        getData();
    }

    /**
     * 刷新或者加载更多失败: the failed page is asked for again by the next load-more.
     */
    public void onRefreshAndLoadMoreFailure() {
        // The floor of 1 keeps a failed first page from taking the number down to 0.
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (mSrl != null) {
            // Both finish calls are made because either a refresh or a load-more may have started
            // the failed request.
            mSrl.finishRefresh(false);
            mSrl.finishLoadMore(false);
        }
    }
}
