package cn.raltetor.tianfangcatering.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageUtilTest {

    @Test
    public void storedLanguageGoesIntoTheConfiguration() {
        Context context = RuntimeEnvironment.getApplication();

        SPUtil.putString(context, "language", "zh");
        assertEquals("zh", LanguageUtil.getCurrentLanguage(context));
        LanguageUtil.applyLanguage(context);
        assertEquals("zh", context.getResources().getConfiguration().locale.getLanguage());

        SPUtil.putString(context, "language", "en");
        assertEquals("en", LanguageUtil.getCurrentLanguage(context));
        LanguageUtil.applyLanguage(context);
        assertEquals("en", context.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void spDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(null, SPUtil.getString(context, "absent"));
        assertEquals(-1, SPUtil.getInt(context, "absent"));
        SPUtil.putInt(context, "is_new", 3);
        assertEquals(3, SPUtil.getInt(context, "is_new"));
        SPUtil.remove(context, "is_new");
        assertEquals(-1, SPUtil.getInt(context, "is_new"));
        assertEquals(true, SPUtil.getBoolean(context, "INSTALLATION_FIRST", true));
    }
}
