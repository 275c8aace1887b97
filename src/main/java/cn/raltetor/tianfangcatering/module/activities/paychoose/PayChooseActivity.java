/*
 * Lets the user pick one of three payment channels for a bill and starts the payment. A channel
 * row calls choosePay, which records the index and swaps the buttons. The pay button then either
 * opens the wallet app directly for index 1, or asks the presenter for a pay order number. After
 * that, gPayOrderNOSuccess maps the index to a thirdType, gAppPayRequest requests the payment
 * body, and gPaymentSuccess hands it to the matching payment call. The static payStatus makes
 * onResume poll the order state when it is 2, and mShowDialog makes finish ask for confirmation.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.dialog.CommonDialog;
import cn.raltetor.tianfangcatering.dialog.LoadDialogPay;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;
import cn.raltetor.tianfangcatering.listener.OnPayloadingDissmissListener;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.utils.UUIDUtil;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChooseActivity extends MVPBaseActivity<PayChooseContract.View, PayChoosePresenter> implements PayChooseContract.View{

    // 收款账单ID
    private String mBillPaymentOrderID;
    // 需要支付的金额
    private String mPayableAmount;
    /**
     * Index of the chosen channel: -1 until choosePay runs, then 0, 1 or 2 from the three rows.
     */
    private int mCurrentPaymentType = -1;

    // 是否显示取消支付提示框
    private boolean mShowDialog;
    // 支付订单的支付单号
    private String mPayOrderNo = null;
    /**
     * Static, so every instance shares it: 1 means idle, and 2 means a wallet app was opened and
     * onResume should poll. onCreate and finish set it back to 1.
     */
    public static int payStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.title_determine_payment));
        mBillPaymentOrderID = getIntent().getStringExtra("billPaymentOrderID");
        mPayableAmount = getIntent().getStringExtra("payableAmount");
        mPayNumTv.setText("¥ " + mPayableAmount);
        // getStringExtra returns null when the extra is absent, and a null is shown as an empty
        // string.
        mPayInfo.setText(getIntent().getStringExtra("payInfo") == null ? "" : getIntent().getStringExtra("payInfo"));

        // Reset here because onResume follows onCreate, and a 2 left by an earlier instance would
        // otherwise start polling at once.
        payStatus = 1;
    }

    // Title Text
    TextView mTitleTv;

    /**
     * These fields have no modifier, so PayChooseActivity$$ViewInjector in the same package can
     * assign them during ButterKnife.inject in onCreate.
     */
    TextView mPayInfo;
    TextView mPayNumTv;
    ImageView mChooseWechatIv;

    ImageView mChooseAlipayIv;

    ImageView mChooseCloudIv;

    Button mPayDefaultBt;

    Button mPayHighBt;

    /**
     * 获取支付订单
     *
     * @param payType
     */
    public void gAppPayRequest( String payType) {
        // mPayOrderNo must already be set, normally by gPayOrderNOSuccess just before this call.
        // The channel code is always netPay, and the request is stamped with the current time in
        // milliseconds.
        PaymentReqInfo payReqInfo = new PaymentReqInfo();
        payReqInfo.setPayOrderNo(mPayOrderNo);
        payReqInfo.setPayType(payType);
        payReqInfo.setPayChannelCode("netPay");
        payReqInfo.setRequestTime(System.currentTimeMillis());
        RequestInterface mService = RetroftServiceManager.getPayService(RequestInterface.class);
        mPresenter.gPayment(mService.payment(payReqInfo), payType);
    }

    /**
     * 查询支付状况
     */
    private void queryPayOrder() {
        LoadDialogPay.showLoading(this, mPayOrderNo, new OnPayloadingDissmissListener() {
            @Override
            public void onDissmiss(int type, String msg) {
                switch (type) {
                    case 1:
                        // The flag is cleared before finish so that the overridden finish closes
                        // at once instead of asking whether to give up the payment. Types 1 and 3
                        // both close the screen, but only type 1 shows the success toast.
                        mShowDialog = false;
                        finish();
                        ToastCommon.toastSuccess(PayChooseActivity.this, getString(R.string.pay_success));
                        break;
                    case 3:
                        mShowDialog = false;
                        finish();
                        break;
                    case 4:
                        break;
                    case 5:
                        // Type 5 keeps the screen open and turns the give-up prompt back on. Type
                        // 4 does nothing, and any other type shows msg only when it is not empty.
                        mShowDialog = true;
                        ToastCommon.toastSuccess(PayChooseActivity.this, getString(R.string.pay_failure));
                        break;
                    default:
                        if (!StringUtil.isEmptyWithString(msg)) {
                            ToastCommon.toastSuccess(PayChooseActivity.this, msg);
                        }
                        break;

                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.pay_default_bt:
                // choosePay hides this button, so it is visible only until a channel is chosen,
                // and a tap here just asks the user to pick one.
                ToastCommon.toast(this, R.string.select_payment_method);
                break;
            case R.id.pay_high_bt:
                // Channel 1 skips the order-number request and opens the wallet mini program
                // directly; channels 0 and 2 first fetch a pay order number for
                // mBillPaymentOrderID.
                if (mCurrentPaymentType == 1) {
                    payAliPayMiniApp();
                } else {
                    mPresenter.gPayOrderNO(bindObs(getRequestService().getPayOrderNO(mBillPaymentOrderID)));
                }
                break;
            case R.id.wechat_ll:
                choosePay(0);
                break;
            case R.id.alibaba_ll:
                choosePay(1);
                break;
            case R.id.cloud_ll:
                choosePay(2);
                break;
            default:
                break;
        }
    }

    public void choosePay(int type) {
        // All three icons are reset before one is highlighted, so only the chosen row looks
        // selected. For example, type 2 highlights the cloud icon and labels the button with the
        // unionpay string, the pay string, then ¥ and the amount. A type outside 0 to 2 is still
        // recorded and shows the pay button with its previous text, but highlights no icon.
        mCurrentPaymentType = type;
        // Set on the first choice, so leaving after picking a channel asks for confirmation until
        // a payment step clears it.
        mShowDialog = true;
        mChooseWechatIv.setImageResource(R.mipmap.ic_child_defaut);
        mChooseAlipayIv.setImageResource(R.mipmap.ic_child_defaut);
        mChooseCloudIv.setImageResource(R.mipmap.ic_child_defaut);
        switch (type) {
            case 0:
                mChooseWechatIv.setImageResource(R.mipmap.ic_pay_high);
                mPayHighBt.setText(getString(R.string.wechat_payment) + " " + getString(R.string.pay_pay) + " ¥ " + mPayableAmount);
                break;
            case 1:
                mChooseAlipayIv.setImageResource(R.mipmap.ic_pay_high);
                mPayHighBt.setText(getString(R.string.alipay) + " " + getString(R.string.pay_pay) + " ¥ " + mPayableAmount);
                break;
            case 2:
                mChooseCloudIv.setImageResource(R.mipmap.ic_pay_high);
                mPayHighBt.setText(getString(R.string.unionpay) + " " + getString(R.string.pay_pay) + " ¥ " + mPayableAmount);
                break;
        }
        mPayDefaultBt.setVisibility(View.GONE);
        mPayHighBt.setVisibility(View.VISIBLE);

    }

//    ---------------------------- View ----------------------------

    @Override
    public void onFailure(int type, String failureMsg) {
        // The type argument is ignored; every failure just shows its message.
        ToastCommon.toast(this, failureMsg);
    }


    /**
     * This empty callback and the others with empty bodies have no effect on this screen.
     */
    @Override
    public void gWechatPaySuccess(WechatPayBean wechatPayBean) {

    }

    @Override
    public void pAliPaySuccess(AliPayBean aliPayBean) {

    }

    @Override
    public void gCloudTNSuccess(CloudPayBean cloudPayBean) {

    }

    /**
     * 获取支付单号成功后发起支付请求
     * @param payBaseBean
     */
    @Override
    public void gPayOrderNOSuccess(PayOrderNoBean payBaseBean) {
        // Only code 100000 counts as success; any other code goes to StatusCodeUtil under the
        // gWechatPay tag.
        if (100000 == payBaseBean.getCode()) {        //  申请成功
            mPayOrderNo = payBaseBean.getData().getPayOrderNo();
            Log.d("aaaaa", String.valueOf(mPayOrderNo));
            if (TextUtils.isEmpty(mPayOrderNo)) {
                ToastCommon.toast(this, getString(R.string.order_exception_out));
                return;
            }

            // The installation ID is created only when none is stored: a random UUID is converted
            // to bytes and Base64-encoded, so the ID stays the same on later runs.
            if (TextUtils.isEmpty(SPUtil.getString(this, "installationID"))) {
                SPUtil.putString(this, "installationID", StringUtil.byteToBase64(UUIDUtil.convertUUIDToBytes(UUID.randomUUID())));
            }

            // Maps the chosen index to the request code: 0 to WX, 1 to ALI, 2 to UAC. Any other
            // value leaves it null.
            String thirdType = null;
            if (mCurrentPaymentType == 0) {
                thirdType = "WX";
            } else if (mCurrentPaymentType == 1) {
                thirdType = "ALI";
            } else if (mCurrentPaymentType == 2) {
                thirdType = "UAC";
            }
            gAppPayRequest( thirdType);
        } else {
            StatusCodeUtil.alertStatusCode(null, this, "gWechatPay", payBaseBean.getCode());
        }
    }

    @Override
    public void gPaymentSuccess(String thirdType,PayQrCodeBean payBaseBean) {
        // On success the appBody string goes to the call for thirdType, and a thirdType with no
        // matching case does nothing. On failure the server's result message is shown.
        if (payBaseBean.getSuccess()) {
            String appPayRequest = payBaseBean.getData().getAppBody();
            switch (thirdType) {
                case "WX":
                    payWX(appPayRequest);
                    break;
                case "ALI":
                    payAliPayMiniPro(appPayRequest);
                    break;
                case "UAC":
                    payCloudQuickPay(appPayRequest);
                    break;
            }
        } else {
            ToastCommon.toast(this, payBaseBean.getResultMessage());
        }
    }

    @Override
    public void onNextPay(String thirdType, OauthBeen oauthBeenBaseBean) {

    }

    @Override
    public void nextPay(String payType) {

    }


    /**
     * 微信支付请求
     *
     * @param appPayRequest
     */
    private void payWX(String appPayRequest) {
        // payStatus is not set to 2 on this path, so coming back to the screen does not start
        // polling.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = appPayRequest;
        Log.d("ddebug", "payWX ===> " + msg.payData);
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 支付宝支付请求
     *
     * @param appPayRequest
     */
    private void payAliPay(String appPayRequest) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02";
        msg.payData = appPayRequest;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 支付宝小程序支付请求
     *
     * @param appPayRequest
     */
    private void payAliPayMiniPro(String appPayRequest) {
        // payStatus becomes 2 only when the wallet app can be opened, so onResume polls after the
        // user comes back.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "04";
        msg.payData = appPayRequest;
        if (isAliPayInstalled(this)) {
            payStatus = 2;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        } else {
            ToastCommon.toast(this, "打开失败，请检查是否安装了支付宝");
        }
    }

    /**
     * 支付宝小程序支付
     */
    private void payAliPayMiniApp() {
        if (isAliPayInstalled(this)) {
            // The bill ID is reused as the order number, so the poll after return queries by bill
            // ID. mShowDialog is cleared, so leaving needs no confirmation.
            mPayOrderNo = mBillPaymentOrderID;
            payStatus = 2;
            mShowDialog = false;
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            ToastCommon.toast(this, "打开失败，请检查是否安装了支付宝");
        }
    }

    /**
     * 云闪付支付请求
     *
     * @param appPayRequest
     */
    private void payCloudQuickPay(String appPayRequest) {
        // If the JSON cannot be parsed or has no tn key, getString throws, the exception is only
        // printed, and this preset value is passed on.
        String orderInfo = "\u7a7a";
        try {
            JSONObject json = new JSONObject(appPayRequest);
            orderInfo = json.getString("tn");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        UPPayAssistEx.startPay(this, null, null, orderInfo, "00");
        Log.d("test", "云闪付支付 tn = " + orderInfo);
    }

    /**
     * 判断是否安装了支付宝
     *
     * @param context
     * @return true 为已安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles the alipays scheme, so
        // true means some app can open it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void finish() {
        // Reset before the prompt, so even if the user cancels the dialog, later resumes no longer
        // poll.
        payStatus = 1;
        if (mShowDialog) {
            CommonDialog commonDialog = new CommonDialog(this, getString(R.string.prompt), getString(R.string.give_up_payment), "");
            commonDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                @Override
                public void onConfirmListener() {
                    mShowDialog = false;
                    // Calling finish again after the flag is cleared takes the else branch and
                    // closes the activity.
                    finish();
                }
            });
            commonDialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // queryPayOrder does not reset payStatus, so every resume while it is 2 starts another
        // poll, until finish or onCreate resets it.
        if (payStatus == 2) {
            queryPayOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**************************** 云闪付 *****************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");
        // When there is no result intent, nothing is shown.
        if (data == null) {
            return;
        }
        String msg = "";
        /*
        * 支付控件返回字符串:success、fail、cancel
        *      分别代表支付成功，支付失败，支付取消
        */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "\u4e91\u95ea\u4ed8\u652f\u4ed8\u6210\u529f";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "\u4e91\u95ea\u4ed8\u652f\u4ed8\u5931\u8d25\uff01";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "\u7528\u6237\u53d6\u6d88\u4e86\u4e91\u95ea\u4ed8\u652f\u4ed8";
        }
        // A pay_result outside the three known values leaves msg empty, and an empty toast is
        // still shown.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
