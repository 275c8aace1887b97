package com.chinaums.pppay.unify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Locale;

/**
 * Stand-in for ChinaUMS's {@code com.chinaums.pppay.unify.UnifyPayPlugin} (the ChinaUMS unified
 * pay plugin is not served here). Billing is not possible here, so it never reports a payment:
 * {@link #sendPayRequest} only hands the request to the channel's wallet app when that app is
 * installed (opening it, nothing is paid by this plugin), and otherwise tells the user that the
 * wallet is missing. The order stays unpaid; the app learns the state from its own server.
 */
public class UnifyPayPlugin {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private final Context mContext;

    private UnifyPayPlugin(Context context) {
        mContext = context;
    }

    /** A plugin bound to the context (kept by no one else, so an activity is not leaked). */
    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin(context);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Locale locale = mContext.getResources().getConfiguration().locale;
        boolean chinese = locale != null && "zh".equals(locale.getLanguage());
        if (request == null || TextUtils.isEmpty(request.payData)) {
            toast(chinese ? "支付参数错误" : "Invalid payment data");
            return;
        }
        String walletPackage;
        String walletName;
        if (UnifyPayRequest.CHANNEL_WEIXIN.equals(request.payChannel)) {
            walletPackage = WECHAT_PACKAGE;
            walletName = chinese ? "微信" : "WeChat";
        } else {
            // The app's other channels are Alipay's: "02" (app pay) and "04" (mini program).
            walletPackage = ALIPAY_PACKAGE;
            walletName = chinese ? "支付宝" : "Alipay";
        }
        Intent launch = null;
        try {
            mContext.getPackageManager().getPackageInfo(walletPackage, 0);
            launch = mContext.getPackageManager().getLaunchIntentForPackage(walletPackage);
        } catch (PackageManager.NameNotFoundException e) {
            launch = null;
        }
        if (launch == null) {
            toast(chinese ? "未安装" + walletName + "，无法支付" : walletName + " is not installed");
            return;
        }
        launch.putExtra("payData", request.payData);
        mContext.startActivity(launch);
    }

    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
