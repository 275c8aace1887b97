/*
 * Drives the edit-child screen end to end against the stub backend. The test signs a parent in,
 * adds a child through the request service, reads that child back from the child list and hands it
 * to the screen through the INTENT_CHILDBEAN extra. It then walks the form's checks in order,
 * school before class. It answers the school request through Robolectric's result shadow, picks a
 * class, renames the child and saves. Finally it re-reads the child list to confirm the name,
 * school id and class id the server now holds.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static cn.raltetor.tianfangcatering.TestBackend.pickClass;
import static cn.raltetor.tianfangcatering.TestBackend.saveExpecting;
import static cn.raltetor.tianfangcatering.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing a child: the form from intent_childbean, a cancelled school asked again, pModifyChild. */
@RunWith(RobolectricTestRunner.class)
public class EditChildActivityTest {

    @Test
    public void editsAChildWhoseSchoolWasCancelled() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13940000007");
        RequestInterface service = RetroftServiceManager.getService(RequestInterface.class);
        // The child is added with school S004 and class C04301. For that school, the test expects
        // the form to show "-" in both the school and class fields, and a save to stop at
        // please_choose_school.
        service.pAddChild("卫一", 2, "S004", "C04301", 3).toBlocking().first();
        // get(0) takes the first child the list returns, and the form assertions below assume it
        // is the one just added.
        ChildListBean.DataBean child = service.gChildList().toBlocking().first().getData().get(0);
        // setup() runs create, start and resume, so the form is already filled from the extra when
        // the fields are read.
        EditChildActivity edit = Robolectric.buildActivity(EditChildActivity.class, new Intent()
                .putExtra(ChildInfoActivity.INTENT_CHILDBEAN, child)).setup().get();
        assertEquals("卫一", text(edit, R.id.name_et));
        assertEquals(edit.getString(R.string.woman), text(edit, R.id.sex_tv));
        assertEquals(edit.getString(R.string.mather), text(edit, R.id.parent_tv));
        assertEquals("-", text(edit, R.id.school_tv));
        assertEquals("-", text(edit, R.id.class_tv));

        // The first save must stop at the school and the second, once a school is set, at the
        // class, which fixes the order in which the form checks its fields.
        saveExpecting(edit, R.string.please_choose_school);
        edit.findViewById(R.id.school_ll).performClick();
        // Clicking the school row must start an activity for result; that same intent is returned
        // with RESULT_OK and the name and id extras, so the form receives school S003 as if it had
        // been chosen.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("intent_schoolname", "天府寄宿学校").putExtra("intent_schoolid", "S003"));
        saveExpecting(edit, R.string.please_choose_class);
        // The class choice is checked twice: by its shown text here, and by the class id C03201
        // the server stores after saving.
        pickClass(edit, 0, 1, 0);
        assertEquals("初中初二1班", text(edit, R.id.class_tv));

        ((EditText) edit.findViewById(R.id.name_et)).setText("卫二");
        edit.findViewById(R.id.save_bt).performClick();
        // Saving is asynchronous, so the test waits until the activity is finishing before reading
        // the success toast.
        await(edit::isFinishing);
        assertEquals(edit.getString(R.string.successfully_modified), ShadowToast.getTextOfLatestToast());
        // Reading back from the service, not from the form, shows what the server actually stored.
        child = service.gChildList().toBlocking().first().getData().get(0);
        assertEquals("卫二", child.getStudentName());
        assertEquals("S003", child.getSchoolUUID());
        assertEquals("C03201", child.getClassRoomID());
    }
}
