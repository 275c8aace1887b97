/*
 * Checks that MyApplication.getApplication returns the application Robolectric created, and that a
 * main page index set on it is read back once, after which the getter gives -1 again.
 */
package cn.raltetor.tianfangcatering.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    @Test
    public void mainPageIsHandedOverOnce() {
        MyApplication app = MyApplication.getApplication();
        assertSame(RuntimeEnvironment.getApplication(), app);
        // -1 is what the getter returns when no page has been handed over.
        assertEquals(-1, app.getMainPage());
        app.setMainPage(1);
        assertEquals(1, app.getMainPage());
        assertEquals(-1, app.getMainPage());
    }
}
