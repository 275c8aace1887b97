package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;

import java.util.Locale;

/**
 * Download progress of the update package: a bar, the percentage and the bytes so far against
 * the total. It can't be cancelled, since the download runs on until done. setMax may be called
 * from the download thread; the views are only touched on the main thread.
 */
public class DownProgressDialog extends CustomDialog {

    private ProgressBar mProgressPb;
    private TextView mPercentTv;
    private TextView mSizeTv;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Total bytes, or 0 or less while the length is unknown (then only the bytes so far show).
     */
    private volatile int mMax;
    private int mProgress;

    public DownProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_down_progress);
        mProgressPb = findViewById(R.id.progress_pb);
        mPercentTv = findViewById(R.id.percent_tv);
        mSizeTv = findViewById(R.id.size_tv);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showProgress();
    }

    /**
     * The package's length in bytes (the connection's content length, -1 when the server sends
     * none).
     */
    public void setMax(final int max) {
        mMax = max;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgress();
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }

    /**
     * Bytes downloaded so far; called on the main thread.
     */
    public void setProgresBar(int progress) {
        mProgress = progress;
        showProgress();
    }

    private void showProgress() {
        int max = mMax;
        if (max > 0) {
            int progress = Math.min(mProgress, max);
            // The bar works in per mille, so lengths above Integer.MAX_VALUE / 100 don't overflow.
            mProgressPb.setMax(1000);
            mProgressPb.setProgress((int) (progress * 1000L / max));
            mPercentTv.setVisibility(View.VISIBLE);
            mPercentTv.setText(String.format(Locale.US, "%d%%", (int) (progress * 100L / max)));
            mSizeTv.setText(formatSize(progress) + " / " + formatSize(max));
        } else {
            mProgressPb.setMax(1000);
            mProgressPb.setProgress(0);
            mPercentTv.setVisibility(View.GONE);
            mSizeTv.setText(formatSize(mProgress));
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
