/*
 * Checks language switching. The choose helper clicks a row on a fresh language screen, checks the
 * stored preference and the restart intent, and builds the main screen from that intent. The test
 * reads a tab label there and on a newly built language screen to confirm that the strings follow
 * the choice. The choice persists in SPUtil between steps, so the English results are read before
 * Chinese is chosen.
 */
package cn.raltetor.tianfangcatering.module.activities.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.LanguageConstants;
import cn.raltetor.tianfangcatering.utils.LanguageUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Language: the choice is stored, the main screen restarts, and screens show that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Reads a TextView's current text as a plain String for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses a language on a fresh language screen; returns the main screen it restarts. */
    private static MainActivity choose(int row, String stored) {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(row).performClick();
        assertEquals(stored, SPUtil.getString(language, LanguageUtil.SP_KEY_LANGUAGE));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags are required together: the restart must replace the whole task instead of
        // stacking a new main screen on the old ones.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Building the main screen from the captured intent runs it as the restart would, in the
        // language just stored.
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void choosingEnglishThenChineseRestartsMainInThatLanguage() {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13940000008");
        // The third tab label changes to "Mine" only because the stored choice is now English.
        assertEquals("Mine", text(choose(R.id.en_rl, LanguageConstants.ENGLISH), R.id.home_third_tv));
        LanguageActivity english = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", text(english, R.id.title_tv));
        // Only the tick of the chosen row is VISIBLE; the other is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, english.findViewById(R.id.en_iv).getVisibility());
        assertEquals(View.INVISIBLE, english.findViewById(R.id.cn_iv).getVisibility());

        // Choosing Chinese afterwards must overwrite the stored English choice, and the same tab
        // label turns into "我的".
        assertEquals("我的", text(choose(R.id.cn_rl, LanguageConstants.SIMPLIFIED_CHINESE), R.id.home_third_tv));
        LanguageActivity chinese = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("多语言", text(chinese, R.id.title_tv));
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.cn_iv).getVisibility());
    }
}
