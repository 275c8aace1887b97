package cn.raltetor.tianfangcatering.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToastCommonTest {

    @Test
    public void eachKindShowsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        ToastCommon.toast(context, "first");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        ToastCommon.toastSuccess(context, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        ToastCommon.nativityToast(context, "again");
        assertEquals("again", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
        // Nothing to say, nothing shown.
        ToastCommon.toast(context, "");
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
