package cn.raltetor.tianfangcatering.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * The result of one request, delivered on the main thread by {@link ExecuteHttpManger}: the
 * response object to {@link #onNext}, or a failure as a message the screen can show to
 * {@link #onError(String)}. Status codes inside the response are the screen's to judge
 * (StatusCodeUtil); only transport failures (no network, timeout, HTTP error, unreadable data)
 * come here as errors.
 * <p>
 * Made with a loading text, it shows a loading dialog over the activity while the request runs.
 */
public abstract class NetworkCallback<T> extends Subscriber<T> {

    private static final String TAG = "NetworkCallback";

    private Context mContext;
    private final String mLoadingText;
    private Dialog mLoadingDialog;

    public NetworkCallback() {
        this(null, null);
    }

    public NetworkCallback(Context context) {
        this(context, null);
    }

    /**
     * @param loadingText shown in a loading dialog while the request runs (when the context is an
     *                    activity)
     */
    public NetworkCallback(Context context, String loadingText) {
        mContext = context;
        mLoadingText = loadingText;
    }

    @Override
    public abstract void onNext(T t);

    /**
     * @param message why the request failed, in the app's language
     */
    public abstract void onError(String message);

    /**
     * The context of the request, for callbacks made without one.
     */
    void setContextIfAbsent(Context context) {
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Log.w(TAG, "request failed", e);
        onError(messageOf(e));
    }

    private void showLoading() {
        if (mLoadingText == null || !(mContext instanceof Activity)
                || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.dialog_loading_tv)).setText(mLoadingText);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mLoadingDialog = dialog;
    }

    private void dismissLoading() {
        Dialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isDestroyed()) {
            // The window goes with the activity.
            return;
        }
        dialog.dismiss();
    }

    private String messageOf(Throwable e) {
        Context context = mContext != null ? mContext : MyApplication.getApplication();
        if (context == null) {
            return String.valueOf(e.getMessage() != null ? e.getMessage() : e);
        }
        if (e instanceof SocketTimeoutException) {
            return context.getString(R.string.network_error_timeout);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || !NetWorkUtil.hasNetWork()) {
            return context.getString(R.string.empty_no_network);
        }
        if (e instanceof HttpException) {
            return context.getString(R.string.network_error_server, ((HttpException) e).code());
        }
        // What Gson's converter throws for a body that is not the expected JSON.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof EOFException || e instanceof NumberFormatException
                || e instanceof IllegalStateException && e.getMessage() != null
                && e.getMessage().startsWith("Expected")) {
            return context.getString(R.string.network_error_data);
        }
        return context.getString(R.string.request_exception);
    }
}
