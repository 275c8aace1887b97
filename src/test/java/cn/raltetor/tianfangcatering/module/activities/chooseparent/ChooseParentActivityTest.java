/*
 * Tests ChooseParentActivity in the two modes set by its type extra. In type 0 the screen goes to
 * MainActivity whether the parent skips or picks, and a pick is recorded in the is_new preference.
 * In type 1 the pick goes back to the caller as parentType with RESULT_OK, and the screen finishes
 * without touching is_new.
 */
package cn.raltetor.tianfangcatering.module.activities.chooseparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the relation to the child: after a new parent's login (type 0) and for add/edit child (type 1). */
@RunWith(RobolectricTestRunner.class)
public class ChooseParentActivityTest {

    private static ChooseParentActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseParentActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ChooseParentActivity.class, intent).setup().get();
    }

    @Test
    public void newParentPicksOrSkipsThenGoesToMain() {
        ChooseParentActivity skipped = open(0);
        skipped.findViewById(R.id.jump_iv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // Skipping records no relation: is_new reads -1, the same value the type-1 test reads.
        assertEquals(-1, SPUtil.getInt(skipped, "is_new"));

        ChooseParentActivity picked = open(0);
        picked.findViewById(R.id.father_iv).performClick();
        // The father choice is stored as 2.
        assertEquals(2, SPUtil.getInt(picked, "is_new"));
        assertEquals(MainActivity.class.getName(), shadowOf(picked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picked.isFinishing());
    }

    @Test
    public void fromAChildScreenThePickGoesBackAsParentType() {
        ChooseParentActivity activity = open(1);
        activity.findViewById(R.id.grandmo_iv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The grandmother choice is returned as 7.
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("parentType", -1));
        assertEquals(-1, SPUtil.getInt(activity, "is_new"));
        assertTrue(activity.isFinishing());
    }
}
