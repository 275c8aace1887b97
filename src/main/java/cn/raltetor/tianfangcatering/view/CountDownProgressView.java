package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;

/**
 * A round countdown button: its text (for example "skip") sits in a filled circle, and an arc
 * around it shrinks from full to nothing over the set time. While it runs, the listener gets the
 * remaining progress in percent, each change once, down to 0 at the end.
 */
public class CountDownProgressView extends TextView {

    /** Time between two progress updates. */
    private static final long TICK_MS = 10;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private long mTimeMillis = 3000;
    private long mStartTime;
    private int mProgress = 100;
    private boolean mRunning;
    private OnProgressListener mProgressListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            int progress = mTimeMillis <= 0 ? 0 : (int) Math.max(0, 100 - elapsed * 100 / mTimeMillis);
            if (progress != mProgress) {
                mProgress = progress;
                invalidate();
                if (progress == 0) {
                    mRunning = false;
                }
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            } else if (progress == 0) {
                mRunning = false;
            }
            if (mRunning) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(0x99000000);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Green, so the ring shows on the white launch screen.
        mArcPaint.setColor(getResources().getColor(R.color.color_green));
    }

    /**
     * The whole countdown time. Takes effect at the next {@link #start()}.
     */
    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
    }

    /**
     * Starts (or restarts) the countdown from full.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mProgress = 100;
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        invalidate();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /**
     * Stops the countdown where it is; the listener gets nothing more.
     */
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void setProgressListener(OnProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top and runs clockwise over the remaining share.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / 100, false, mArcPaint);
        super.onDraw(canvas);
    }

    /**
     * Gets the remaining progress in percent (100 down to 0) on the main thread.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
