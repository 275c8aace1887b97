/*
 * Checks the bill detail screen, which is started with only a uid, and its breakdown page. open
 * finds a uid for 李小红 in the unfiltered list, starts the detail screen and waits for detailBean to
 * load. The test then compares the visible fields with that bean. Tapping tv_ckxq records an
 * Intent, and PaymentBDActivity is built from that Intent. Its rows are checked against the bean's
 * no-meal dates and school-change list.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bill breakdown of a card (uid) and its details page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDetailActivityTest {

    /** The seeded parent's oldest bill of 李小红 with that order status (0: unpaid, due or overdue). */
    private static PaymentDetailActivity open(int status) throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        String uid = null;
        // The loop never breaks, so the last matching row in the returned list wins. The && binds
        // tighter than ||: a row matches when its status equals the argument, or when the argument
        // is 0 and the row's status is -1.
        for (PaymentListBean.DataBean o : RetroftServiceManager.getService(RequestInterface.class)
                .gPaymentList(1, 20, -1).toBlocking().first().getData().getList()) {
            if ("李小红".equals(o.getStudentName()) && (o.getOrderStatus() == status || status == 0 && o.getOrderStatus() == -1)) {
                uid = o.getUid();
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentDetailActivity.class).putExtra("uid", uid);
        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, intent).setup().get();
        // detailBean is set only once the detail response arrives. After that, the order-number
        // label must read back the uid.
        await(() -> detail.detailBean != null);
        assertEquals(uid, detail.tv_pay_order.getText().toString());
        return detail;
    }

    @Test
    public void breakdownByStatusAndItsDetails() throws Exception {
        // A status-3 bill shows the payment block and the actual-bill row, with the yuan suffix
        // appended. Its channel reads as the unionpay label and its payer as the second entry of
        // the roles array.
        PaymentDetailActivity paid = open(3);
        assertEquals(View.VISIBLE, paid.ll_pay_detail.getVisibility());
        assertEquals(View.GONE, paid.tv_nopay.getVisibility());
        assertEquals(View.VISIBLE, paid.ll_sjf.getVisibility());
        assertEquals(paid.detailBean.getActualBill() + paid.getString(R.string.yuan), paid.tv_sjf.getText().toString());
        assertEquals(paid.getString(R.string.unionpay), paid.tv_pay_d4.getText().toString());
        assertEquals(paid.getResources().getStringArray(R.array.roles)[1], paid.tv_pay_d5.getText().toString());

        // An unpaid bill hides the payment block, shows pay_detail_no_pay and shows the amount
        // bill.
        PaymentDetailActivity detail = open(0);
        assertEquals(View.GONE, detail.ll_pay_detail.getVisibility());
        assertEquals(detail.getString(R.string.pay_detail_no_pay), detail.tv_nopay.getText().toString());
        assertEquals(detail.detailBean.getAmountBill() + detail.getString(R.string.yuan), detail.tv_yjf.getText().toString());
        detail.findViewById(R.id.tv_ckxq).performClick();
        // The breakdown page is built from the Intent that the tv_ckxq click recorded.
        PaymentBDActivity bd = Robolectric.buildActivity(PaymentBDActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        String[] refunds = detail.detailBean.getNoMealDateList();
        assertEquals(detail.detailBean.getLastMonth() + bd.getString(R.string.pay_detail_sybd), bd.tv_sytc.getText().toString());
        // The page has one row per no-meal date, in the bean's order, each formatted by
        // TimeUtil.convertTime. The school-change rows must match that list's size.
        assertEquals(refunds.length, bd.mLLtc.getChildCount());
        for (int i = 0; i < refunds.length; i++) {
            assertEquals(TimeUtil.convertTime(refunds[i]), ((TextView) bd.mLLtc.getChildAt(i).findViewById(R.id.tv_time)).getText().toString());
        }
        assertEquals(detail.detailBean.getLastSchoolChangeList().size(), bd.mLLbc.getChildCount());
    }
}
