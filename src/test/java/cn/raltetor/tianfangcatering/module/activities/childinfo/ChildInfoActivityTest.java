/*
 * Tests ChildInfoActivity, the list of a parent's children, against the test server. parentWith
 * logs in and adds children through the service. refresh waits until the server holds the expected
 * count, pulls to refresh, and lays the list out so that rows can be clicked. row and delete act
 * on one row's buttons and the confirm dialog. The tests cover the empty view, the add, pay and
 * edit Intents, moving the default child, and how these actions affect MyApplication.mStudentId.
 */
package cn.raltetor.tianfangcatering.module.activities.childinfo;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity;
import cn.raltetor.tianfangcatering.module.activities.editchild.EditChildActivity;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayChooseActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.view.TFSmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My children: the list, pay, edit, set default and delete against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChildInfoActivityTest {

    private final RequestInterface service = RetroftServiceManager.getService(RequestInterface.class);

    /** Signs the parent in and adds the children (in S003, which serves every day, so each has a bill). */
    private void parentWith(String phone, String... names) {
        TestBackend.login(RuntimeEnvironment.getApplication(), phone);
        for (String name : names) {
            // Each child is added with sex 1, school S003, class C03102 and relation 2.
            service.pAddChild(name, 1, "S003", "C03102", 2).toBlocking().first();
        }
    }

    private List<ChildListBean.DataBean> serverList() {
        return service.gChildList().toBlocking().first().getData();
    }

    /** Waits for the server to hold that many children, then pulls to refresh and waits for the list. */
    private RecyclerView refresh(ChildInfoActivity activity, int children) {
        // Waiting on the server first keeps the refresh from reading a list taken before the last
        // change landed.
        await(() -> serverList().size() == children);
        TFSmartRefreshLayout srl = activity.findViewById(R.id.srl);
        // autoRefresh returns true only when it starts a refresh.
        assertTrue(srl.autoRefresh());
        RecyclerView crv = activity.findViewById(R.id.crv);
        // A reply to an earlier request may end the refresh first: wait for this one's list too.
        await(() -> !srl.isRefreshing() && crv.getAdapter().getItemCount() == children);
        assertFalse(srl.isRefreshing());
        // Measure and layout so that view holders exist for row lookups.
        crv.measure(0, 0);
        crv.layout(0, 0, 1080, 4000);
        assertEquals(children, crv.getAdapter().getItemCount());
        return crv;
    }

    private static View row(RecyclerView crv, int position, int id) {
        return crv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void delete(RecyclerView crv, int position, int button) {
        row(crv, position, R.id.delete_bt).performClick();
        // button is the dialog's cancel_tv or confirm_tv.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void listsChildrenThenOpensAddPayAndEdit() throws Exception {
        parentWith("13940000001");
        ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class).setup().get();
        // A parent with no children sees empty_ll, whose add button starts AddChildActivity.
        refresh(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_ll).getVisibility());
        activity.findViewById(R.id.add_bt).performClick();
        assertEquals(AddChildActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logs in with the same account again to add a child; the open list shows it only after a
        // refresh.
        parentWith("13940000001", "周一");
        RecyclerView crv = refresh(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_ll).getVisibility());
        assertEquals("周一", ((TextView) row(crv, 0, R.id.name_tv)).getText().toString());

        ChildListBean.DataBean child = serverList().get(0);
        row(crv, 0, R.id.pay_bt).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(child.getBillPaymentOrderID(), pay.getStringExtra("billPaymentOrderID"));
        // payableAmount is passed without trailing zeros; BigDecimal builds the expected text, so
        // 12.50 becomes 12.5.
        assertEquals(new BigDecimal(child.getPayableAmount()).stripTrailingZeros().toPlainString(),
                pay.getStringExtra("payableAmount"));
        // An amount without a dot stays whole.
        assertEquals("100", ChildInfoActivity.subZeroAndDot("100"));
        assertEquals("12.5", ChildInfoActivity.subZeroAndDot("12.50"));

        row(crv, 0, R.id.edit_bt).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditChildActivity.class.getName(), edit.getComponent().getClassName());
        // The edit Intent carries the whole child bean under INTENT_CHILDBEAN, compared here by
        // student id.
        assertEquals(child.getStudentID(), edit.<ChildListBean.DataBean>getParcelableExtra(
                ChildInfoActivity.INTENT_CHILDBEAN).getStudentID());
    }

    @Test
    public void defaultMovesAndOnlyDeletingTheDefaultClearsTheSelectedChild() throws Exception {
        parentWith("13940000002", "吴一", "吴二");
        MyApplication app = MyApplication.getApplication();
        // A placeholder selection shows which actions clear it.
        app.mStudentId = "selected";
        ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class).setup().get();
        RecyclerView crv = refresh(activity, 2);
        // The first child added starts as the default.
        assertTrue(((CheckBox) row(crv, 0, R.id.default_cb)).isChecked());

        // Tapping another row's checkbox moves the default on the server, and the old default
        // drops to 0.
        row(crv, 1, R.id.default_cb).performClick();
        await(() -> serverList().get(1).getIsDefault() == 1);
        assertEquals(0, serverList().get(0).getIsDefault());
        refresh(activity, 2);
        assertFalse(((CheckBox) row(crv, 0, R.id.default_cb)).isChecked());
        assertTrue(((CheckBox) row(crv, 1, R.id.default_cb)).isChecked());
        // Moving the default clears the selected child.
        assertNull(app.mStudentId);

        app.mStudentId = "selected";
        // Cancelling the dialog deletes nothing.
        delete(crv, 0, R.id.cancel_tv);
        assertEquals(2, serverList().size());
        // After the move, row 0 is the non-default child; deleting it leaves the selection in
        // place.
        delete(crv, 0, R.id.confirm_tv);
        refresh(activity, 1);
        assertEquals("selected", app.mStudentId);
        // The remaining row is now the default, and deleting it clears the selection.
        delete(crv, 0, R.id.confirm_tv);
        assertNull(app.mStudentId);
        refresh(activity, 0);
        // Once the last child is gone, the empty view returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_ll).getVisibility());
    }
}
