/*
 * Drives the pay-choice screen under Robolectric against the test backend. Each case signs in the
 * seeded parent and builds PayChooseActivity from an Intent, either the one a child card records
 * or one built by hand. It then taps payment rows, the pay buttons and the toolbar back, and
 * checks selection icons, toasts, dialogs and started activities. toastAfter and mark are shared
 * probes. await polls until network callbacks reach the UI.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay screen, opened from a child's pay button, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PayChooseActivityTest {

    /**
     * Resetting the toast shadow first means a toast left by an earlier click cannot end the wait.
     * The helper then clicks and polls until a toast exists, returning its text.
     */
    private static String toastAfter(View button) throws Exception {
        ShadowToast.reset();
        button.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads which resource the row's current drawable was created from, so selection state is
     * compared as R.mipmap ids (ic_pay_high versus ic_child_defaut) rather than as bitmaps.
     */
    private static int mark(ImageView row) {
        return shadowOf(row.getDrawable()).getCreatedFromResId();
    }

    /** Signs the seeded parent in, opens my children and taps the first pay button shown. */
    private static PayChooseActivity openFromChildCard() throws Exception {
        // Login must come first so the children screen loads its list for this parent's session.
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        ChildInfoActivity children = Robolectric.buildActivity(ChildInfoActivity.class).setup().get();
        RecyclerView list = children.findViewById(R.id.crv);
        // Without at least one item the search loop below would find no pay button.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView creates and binds its child views only on measure and layout. The 1080 by
        // 4000 pixel area leaves room for several cards, so getChildCount covers more than the
        // first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View payBt = null;
        // Stops at the first card whose pay_bt is visible and skips cards that hide it.
        // assertNotNull fails if no laid-out card is payable.
        for (int i = 0; i < list.getChildCount() && payBt == null; i++) {
            View bt = list.getChildAt(i).findViewById(R.id.pay_bt);
            if (bt.getVisibility() == View.VISIBLE) payBt = bt;
        }
        assertNotNull(payBt);
        payBt.performClick();
        // Robolectric records the Intent instead of starting the screen, so PayChooseActivity is
        // built from it and receives exactly the extras the card put in (billPaymentOrderID,
        // payableAmount).
        Intent pay = shadowOf(children).getNextStartedActivity();
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(PayChooseActivity.class, pay).setup().get();
    }

    @Test
    public void wechatPayHandsTheBodyToTheStandInAndStaysUnpaid() throws Exception {
        PayChooseActivity pay = openFromChildCard();
        String order = pay.getIntent().getStringExtra("billPaymentOrderID");
        // The amount label is "¥ " followed by the payableAmount extra unchanged.
        assertEquals("¥ " + pay.getIntent().getStringExtra("payableAmount"), pay.mPayNumTv.getText().toString());

        // Choosing WeChat marks its row ic_pay_high and swaps the default pay button for the
        // highlighted one.
        pay.findViewById(R.id.wechat_ll).performClick();
        assertEquals(R.mipmap.ic_pay_high, mark(pay.mChooseWechatIv));
        assertEquals(View.VISIBLE, pay.mPayHighBt.getVisibility());
        assertEquals(View.GONE, pay.mPayDefaultBt.getVisibility());
        // No WeChat app exists in the test environment, so paying ends in this toast. An
        // installationID must still have been saved, and the server must still report pay status 0
        // for the order.
        assertEquals("WeChat is not installed", toastAfter(pay.mPayHighBt));
        assertFalse(SPUtil.getString(pay, "installationID").isEmpty());
        PayBaseBean state = RetroftServiceManager.getService(RequestInterface.class)
                .pCheckPayStatus(order).toBlocking().first();
        assertEquals(0, state.getData().getPayStatus());
    }

    @Test
    public void noChoiceThenAlipayThenUnionPayHandsItsTn() throws Exception {
        PayChooseActivity pay = openFromChildCard();
        // Before any method is chosen, the default button only toasts select_payment_method.
        assertEquals(pay.getString(R.string.select_payment_method), toastAfter(pay.mPayDefaultBt));

        pay.findViewById(R.id.alibaba_ll).performClick();
        assertEquals(R.mipmap.ic_pay_high, mark(pay.mChooseAlipayIv));
        // With Alipay chosen but no Alipay app present, paying toasts the Alipay open-failure
        // message.
        assertEquals("打开失败，请检查是否安装了支付宝", toastAfter(pay.mPayHighBt));

        pay.findViewById(R.id.cloud_ll).performClick();
        // Choosing UnionPay resets the Alipay mark to ic_child_defaut, so only one method is
        // marked at a time, and the pay button's text starts with the unionpay label.
        assertEquals(R.mipmap.ic_child_defaut, mark(pay.mChooseAlipayIv));
        assertEquals(R.mipmap.ic_pay_high, mark(pay.mChooseCloudIv));
        assertTrue(pay.mPayHighBt.getText().toString().startsWith(pay.getString(R.string.unionpay)));
        // With a UnionPay wallet on the phone the stand-in hands it the tn from the pay body.
        ComponentName wallet = new ComponentName("com.unionpay", "com.unionpay.Wallet");
        // An activity with a MAIN/LAUNCHER filter under the com.unionpay package makes the package
        // manager report a UnionPay app as installed.
        shadowOf(pay.getPackageManager()).addActivityIfNotPresent(wallet);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pay.getPackageManager()).addIntentFilterForActivity(wallet, launcher);
        // Clearing earlier recorded starts keeps a stale Intent from satisfying the wait below.
        shadowOf(pay).clearNextStartedActivities();
        pay.mPayHighBt.performClick();
        // The pay request is asynchronous, so the test waits for a recorded
        // startActivityForResult. Its tn extra must be exactly 21 digits, and the pay screen must
        // stay open.
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent tn = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertTrue(tn.getStringExtra("tn").matches("\\d{21}"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void backAfterChoosingAsksToGiveUp() throws Exception {
        PayChooseActivity pay = openFromChildCard();
        pay.findViewById(R.id.wechat_ll).performClick();
        // After a method is chosen, the toolbar back shows a give_up_payment dialog. The screen
        // finishes only once confirm_tv is tapped.
        pay.findViewById(R.id.toolbar_left_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.give_up_payment),
                ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        assertFalse(pay.isFinishing());
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertTrue(pay.isFinishing());

        // A fresh screen built from the same Intent, with nothing chosen, finishes at once on
        // back.
        PayChooseActivity unchosen = Robolectric.buildActivity(PayChooseActivity.class, pay.getIntent()).setup().get();
        unchosen.findViewById(R.id.toolbar_left_iv).performClick();
        assertTrue(unchosen.isFinishing());
    }

    @Test
    public void payingAPaidBillShowsItsDialog() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        // Takes the first order from the list that this test treats as paid (page 1, 20 rows,
        // filter 1).
        String paid = RetroftServiceManager.getService(RequestInterface.class).gPaymentList(1, 20, 1)
                .toBlocking().first().getData().getList().get(0).getOrderNo();
        // The Intent is built by hand here, with a fixed amount of "300", instead of coming from a
        // child card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayChooseActivity.class)
                .putExtra("billPaymentOrderID", paid).putExtra("payableAmount", "300");
        PayChooseActivity pay = Robolectric.buildActivity(PayChooseActivity.class, intent).setup().get();
        pay.findViewById(R.id.cloud_ll).performClick();
        pay.mPayHighBt.performClick();
        // For an already paid order, the pay tap ends in a SingleDialog reading
        // payment_has_submitted rather than in a started payment.
        await(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        assertEquals(pay.getString(R.string.payment_has_submitted),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
    }
}
