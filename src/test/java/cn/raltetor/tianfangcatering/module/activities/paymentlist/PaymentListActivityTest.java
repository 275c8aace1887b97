/*
 * Covers the payment list reached from the mine tab: its status tabs, paging through mSrl, and how
 * each card is drawn. The first test walks the real flow from MainActivity against the test
 * backend. It derives the tab sizes from the unfiltered count and the refund count, then checks a
 * failing load-more, the end of data and a refresh. The second feeds hand-built JSON straight into
 * PayListAdapter to check one card per order status without a server. The helpers card, text,
 * shown and cardShows are the shared view probes.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment list from the mine tab, its status tabs and paging, and its cards. */
@RunWith(RobolectricTestRunner.class)
public class PaymentListActivityTest {

    /**
     * Measures and lays out the list before each read, because RecyclerView binds rows only during
     * layout. A height of 20000 pixels keeps the asked-for index among the laid-out children.
     */
    private static View card(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(i);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int shown(View card, int id) {
        return card.findViewById(id).getVisibility();
    }

    /**
     * A prompt of 0 skips the prompt-text check, which suits cards whose prompt is hidden. payBt
     * and paidRow are View visibility constants.
     */
    private static void cardShows(View card, int status, int prompt, int payBt, int paidRow) {
        assertEquals(card.getContext().getString(status), text(card, R.id.tv_status));
        if (prompt != 0) assertEquals(card.getContext().getString(prompt), text(card, R.id.prompt_tv));
        assertEquals(payBt, shown(card, R.id.pay_bt));
        assertEquals(paidRow, shown(card, R.id.ll_sjf));
    }

    @Test
    public void listFromMineTabWithStatusTabsAndPaging() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper after switching to the mine tab lets that tab's views settle
        // before payment_list_ll is clicked.
        main.findViewById(R.id.home_third_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.payment_list_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PaymentListActivity payments = Robolectric.buildActivity(PaymentListActivity.class, intent).setup().get();
        PayListAdapter adapter = (PayListAdapter) payments.mCrv.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // The count under the default tab is the baseline for the to-pay arithmetic below.
        int all = adapter.getItemCount();
        assertEquals(View.VISIBLE, payments.mAreaType.getVisibility());

        payments.mBt3.performClick();   // paid: the seeded parent's two paid months
        await(() -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(payments.getString(R.string.paid), text(card(payments.mCrv, i), R.id.tv_status));
        }
        // Refunds are counted directly, with 100 rows per page so that one page covers them.
        int refunds = RetroftServiceManager.getService(RequestInterface.class).gPaymentList(1, 100, 2)
                .toBlocking().first().getData().getList().size();
        payments.mBt4.performClick();   // refunds
        await(() -> adapter.getItemCount() == refunds);
        payments.mBt2.performClick();   // to pay
        // The to-pay tab must hold what is left after removing the two paid rows and the refunds.
        // For example, 10 rows with 3 refunds leave 5.
        await(() -> adapter.getItemCount() == all - 2 - refunds);
        assertEquals(all - 2 - refunds, adapter.getItemCount());
        View due = card(payments.mCrv, 0);
        assertEquals(View.VISIBLE, shown(due, R.id.pay_bt));

        // A load-more that fails (the server answers 404) ends, and the rows stay.
        TestBackend.whileServerFails(() -> {
            payments.mSrl.autoLoadMore();
            await(() -> !payments.mSrl.isLoading());
        });
        assertEquals(all - 2 - refunds, adapter.getItemCount());
        // Loading page 2 returns nothing, so the list enters the no-more-data state and keeps its
        // rows.
        payments.mSrl.autoLoadMore();   // page 2 is empty: no more data, the rows stay
        await(payments.mSrl::isNoMoreData);
        assertTrue(payments.mSrl.isNoMoreData());
        assertEquals(all - 2 - refunds, adapter.getItemCount());
        // A refresh reloads page 1, clears no-more-data and restores the same rows.
        payments.mSrl.autoRefresh();    // page 1 again: load more back on
        await(() -> !payments.mSrl.isNoMoreData());
        assertFalse(payments.mSrl.isNoMoreData());
        assertEquals(all - 2 - refunds, adapter.getItemCount());

        ShadowToast.reset();
        due.findViewById(R.id.pay_bt).performClick();
        // The toast is read right after the click, with no await, so the pay button must toast
        // please_install_alipay_forpay synchronously.
        assertEquals(payments.getString(R.string.please_install_alipay_forpay), ShadowToast.getTextOfLatestToast());
        due.findViewById(R.id.cv_pay_item).performClick();
        Intent detail = shadowOf(payments).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the card body starts the detail screen with the uid of the adapter's first row.
        assertEquals(adapter.listBeanData.get(0).getUid(), detail.getStringExtra("uid"));
    }

    @Test
    public void cardForEachOrderStatus() throws Exception {
        // A row template parsed by Gson, whose fromJson(String) accepts the single quotes. The %s
        // slots fill changeAmountBill (after a minus sign), amountBill and actualBill, and %d
        // fills orderStatus.
        String row = "{'studentName':'李小红','remark':'r','nowMonth':12,'lastMonth':11,'preAmountBill':'300.00',"
                + "'changeAmountBill':'-%s','amountBill':'%s','actualBill':%s,'mealDays':0,'orderStatus':%d}";
        // Four rows with statuses -1, 0, 3 and 4. Only the status-3 row has an actualBill, and the
        // status-4 row has a negative amountBill.
        String json = "{'code':100000,'data':{'list':[" + String.format(row, "0", "300.00", "null", -1) + ","
                + String.format(row, "0", "300.00", "null", 0) + "," + String.format(row, "0", "300.00", "'300.00'", 3) + ","
                + String.format(row, "335.50", "-35.50", "null", 4) + "]}}";
        PaymentListBean bean = new Gson().fromJson(json, PaymentListBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PayListAdapter adapter = new PayListAdapter(null);
        list.setAdapter(adapter);
        // The adapter receives the rows directly, so the cards depend on no network call.
        adapter.setData(bean.getData().getList(), 1);
        String yuan = activity.getString(R.string.yuan);

        // Status -1 shows pay_state0 and pay_promp1 with the pay button. Status 0 shows
        // pending_payment and pay_promp2. Status 3 hides the prompt and the button and shows the
        // actual bill.
        cardShows(card(list, 0), R.string.pay_state0, R.string.pay_promp1, View.VISIBLE, View.GONE);
        cardShows(card(list, 1), R.string.pending_payment, R.string.pay_promp2, View.VISIBLE, View.GONE);
        cardShows(card(list, 2), R.string.paid, 0, View.GONE, View.VISIBLE);
        assertEquals(View.GONE, shown(card(list, 2), R.id.prompt_tv));
        assertEquals("300.00" + yuan, text(card(list, 2), R.id.tv_sjf));
        View refund = card(list, 3);
        // A refund card relabels the amount row as pay_detail_ytf followed by ":". Its value
        // "35.5" comes from the amountBill "-35.50": the sign is dropped and the trailing zero is
        // trimmed.
        cardShows(refund, R.string.pay_state1, R.string.pay_promp4, View.GONE, View.GONE);
        assertEquals(activity.getString(R.string.pay_detail_ytf) + ":", text(refund, R.id.tv_yjf_t));
        assertEquals("35.5" + yuan, text(refund, R.id.tv_yjf));
        // A value with no decimal point comes back unchanged, so the zeros in "100" survive.
        assertEquals("100", PaymentListActivity.subZeroAndDot("100"));
    }
}
