package cn.raltetor.tianfangcatering.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.listener.OnPayloadingDissmissListener;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayBaseBean;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;

import rx.Observable;
import rx.Subscription;

/**
 * Loading dialog shown while the payment state of an order is asked for (pCheckPayStatus). When
 * the answer comes it closes and reports one result to the listener:
 * <ul>
 * <li>{@link #RESULT_PAID} (1): the order is paid;</li>
 * <li>{@link #RESULT_FAILED} (2): the request failed; the message is the reason, empty when it
 * was already shown through StatusCodeUtil;</li>
 * <li>{@link #RESULT_CLOSED} (3): the order is closed and can't be paid any more;</li>
 * <li>{@link #RESULT_PENDING} (4): no final state yet (still paying) or the user closed the
 * dialog with back; the message is empty;</li>
 * <li>{@link #RESULT_UNPAID} (5): the order is unpaid or its payment failed.</li>
 * </ul>
 */
public class LoadDialogPay extends CustomDialog {

    public static final int RESULT_PAID = 1;
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_CLOSED = 3;
    public static final int RESULT_PENDING = 4;
    public static final int RESULT_UNPAID = 5;

    /**
     * PayBaseBean.DataBean.payStatus values.
     */
    private static final int PAY_STATUS_UNPAID = 0;
    private static final int PAY_STATUS_PAID = 1;
    private static final int PAY_STATUS_PAYING = 2;
    private static final int PAY_STATUS_FAILED = 3;
    private static final int PAY_STATUS_CLOSED = 4;

    private final Activity mActivity;
    private final OnPayloadingDissmissListener mListener;
    /**
     * Set once a result has been reported, so a late answer after back reports nothing more.
     */
    private boolean mReported;
    private Subscription mSubscription;

    private LoadDialogPay(@NonNull Activity activity, OnPayloadingDissmissListener listener) {
        super(activity);
        setContentView(R.layout.dialog_load_pay);
        setWidthRatio(0.6f);
        this.mActivity = activity;
        this.mListener = listener;
        setCanceledOnTouchOutside(false);
        // Back closes the dialog and drops the request.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                report(RESULT_PENDING, "");
            }
        });
    }

    /**
     * Shows the dialog and asks for the payment state of orderNo.
     */
    public static void showLoading(Activity activity, String orderNo, OnPayloadingDissmissListener listener) {
        final LoadDialogPay dialog = new LoadDialogPay(activity, listener);
        dialog.show();

        Observable<PayBaseBean> observable = RetroftServiceManager.getService(RequestInterface.class)
                .pCheckPayStatus(orderNo);
        if (activity instanceof MVPBaseActivity) {
            // The request is dropped when the screen is destroyed.
            observable = ((MVPBaseActivity<?, ?>) activity).bindObs(observable);
        }
        dialog.mSubscription = ExecuteHttpManger.executeHttp(activity, observable, new NetworkCallback<PayBaseBean>() {
            @Override
            public void onNext(PayBaseBean payBaseBean) {
                dialog.onAnswer(payBaseBean);
            }

            @Override
            public void onError(String message) {
                dialog.report(RESULT_FAILED, message == null ? "" : message);
            }
        });
    }

    private void onAnswer(PayBaseBean bean) {
        if (mReported) {
            return;
        }
        if (bean == null) {
            report(RESULT_FAILED, mActivity.getString(R.string.request_exception));
            return;
        }
        if (!bean.getSuccess()) {
            Integer code = parseCode(bean.getResultCode());
            if (code != null) {
                // Numeric codes get the messages of the pCheckPayStatus table (400001 goes to
                // login), so the listener gets no second message.
                closeDialog();
                StatusCodeUtil.alertStatusCode(null, mActivity, RequestInterface.METHODNAME_PCHECKPAYSTATUS, code);
                report(RESULT_FAILED, "");
            } else {
                report(RESULT_FAILED, TextUtils.isEmpty(bean.getResultMessage())
                        ? mActivity.getString(R.string.request_exception) : bean.getResultMessage());
            }
            return;
        }
        if (bean.getData() == null) {
            report(RESULT_FAILED, mActivity.getString(R.string.order_info_empty));
            return;
        }
        switch (bean.getData().getPayStatus()) {
            case PAY_STATUS_PAID:
                report(RESULT_PAID, "");
                break;
            case PAY_STATUS_CLOSED:
                report(RESULT_CLOSED, "");
                break;
            case PAY_STATUS_PAYING:
                report(RESULT_PENDING, "");
                break;
            case PAY_STATUS_UNPAID:
            case PAY_STATUS_FAILED:
                report(RESULT_UNPAID, "");
                break;
            default:
                report(RESULT_FAILED, mActivity.getString(R.string.request_exception));
                break;
        }
    }

    private static Integer parseCode(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return null;
        }
        try {
            return Integer.valueOf(resultCode.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void closeDialog() {
        // The window goes with a finished activity.
        if (isShowing() && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            dismiss();
        }
    }

    private void report(int type, String message) {
        if (mReported) {
            return;
        }
        mReported = true;
        closeDialog();
        if (mListener != null) {
            mListener.onDissmiss(type, message);
        }
    }
}
