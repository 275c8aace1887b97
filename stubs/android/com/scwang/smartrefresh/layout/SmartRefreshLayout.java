/*
 * Works as a ViewGroup that moves its content, header and footer together by one offset
 * (mSpinner). Touch handling picks a pull direction once per gesture. Releasing past the header or
 * footer height enters the refreshing or loading state. The finish calls then drop the offset
 * straight back to 0, whereas the library keeps the finished header or footer on screen for a
 * moment and animates it away. The header and footer are plain TextViews with fixed heights of 60
 * and 50 dp, not the library's classic header and footer views.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Locale;

/**
 * Stand-in for SmartRefreshLayout 1.x ({@code com.scwang.smartrefresh.layout.SmartRefreshLayout},
 * not served here): a small working pull-to-refresh layout around one content child.
 * <ul>
 * <li>Pulling the content down past the header's height and letting go starts a refresh and calls
 * {@link OnRefreshListener#onRefresh}; pulling up at the end starts a load-more and calls
 * {@link OnLoadMoreListener#onLoadMore}. A RecyclerView content (or the first one inside it) also
 * starts a load-more by itself when it is scrolled to its end.</li>
 * <li>{@link #autoRefresh()} / {@link #autoLoadMore()} start them from code.</li>
 * <li>{@code finishRefresh}/{@code finishLoadMore} end them at once; {@code setNoMoreData(true)}
 * or {@link #finishLoadMoreWithNoMoreData()} stop further load-more until reset.</li>
 * <li>As in the library, load-more is off until a load-more listener is set
 * ({@link #setOnRefreshLoadMoreListener}); {@link #setEnableLoadMore} turns it off or on.</li>
 * </ul>
 * The header and footer are text rows in the context's language (Chinese or English).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private final boolean mChinese;

    private View mContentView;
    private RecyclerView mWatchedList;

    private int mState = STATE_NONE;
    private boolean mEnableLoadMore = false;
    private boolean mNoMoreData = false;

    /** Offset of the content: above 0 the header shows, below 0 the footer shows. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private int mDrag = DRAG_NONE;
    private float mDownY;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scrolled down to the very end: load the next page, as the library's auto load-more.
            if (dy > 0 && !recyclerView.canScrollVertically(1) && mLoadMoreListener != null) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Locale locale = context.getResources().getConfiguration().locale;
        mChinese = locale != null && "zh".equals(locale.getLanguage());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);
        mHeaderView = newStateView(context);
        mFooterView = newStateView(context);
        addView(mHeaderView);
        addView(mFooterView);
        setPrimaryColors(Color.TRANSPARENT, Color.GRAY);
        updateHeaderText();
        updateFooterText();
    }

    private TextView newStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private String text(String zh, String en) {
        return mChinese ? zh : en;
    }

    // ------------------------------------------------------------------ content

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchContentList() {
        RecyclerView list = findRecyclerView(getContentView());
        if (list != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mScrollListener);
            }
            mWatchedList = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
    }

    /**
     * Whether the content can still scroll in the direction (-1 up, 1 down). A list inside a
     * wrapper counts while it is visible; otherwise the content itself answers.
     */
    private boolean canContentScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        RecyclerView list = findRecyclerView(content);
        if (list != null && list != content && list.getVisibility() == VISIBLE) {
            return list.canScrollVertically(direction);
        }
        return content.canScrollVertically(direction);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContentList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContentList();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, hPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(Math.max(contentWidth + hPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(contentHeight + vPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        int innerWidth = Math.max(0, (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? measuredWidth : width) - hPadding);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        // The header waits above the top edge and the footer below the content; both come into
        // view with the spinner offset (children are clipped to this layout's bounds).
        mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterHeight);
        applySpinner();
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mSpinner);
        }
        mHeaderView.setTranslationY(mSpinner);
        mFooterView.setTranslationY(mSpinner);
    }

    private void animateSpinner(int to, int duration, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                break;
        }
        return mDrag != DRAG_NONE;
    }

    /** Which pull a finger movement of dy starts, if any. */
    private int dragFor(float dy) {
        if (mState != STATE_NONE || Math.abs(dy) <= mTouchSlop) {
            return DRAG_NONE;
        }
        if (dy > 0 && !canContentScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && mEnableLoadMore && !canContentScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(dy);
                }
                if (mDrag == DRAG_DOWN) {
                    setSpinner((int) Math.max(0, Math.min(dy / 2, mHeaderHeight * 2)));
                    updateHeaderText();
                } else if (mDrag == DRAG_UP) {
                    setSpinner((int) Math.min(0, Math.max(dy / 2, -mFooterHeight * 2)));
                    updateFooterText();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && drag == DRAG_DOWN && mSpinner >= mHeaderHeight) {
                    startRefresh();
                } else if (released && drag == DRAG_UP && mSpinner <= -mFooterHeight && !mNoMoreData) {
                    startLoadMore();
                } else if (mState == STATE_NONE) {
                    animateSpinner(0, 200, new Runnable() {
                        @Override
                        public void run() {
                            updateHeaderText();
                            updateFooterText();
                        }
                    });
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // ------------------------------------------------------------------ states

    private void startRefresh() {
        stopAnimation();
        mState = STATE_REFRESHING;
        updateHeaderText();
        setSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        stopAnimation();
        mState = STATE_LOADING;
        updateFooterText();
        setSpinner(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void updateHeaderText() {
        if (mState == STATE_REFRESHING) {
            mHeaderView.setText(text("正在刷新...", "Refreshing..."));
        } else if (mSpinner >= mHeaderHeight) {
            mHeaderView.setText(text("释放立即刷新", "Release to refresh"));
        } else {
            mHeaderView.setText(text("下拉可以刷新", "Pull down to refresh"));
        }
    }

    private void updateFooterText() {
        if (mNoMoreData) {
            mFooterView.setText(text("没有更多数据了", "No more data"));
        } else if (mState == STATE_LOADING) {
            mFooterView.setText(text("正在加载...", "Loading..."));
        } else if (mSpinner <= -mFooterHeight) {
            mFooterView.setText(text("释放立即加载", "Release to load more"));
        } else {
            mFooterView.setText(text("上拉加载更多", "Pull up to load more"));
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** First colour: header and footer background; second: their text. */
    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        if (primaryColors.length > 0) {
            mHeaderView.setBackgroundColor(primaryColors[0]);
            mFooterView.setBackgroundColor(primaryColors[0]);
        }
        if (primaryColors.length > 1) {
            mHeaderView.setTextColor(primaryColors[1]);
            mFooterView.setTextColor(primaryColors[1]);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** As in the library, a load-more listener turns load-more on. */
    private void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = listener != null;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            // Unlike the library, which shows the finished text for a while and then animates the
            // header back, this stub sets the offset to 0 at once. The "Refresh finished" or
            // "Refresh failed" text is written while the header is already hidden above the top
            // edge.
            stopAnimation();
            mState = STATE_NONE;
            mHeaderView.setText(success ? text("刷新完成", "Refresh finished") : text("刷新失败", "Refresh failed"));
            setSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            // As with finishRefresh, the footer jumps back without the library's finishing pause
            // and animation, so its finished text is set while it is out of view.
            stopAnimation();
            mState = STATE_NONE;
            mFooterView.setText(success ? text("加载完成", "Load finished") : text("加载失败", "Load failed"));
            setSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, 300, 1f);
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        if (mState != STATE_NONE) {
            return false;
        }
        // The library calls onRefresh only after the delay and the header animation have ended.
        // Here the listener runs before the header has moved, so it may finish the refresh inside
        // the call; the check below covers that case.
        startRefresh();
        if (mState != STATE_REFRESHING) {
            // The listener already finished it (for example offline).
            return true;
        }
        // The header slides in from the top; the refresh itself has already started.
        int peak = Math.max(1, Math.round(mHeaderHeight * dragRate));
        setSpinner(0);
        animateSpinner(peak, duration, new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    setSpinner(mHeaderHeight);
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    @Override
    public boolean isNoMoreData() {
        return mNoMoreData;
    }
}
