/*
 * Turns a failed request's status code into a message for the user. The first alertStatusCode
 * picks a toast or a single-button dialog from a table keyed by the request's method name and the
 * code. The second only decides whether the caller should show the server's own alert text. Both
 * first end the refresh or load-more state when the activity is an MVPBaseActivity, then treat
 * HttpResponseCode.STATUS_TOKEN as an expired login. That case goes to logout, which removes the
 * stored cookie entries and shows a dialog whose confirm button restarts the app at LoginActivity
 * in a fresh task.
 */
package cn.raltetor.tianfangcatering.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.LeaveApplyActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 请求的不同状态码返回
 */
public class StatusCodeUtil {

    /**
     * 不同的状态码展示的错误信息
     *
     * @param methodName 要比较状态码的方法名
     * @param code       比较状态码
     */
    @SuppressLint("StringFormatInvalid")
    public static void alertStatusCode(RefreshLayout refreshLayout, Activity activity, String methodName, int code) {
        // This runs before any branch, including the token case, so the refresh or load-more
        // indicator is stopped whatever message follows. Activities not derived from
        // MVPBaseActivity get no such call.
        if (activity instanceof MVPBaseActivity)
            ((MVPBaseActivity) activity).onRefreshAndLoadMoreFailure(refreshLayout);
        // The expired-token check comes before the method table, so a STATUS_TOKEN code never
        // reaches a per-method message. The return also keeps the table's generic toast from
        // appearing over the re-login dialog.
        if (code == HttpResponseCode.STATUS_TOKEN) {//token已经过期
            logout(activity);
            return;
        }
        // A String switch compares with equals, so methodName must match a label exactly, case
        // included. It must not be null, because switching on a null String throws
        // NullPointerException. Codes only mean something per method: 200101 selects different
        // resources under gGetVerification, gListDate and pPay.
        switch (methodName) {
            // For the verification-code request, the eleven codes 200101 to 200111 map to toasts.
            // Any other code, for example 200112, falls to request_exception.
            case "gGetVerification":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.can_not_blank);
                        break;
                    case 200102:
                        ToastCommon.toast(activity, R.string.incorrect_format);
                        break;
                    case 200103:
                        ToastCommon.toast(activity, R.string.send_too_frequently);
                        break;
                    case 200104:
                        ToastCommon.toast(activity, R.string.sendmsg_code4);
                        break;
                    case 200105:
                        ToastCommon.toast(activity, R.string.sendmsg_code5);
                        break;
                    case 200106:
                        ToastCommon.toast(activity, R.string.sendmsg_code6);
                        break;
                    case 200107:
                        ToastCommon.toast(activity, R.string.sendmsg_code7);
                        break;
                    // 200108, 200109 and 200110 fall through to one shared sendmsg_code8 toast.
                    case 200108:
                    case 200109:
                    case 200110:
                        ToastCommon.toast(activity, R.string.sendmsg_code8);
                        break;
                    case 200111:
                        ToastCommon.toast(activity, R.string.sendmsg_code11);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Login has its own toasts only for 200103, 200104 and 200105. The same 200103 gives
            // missing_number here but send_too_frequently under gGetVerification.
            case "gLogin":
                switch (code) {
                    case 200103:
                        ToastCommon.toast(activity, R.string.missing_number);
                        break;
                    case 200104:
                        ToastCommon.toast(activity, R.string.missing_verification);
                        break;
                    case 200105:
                        ToastCommon.toast(activity, R.string.login_information_error);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // gListDate and gMenuDate have identical tables: 200101 gives no_connection, and
            // anything else gives the generic toast.
            case "gListDate":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.no_connection);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            case "gMenuDate":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.no_connection);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // pCheckBox and gRemoveChild answer 200005 with a dialog rather than a toast. The
            // dialog has an empty title, an info_deleted body and a confirm button relabelled
            // got_it.
            case "pCheckBox":
                switch (code) {
                    case 200005:
                        SingleDialog singleDialog = new SingleDialog(activity, "",
                                activity.getString(R.string.info_deleted));
                        singleDialog.show();
                        // The label is changed after show(), the same order used by every got_it
                        // dialog in this class.
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }

                break;
            // When adding a child, 200000 to 200003 and 200101, 200102 and 200106 have toasts.
            // Codes between them, such as 200104 or 200105, fall to the generic message.
            case "pAddChild":
                switch (code) {
                    case 200000:
                        ToastCommon.toast(activity, R.string.name_cannot_exceed20);
                        break;
                    case 200001:
                        ToastCommon.toast(activity, R.string.add_information_repeat);
                        break;
                    case 200002:
                        ToastCommon.toast(activity, R.string.can_only_add_two);
                        break;
                    case 200003:
                        ToastCommon.toast(activity, R.string.idcard_already_exists);
                        break;
                    case 200101:
                        ToastCommon.toast(activity, R.string.studentname_empty);
                        break;
                    case 200102:
                        ToastCommon.toast(activity, R.string.studentsex_empty);
                        break;
                    case 200106:
                        ToastCommon.toast(activity, R.string.id_number_digits);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            case "gRemoveChild":
                switch (code) {
                    case 200005:
                        SingleDialog singleDialog = new SingleDialog(activity, "",
                                activity.getString(R.string.info_deleted));
                        singleDialog.show();
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Modifying a child reuses four of pAddChild's messages. Here 200005 (info_deleted) is
            // a toast, unlike the dialog used by pCheckBox and gRemoveChild.
            case "pModifyChild":
                switch (code) {
                    case 200005:
                        ToastCommon.toast(activity, R.string.info_deleted);
                        break;
                    case 200003:
                        ToastCommon.toast(activity, R.string.idcard_already_exists);
                        break;
                    case 200000:
                        ToastCommon.toast(activity, R.string.name_cannot_exceed20);
                        break;
                    case 200001:
                        ToastCommon.toast(activity, R.string.add_information_repeat);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Each listed code opens a dialog titled pay_failure whose body names the reason, with
            // its confirm text left unchanged. 200205 is the only listed code outside 2001xx.
            // Unlisted codes still get only a toast. gWechatPay below holds a separate copy of
            // this table, so a change made here is not seen there.
            case "pPay":
                switch (code) {
                    case 200101:
                        // Each case uses its own variable name (singleDialog102 and so on) because
                        // all cases of one switch share a single block scope in Java. A second
                        // local called singleDialog would not compile.
                        SingleDialog singleDialog = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.no_payment_orderid));
                        singleDialog.show();
                        break;
                    case 200102:
                        SingleDialog singleDialog102 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_them_empty));
                        singleDialog102.show();
                        break;
                    case 200103:
                        SingleDialog singleDialog103 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_orderid_empty));
                        singleDialog103.show();
                        break;
                    case 200104:
                        SingleDialog singleDialog104 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_amount_empty));
                        singleDialog104.show();
                        break;
                    case 200105:
                        SingleDialog singleDialog105 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_has_submitted));
                        singleDialog105.show();
                        break;
                    case 200106:
                        SingleDialog singleDialog106 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.bill_payment_locked));
                        singleDialog106.show();
                        break;
                    case 200107:
                        SingleDialog singleDialog107 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.not_in_payment_period));
                        singleDialog107.show();
                        break;
                    case 200108:
                        SingleDialog singleDialog108 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.order_amount_zero));
                        singleDialog108.show();
                        break;
                    case 200205:
                        SingleDialog singleDialog205 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.meal_not_exist));
                        singleDialog205.show();
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // This has the same codes and the same dialogs as pPay, case for case.
            case "gWechatPay":
                switch (code) {
                    case 200101:
                        SingleDialog singleDialog = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.no_payment_orderid));
                        singleDialog.show();
                        break;
                    case 200102:
                        SingleDialog singleDialog102 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_them_empty));
                        singleDialog102.show();
                        break;
                    case 200103:
                        SingleDialog singleDialog103 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_orderid_empty));
                        singleDialog103.show();
                        break;
                    case 200104:
                        SingleDialog singleDialog104 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_amount_empty));
                        singleDialog104.show();
                        break;
                    case 200105:
                        SingleDialog singleDialog105 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.payment_has_submitted));
                        singleDialog105.show();
                        break;
                    case 200106:
                        SingleDialog singleDialog106 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.bill_payment_locked));
                        singleDialog106.show();
                        break;
                    case 200107:
                        SingleDialog singleDialog107 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.not_in_payment_period));
                        singleDialog107.show();
                        break;
                    case 200108:
                        SingleDialog singleDialog108 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.order_amount_zero));
                        singleDialog108.show();
                        break;
                    case 200205:
                        SingleDialog singleDialog205 = new SingleDialog(activity,
                                activity.getString(R.string.pay_failure), activity.getString(R.string.meal_not_exist));
                        singleDialog205.show();
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // The pay-status check lists only 200101, which shows order_info_empty.
            case "pCheckPayStatus":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.order_info_empty);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // The parent edit lists 200101 and 200102, both about the username; other codes get
            // the generic toast.
            case "pModifyParent":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.username_empty);
                        break;
                    case 200102:
                        ToastCommon.toast(activity, R.string.username_incorrect_format);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Only the four codes 200002, 200004, 200006 and 200007 have their own messages;
            // 200003 or 200005 gets the generic toast.
            case "pComment":
                switch (code) {
                    case 200002:
                        ToastCommon.toast(activity, R.string.school_empty);
                        break;
                    case 200004:
                        ToastCommon.toast(activity, R.string.class_empty);
                        break;
                    case 200006:
                        ToastCommon.toast(activity, R.string.recipe_review_cannot200);
                        break;
                    case 200007:
                        ToastCommon.toast(activity, R.string.parents_have_commented);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // gCloudTN reuses pPay's reasons for 200101 to 200108, but as plain toasts without the
            // pay_failure title. It drops 200205 and adds 200208 (repeat_transaction).
            case "gCloudTN":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.no_payment_orderid);
                        break;
                    case 200102:
                        ToastCommon.toast(activity, R.string.payment_them_empty);
                        break;
                    case 200103:
                        ToastCommon.toast(activity, R.string.payment_orderid_empty);
                        break;
                    case 200104:
                        ToastCommon.toast(activity, R.string.payment_amount_empty);
                        break;
                    case 200105:
                        ToastCommon.toast(activity, R.string.payment_has_submitted);
                        break;
                    case 200106:
                        ToastCommon.toast(activity, R.string.bill_payment_locked);
                        break;
                    case 200107:
                        ToastCommon.toast(activity, R.string.not_in_payment_period);
                        break;
                    case 200108:
                        ToastCommon.toast(activity, R.string.order_amount_zero);
                        break;
                    case 200208:
                        ToastCommon.toast(activity, R.string.repeat_transaction);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Three codes, 200102 to 200104, have messages; 200101 has no entry and gets the
            // generic toast.
            case "gDeleteCollect":
                switch (code) {
                    case 200102:
                        ToastCommon.toast(activity, R.string.has_saved);
                        break;
                    case 200103:
                        ToastCommon.toast(activity, R.string.no_collection);
                        break;
                    case 200104:
                        ToastCommon.toast(activity, R.string.cancel_collection);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Feedback submission lists 200101 (content_empty) and 200102.
            case "pQuestionSubmit":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.content_empty);
                        break;
                    case 200102:
                        ToastCommon.toast(activity, R.string.opinion_content_cannot200);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Only 200101 maps to mobile_not_exist.
            case "gMyChildrens":
                switch (code) {
                    case 200101:
                        ToastCommon.toast(activity, R.string.mobile_not_exist);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Both listed codes use got_it dialogs with an empty title. The second dialog is named
            // singleDialog1 so it does not clash with the first in the shared switch scope.
            case "gInvitation":
                switch (code) {
                    case 200104:
                        SingleDialog singleDialog = new SingleDialog(activity, "",
                                activity.getString(R.string.mobile_not_registered));
                        singleDialog.show();
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        break;
                    case 200105:
                        SingleDialog singleDialog1 = new SingleDialog(activity, "",
                                activity.getString(R.string.existing_relationship));
                        singleDialog1.show();
                        singleDialog1.setConfirmText(activity.getString(R.string.got_it));
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Only 200103 has its own toast, current_user_error.
            case "gRelieveRelation":
                switch (code) {
                    case 200103:
                        ToastCommon.toast(activity, R.string.current_user_error);
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // 200103 uses a got_it dialog with an empty title instead of a toast.
            case "gInvitationReply":
                switch (code) {
                    case 200103:
                        SingleDialog singleDialog = new SingleDialog(activity, "",
                                activity.getString(R.string.current_user_existed));
                        singleDialog.show();
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Listed codes open a dialog whose text is looked up by resource name. The return
            // after it stops here, so no other message follows.
            case "applyNoMeal":
                switch (code) {
                    case 60002:
                    case 60003:
                    case 60004:
                    case 60005:
                    case 60006:
                    case 60007:
                    case 60008:
                    case 99999:
                        // substring(4) keeps the fifth character of these five-digit codes: 60002
                        // gives "2" and 99999 gives "9". The resource looked up is therefore
                        // apply_no_meal_msg2 or apply_no_meal_msg9. A six-digit code would yield
                        // two characters, for example "12" from 600012.
                        String reason = String.valueOf(code).substring(4);
                        // getIdentifier returns 0 when no string of that name exists, and
                        // getString(0) then throws Resources.NotFoundException. Each listed code
                        // therefore needs a matching apply_no_meal_msgN string resource.
                        int resourceId = activity.getResources().getIdentifier("apply_no_meal_msg"
                                + reason, "string", activity.getPackageName());
                        String msg = activity.getString(resourceId);
                        if (reason.equals("9")) {
                            // Only the text for reason "9" is used as a format string, filled with
                            // LeaveApplyActivity.Day. Its placeholders must match that one
                            // argument, or String.format throws.
                            msg = String.format(msg, LeaveApplyActivity.Day);
                        }
                        SingleDialog singleDialog = new SingleDialog(activity, "", msg);
                        singleDialog.show();
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        // This is return, not break: a break would only leave the inner switch and
                        // fall into the order-payment cases, adding a second message.
                        return;
                    default:
                        // The break leaves only the inner switch. With no break on the outer case,
                        // control continues into the queryPayOrder block. So 700002 under
                        // applyNoMeal shows the order_pay_msg2 dialog, and 12345 shows
                        // request_exception.
                        break;
                }
                //其他状态码按订单支付的状态码处理
            case "queryPayOrder":
            // queryPayOrder, orderPayment, orderPay and the applyNoMeal fall-through all share
            // this block.
            case "orderPayment":
            case "orderPay":
                // 600000 gets the generic toast before the table; this break leaves the outer
                // switch.
                if (code == 600000) {
                    ToastCommon.toast(activity, R.string.request_exception);
                    break;
                }
                switch (code) {
                    case 700000:
                    case 700001:
                    case 700002:
                    case 700003:
                        // substring(5) keeps the sixth digit: 700000 to 700003 give "0" to "3", so
                        // the dialog text comes from order_pay_msg0 through order_pay_msg3. As
                        // above, a missing string makes getString throw.
                        String reason = String.valueOf(code).substring(5);
                        int resourceId = activity.getResources().getIdentifier("order_pay_msg"
                                + reason, "string", activity.getPackageName());
                        String msg = activity.getString(resourceId);
                        SingleDialog singleDialog = new SingleDialog(activity, "", msg);
                        singleDialog.show();
                        singleDialog.setConfirmText(activity.getString(R.string.got_it));
                        // This break leaves the inner switch, and the break after it ends the
                        // outer case, so no second message appears.
                        break;
                    default:
                        ToastCommon.toast(activity, R.string.request_exception);
                }
                break;
            // Method names with no branch, including misspelt ones, get only the generic toast.
            default:
                ToastCommon.toast(activity, R.string.request_exception);
                break;
        }
    }

    /**
     * For screens whose replies carry the server's own message (alert). Ends the refresh state
     * like the overload above and handles an expired token (400001) the same way. Returns true
     * when the code is an error whose alert the caller should show; false when there is nothing
     * left to show: success, the expired token (its dialog is up), or an error without an alert,
     * which gets the generic message here.
     */
    public static boolean alertStatusCode(Activity activity, int code, String alert) {
        // With no RefreshLayout here, null is passed as the layout, unlike the first overload,
        // which forwards the caller's.
        if (activity instanceof MVPBaseActivity)
            ((MVPBaseActivity) activity).onRefreshAndLoadMoreFailure(null);
        // Success is checked only after the refresh state is ended, so even a STATUS_OK reply goes
        // through onRefreshAndLoadMoreFailure.
        if (code == HttpResponseCode.STATUS_OK) {
            return false;
        }
        if (code == HttpResponseCode.STATUS_TOKEN) {//token已经过期
            logout(activity);
            return false;
        }
        // trim() makes a whitespace-only alert count as empty. Code 200101 with alert "  " shows
        // request_exception and returns false. The same code with alert "x" returns true and shows
        // nothing here.
        if (alert == null || alert.trim().length() == 0) {
            ToastCommon.toast(activity, R.string.request_exception);
            return false;
        }
        // A true result means the caller shows the alert text; this method never displays it.
        return true;
    }

    /**
     * token已经过期，需要重新登录
     */
    private static void logout(Activity activity) {
        //清除cookie缓存
        SPUtil.remove(MyApplication.getApplication(), "domain_cookies");
        // All six cookie keys are removed through the application context, so the removal does not
        // depend on the activity that reported the expiry.
        SPUtil.remove(MyApplication.getApplication(), "expiresat_cookies");
        SPUtil.remove(MyApplication.getApplication(), "name_cookies");
        SPUtil.remove(MyApplication.getApplication(), "path_cookies");
        SPUtil.remove(MyApplication.getApplication(), "value_cookies");
        SPUtil.remove(MyApplication.getApplication(), "string_cookies");
        //提示用户重新登录
        SingleDialog singleDialog = new SingleDialog(activity,
                activity.getString(R.string.login_invalid),
                activity.getString(R.string.please_login_again));
        // Only the confirm action is supplied. It starts LoginActivity with NEW_TASK and
        // CLEAR_TASK, which finishes every activity in the current task, so Back cannot return to
        // screens opened under the expired login.
        singleDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
            @Override
            public void onConfirmListener() {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        });
        // The listener is attached before show(), so it is in place when the dialog first appears.
        singleDialog.show();
    }
}
