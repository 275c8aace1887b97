/*
 * Hosts a ViewPager banner inflated from a layout and moves it forward one page every 3000 ms
 * through a Handler that reposts itself after each step. The page scroll state drives this loop:
 * dragging sets mIsTouch and cancels any pending step, and returning to idle clears the flag and
 * schedules the next step. Page selections are reported through the OnBannerListener, which is
 * also handed to the adapter. After onDestroyHandler drops the handler, startBanner and endBanner
 * do nothing.
 */
package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.adapter.MenuBannerVPAdapter;
import cn.raltetor.tianfangcatering.listener.OnBannerListener;
import cn.raltetor.tianfangcatering.module.fragments.health.BannersBean;
import cn.raltetor.tianfangcatering.utils.DPUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轮播的viewpager的view
 */

public class MenuBannerView extends RelativeLayout {

    private ViewPager mViewPager;
    private MenuBannerVPAdapter mBannerVPAdapter;
    /**
     * True while the user drags the pager; the handler skips moving forward while it is set.
     */
    private boolean mIsTouch;
    private OnBannerListener mOnBannerListener;
    /**
     * 自轮播handler
     */
    private ThisHandler mHandler = new ThisHandler(this);

    public MenuBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVP(context);
    }

    private void initVP(Context context) {
        LayoutInflater.from(context).inflate(R.layout.banner_menuactivity, this);
        mViewPager = findViewById(R.id.vp);
        mBannerVPAdapter = new MenuBannerVPAdapter();
        mViewPager.setAdapter(mBannerVPAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(mOnBannerListener != null){
                    // Reports the newly selected page as the second argument, with 0 and null for
                    // the other two.
                    mOnBannerListener.onBannerListener(0,position,null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        //空闲
                        mIsTouch = false;
                        startBanner();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //拖拽
                        mIsTouch = true;
                        endBanner();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        //滑动
                        break;
                }

            }
        });
        // Starts the loop at construction, so the first step is scheduled 3000 ms after the view
        // is built, whether or not setData has been called yet.
        startBanner();
    }

    /**
     * 监听
     */
    public void setOnBannerListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
        // The same listener is passed on to the adapter as well.
        mBannerVPAdapter.setListener(mOnBannerListener);
    }


    /**
     * 放入数据
     * @param list  数据集合
     */
    public void setData(List<BannersBean.DataBean> list) {
        // Only the first non-empty list is taken; once the adapter holds items, later calls return
        // without changing anything.
        if(mBannerVPAdapter.getList().size()>0){
            return ;
        }
        mBannerVPAdapter.setList(list);
        mViewPager.setCurrentItem(0, false);
        // Keeps every page alive offscreen, and the negative margin of 18 dp makes neighbouring
        // pages overlap by that amount.
        mViewPager.setOffscreenPageLimit(list.size());

        mViewPager.setPageMargin(-DPUtil.dp2px(getContext(),18));
    }

    /**
     * dp转换
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel; at density 2.0,
        // 9.3 dp gives 18.6 + 0.5 = 19.1, so 19 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取数据
     */
    public List<BannersBean.DataBean> getData() {
        return mBannerVPAdapter.getList();
    }

    /**
     * 开始自动轮播
     */
    public void startBanner() {
        if (mHandler != null) {
            // Clearing pending messages first keeps at most one step queued, so repeated calls
            // restart the 3000 ms delay and do not pile up.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }


    /**
     * 结束自动轮播
     */
    public void endBanner() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * 自轮播handler
     */
    private static class ThisHandler extends Handler {
        private WeakReference<MenuBannerView> menuBannerViewWeakReference;  //弱引用

        public ThisHandler(MenuBannerView menuBannerView) {
            menuBannerViewWeakReference = new WeakReference<>(menuBannerView);
        }

        @Override
        public void handleMessage(Message msg) {
            MenuBannerView menuBannerView = menuBannerViewWeakReference.get();
            if (menuBannerView != null) {
                if (!menuBannerView.mIsTouch) {
                    //设置vp页跳
                    menuBannerView.mViewPager.setCurrentItem(menuBannerView.mViewPager.getCurrentItem() + 1);
                    menuBannerView.startBanner();    //自轮播
                }
            }
        }
    }

    /**
     * 页面关闭时销毁handler
     */
    public void onDestroyHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // After this, startBanner, endBanner and the idle callback leave the banner still.
            mHandler = null;
        }
    }
}
