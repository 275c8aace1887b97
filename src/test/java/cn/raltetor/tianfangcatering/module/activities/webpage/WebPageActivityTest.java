/*
 * Starts the web page screen with no extras and checks that its web view loaded the agreement page
 * under the configured base URL. It also fetches that URL with OkHttp to confirm the test backend
 * really serves it. It then calls the page-finished callback by hand to show that the progress bar
 * hides, and clicks the toolbar's back icon to finish the screen.
 */
package cn.raltetor.tianfangcatering.module.activities.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.config.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen, started by an Intent: the agreement page with its progress bar. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void agreementPageWithProgressThenBackCloses() throws Exception {
        // Called only for its side effect, so the backend is running before the screen loads its
        // URL.
        TestBackend.server();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class).setup().get();
        WebView web = page.mPbwv.getWebView();
        // The progress web view's first child is taken as its progress bar.
        View bar = page.mPbwv.getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppConfig.BASE_ONLINE_URL + "/pr/agreement.html", url);
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("<title>用户协议</title>"));
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Robolectric's WebView loads no pages, so the test fires the registered client's
        // onPageFinished itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, bar.getVisibility());

        assertFalse(page.isFinishing());
        page.findViewById(R.id.toolbar_left_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
