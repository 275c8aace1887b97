/*
 * Checks the payment detail screen, which is started with an order id and a student id, against
 * the test backend. The test covers a due bill, a paid bill, and a paid bill paired with another
 * child. Expected values come from direct blocking service calls, so assertions follow the seeded
 * data. open is the single way in, and it waits for either a filled name or a toast.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentdetail;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment detail screen, started by an Intent with billPaymentOrderID and studentID. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDetailActivityTest {

    /**
     * Fetches the RequestInterface proxy that the test uses for blocking calls whose results serve
     * as expected values.
     */
    private static RequestInterface service() {
        return RetroftServiceManager.getService(RequestInterface.class);
    }

    private static PaymentDetailActivity open(String order, String student) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentDetailActivity.class)
                .putExtra("billPaymentOrderID", order).putExtra("studentID", student);
        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, intent).setup().get();
        // Either outcome ends the wait: a filled name on success, or a toast when the server
        // rejects the request. Without the toast branch, the wrong-child case would never stop
        // waiting.
        await(() -> detail.mNameTv.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    @Test
    public void dueBillOpensThePayScreenAndPaidBillShowsThePayment() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        List<ChildListBean.DataBean> children = service().gChildList().toBlocking().first().getData();
        ChildListBean.DataBean child = children.get(0);
        PaymentDetailActivity detail = open(child.getBillPaymentOrderID(), child.getStudentID());
        assertEquals(child.getStudentName(), detail.mNameTv.getText().toString());
        assertEquals(detail.getString(R.string.pending_payment), detail.mMealStatusTv.getText().toString());
        // The expected amount passes through the screen's own subZeroAndDot. That form must appear
        // both in the label, followed by " 元", and in the payableAmount extra passed to the pay
        // screen.
        String amount = PaymentDetailActivity.subZeroAndDot(child.getPayableAmount());
        assertEquals(amount + " 元", detail.mAmountTv.getText().toString());
        // A due bill shows the prompt and hides the payment-info block. The paid bill below
        // reverses both and also hides the pay button.
        assertEquals(View.VISIBLE, detail.mPromptLl.getVisibility());
        assertEquals(View.GONE, detail.mPayInfoLl.getVisibility());

        detail.mPaybtTv.performClick();
        // The click only records the Intent, so its target and extras are checked directly.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(child.getBillPaymentOrderID(), pay.getStringExtra("billPaymentOrderID"));
        assertEquals(amount, pay.getStringExtra("payableAmount"));

        // The first paid order is opened with the first child's student id.
        String paid = service().gPaymentList(1, 20, 1).toBlocking().first().getData().getList().get(0).getOrderNo();
        PaymentDetailActivity done = open(paid, child.getStudentID());
        assertEquals(done.getString(R.string.paid), done.mMealStatusTv.getText().toString());
        assertEquals(View.GONE, done.mPaybtTv.getVisibility());
        assertEquals(View.VISIBLE, done.mPayInfoLl.getVisibility());
        assertEquals(View.GONE, done.mPromptLl.getVisibility());
        // A paid bill shows its pay mode and the phone number of the parent who is logged in.
        assertEquals("微信支付", done.mPayModeTv.getText().toString());
        assertEquals("13800000001", done.mPayPhoneTv.getText().toString());

        ShadowToast.reset();   // a bill of another child: the server's alert
        // The same paid order paired with the second child's id is rejected by the server. Its
        // message is toasted and the name label stays empty. This needs at least two seeded
        // children.
        PaymentDetailActivity wrong = open(paid, children.get(1).getStudentID());
        assertEquals("订单不属于该孩子", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wrong.mNameTv.getText().length());
    }
}
