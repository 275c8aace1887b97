/*
 * Checks that leaving the guide through its skip control clears the first-install flag, starts the
 * login screen and finishes the guide, so the guide is not shown again.
 */
package cn.raltetor.tianfangcatering.module.activities.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void leavingTheGuideOpensLoginOnce() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        activity.findViewById(R.id.skip_tv).performClick();

        // The default of true makes this assertion fail if the key was never written at all.
        assertFalse(SPUtil.getBoolean(activity, "INSTALLATION_FIRST", true));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
