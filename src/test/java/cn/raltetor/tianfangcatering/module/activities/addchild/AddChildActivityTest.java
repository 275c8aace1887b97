/*
 * Drives AddChildActivity through the add-a-child form against the test backend. Its helpers open
 * each screen the form starts for a result, act in it, and feed the result back to the form. The
 * first test fills name, sex, school, class and relation, saves, and then reads the stored child
 * back from the server. The second test presses save after each missing field in turn and expects
 * that field's message. It ends with a duplicate child that the server refuses. Each test logs in
 * with a different account before building the activity.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static cn.raltetor.tianfangcatering.TestBackend.pickClass;
import static cn.raltetor.tianfangcatering.TestBackend.saveExpecting;
import static cn.raltetor.tianfangcatering.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.schoolsearch.SchoolSearchActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a child: sex dialog, school search, class picker, relation, save, and the form's errors. */
@RunWith(RobolectricTestRunner.class)
public class AddChildActivityTest {

    /**
     * Client for the backend the activity calls; the tests use it to seed children and to read
     * back what a save stored.
     */
    private final RequestInterface service = RetroftServiceManager.getService(RequestInterface.class);

    /**
     * Opens the sex dialog and clicks the option at index row inside its ll container; the first
     * test shows that row 1 gives the woman label and stored sex 2.
     */
    private static void chooseSex(AddChildActivity add, int row) {
        add.findViewById(R.id.sex_ll).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll)).getChildAt(row).performClick();
    }

    /** Searches the school by name on the screen the form starts and picks the first found. */
    private static void pickSchool(AddChildActivity add, String key) {
        // The school row starts SchoolSearchActivity for a result; building the search from that
        // very Intent keeps whatever extras the form put on it.
        add.findViewById(R.id.school_ll).performClick();
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        SchoolSearchActivity search = Robolectric.buildActivity(SchoolSearchActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText(key);
        search.findViewById(R.id.search_tv).performClick();
        RecyclerView crv = search.findViewById(R.id.crv);
        // Search results arrive asynchronously, so wait for at least one hit before touching rows.
        await(() -> crv.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        crv.measure(0, 0);
        crv.layout(0, 0, 1080, 2000);
        crv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a hit must finish the search screen, or there would be no result to pass back.
        assertTrue(search.isFinishing());
        // Robolectric does not deliver results between activities by itself; handing the search's
        // result code and Intent to the form runs its result handling.
        shadowOf(add).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static void chooseRelation(AddChildActivity add, int relation) {
        add.findViewById(R.id.parent_ll).performClick();
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        // Type 1 is the mode in which ChooseParentActivity returns the choice instead of going to
        // the main screen.
        assertEquals(1, asked.getIntExtra("type", -1));
        ChooseParentActivity choose = Robolectric.buildActivity(ChooseParentActivity.class, asked).setup().get();
        // relation is a view id such as R.id.mother_iv, clicked directly.
        choose.findViewById(relation).performClick();
        shadowOf(add).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void addsAChildWithSexSchoolClassAndRelation() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13940000004");
        AddChildActivity add = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText("冯小一");
        chooseSex(add, 1);
        assertEquals(add.getString(R.string.woman), text(add, R.id.sex_tv));
        pickSchool(add, "天府");
        assertEquals("天府寄宿学校", text(add, R.id.school_tv));
        // The three picker indices land on class C03201, as the server check below confirms.
        pickClass(add, 0, 1, 0);
        assertEquals("初中初二1班", text(add, R.id.class_tv));
        chooseRelation(add, R.id.mother_iv);
        assertEquals(add.getString(R.string.mather), text(add, R.id.parent_tv));

        add.findViewById(R.id.save_bt).performClick();
        // Save finishes the form only after the server accepts, so poll until it is finishing
        // before checking the toast.
        await(add::isFinishing);
        assertEquals(add.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        ChildListBean.DataBean child = service.gChildList().toBlocking().first().getData().get(0);
        assertEquals("冯小一", child.getStudentName());
        // Stored codes: sex 2 comes from dialog row 1, and relation 3 from the mother choice.
        assertEquals(2, child.getStudentSex());
        assertEquals("C03201", child.getClassRoomID());
        assertEquals(3, child.getStudentParentRelation());
    }

    @Test
    public void missingFieldsAreToldInOrderAndServerRefusalsShown() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13940000005");
        // Seeds the same child directly so that the form's final save is a duplicate.
        service.pAddChild("冯小二", 1, "S001", "C00101", 2).toBlocking().first();
        AddChildActivity add = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        EditText name = add.findViewById(R.id.name_et);
        // saveExpecting presses save and checks the message; with nothing filled in, the empty
        // name is reported first.
        saveExpecting(add, R.string.input_name);
        // Only letters, digits and Chinese, at most 10.
        name.setText("冯-二");
        // A disallowed character empties the whole input rather than just dropping the hyphen.
        assertEquals("", name.getText().toString());
        name.setText("abcdefghijklmn");
        // A 14-letter input is cut to its first 10 letters.
        assertEquals("abcdefghij", name.getText().toString());
        name.setText("冯小二");

        saveExpecting(add, R.string.please_choose_sex);
        chooseSex(add, 0);
        saveExpecting(add, R.string.please_choose_school);
        // Before a school is chosen, the class row refuses and asks for a school instead.
        add.findViewById(R.id.class_ll).performClick();
        assertEquals(add.getString(R.string.choose_school), ShadowToast.getTextOfLatestToast());
        // A grade with no class yet: confirming the picker there chooses nothing.
        pickSchool(add, "阳光幼儿园");
        pickClass(add, 0, 2, 0);
        saveExpecting(add, R.string.please_choose_class);
        pickSchool(add, "阳光小学");
        // Choosing another school leaves the class unset, so save still asks for a class.
        saveExpecting(add, R.string.please_choose_class);
        pickClass(add, 0, 0, 0);
        saveExpecting(add, R.string.please_choose_parent);
        chooseRelation(add, R.id.father_iv);

        // The same child in the same class again: the server refuses, StatusCodeUtil tells why.
        add.findViewById(R.id.save_bt).performClick();
        String repeated = add.getString(R.string.add_information_repeat);
        // The refusal comes back asynchronously: wait for that exact toast text, then check that
        // the form stayed open.
        await(() -> repeated.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
