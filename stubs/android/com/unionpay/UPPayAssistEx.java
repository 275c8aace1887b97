package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.Locale;

/**
 * Stand-in for UnionPay's {@code com.unionpay.UPPayAssistEx} (the UnionPay pay control is not
 * served here). Billing is not possible here, so it never reports a payment: {@link #startPay}
 * hands the order (tn) to the UnionPay wallet app when it is installed, which answers the
 * activity through onActivityResult ("pay_result"); otherwise it tells the user that the wallet
 * is missing and returns {@link #PLUGIN_NOT_FOUND}. The order stays unpaid.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The request code the wallet answers with, as the real pay control uses. */
    public static final int REQUEST_CODE = 10;

    private static final String WALLET_PACKAGE = "com.unionpay";

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Locale locale = context.getResources().getConfiguration().locale;
        boolean chinese = locale != null && "zh".equals(locale.getLanguage());
        Intent launch;
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            launch = context.getPackageManager().getLaunchIntentForPackage(WALLET_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            launch = null;
        }
        if (launch == null) {
            Toast.makeText(context, chinese ? "未安装云闪付，无法支付" : "UnionPay is not installed",
                    Toast.LENGTH_SHORT).show();
            return PLUGIN_NOT_FOUND;
        }
        launch.putExtra("tn", orderInfo);
        launch.putExtra("mode", mode);
        // The app calls it from its pay screen, which reads the answer.
        ((Activity) context).startActivityForResult(launch, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
