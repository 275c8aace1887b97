/*
 * Opens ArticleDetailActivity with each intent_type it is given here and checks what reaches the
 * toolbar, the header views and the WebView. Types 5 and 1 with an articleID fetch an article.
 * Type 3 with rule_type 1 or 2 loads the agreement or the privacy page from the test server. Type
 * 6 loads the given refUrl under the given title. fetch reads those same URLs directly, showing
 * that the server serves a real page at each path and different pages for the two rules.
 */
package cn.raltetor.tianfangcatering.module.activities.articledetail;

import static cn.raltetor.tianfangcatering.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Article detail: an article by id, the terms and privacy pages, a web page; back closes. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    private static ArticleDetailActivity open(Intent intent) throws Exception {
        TestBackend.chooseArea(RuntimeEnvironment.getApplication());
        // setClass points the caller's Intent at the activity while keeping the extras it already
        // carries.
        intent.setClass(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /** The page as the server serves it to the web view. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Asserting 200 first makes a missing page fail here, instead of as an IOException from
        // getInputStream on an error status.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void articleByIdShowsHeaderAndContent() throws Exception {
        ArticleDetailActivity a = open(new Intent().putExtra("intent_type", 5).putExtra("articleID", "A005"));
        // Article HTML goes to the WebView through loadDataWithBaseURL once the request returns;
        // wait until the shadow has recorded that call.
        await(() -> shadowOf(a.mPbwv.getWebView()).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.VISIBLE, a.mHeaderLl.getVisibility());
        assertEquals("孩子挑食怎么办", a.mArticleTitleTv.getText().toString());
        assertEquals("成长健康", a.mChannelTv.getText().toString());
        assertEquals("挑食 习惯", a.mKeywordsTv.getText().toString());
        // The data passed to the WebView holds the article body text.
        assertTrue(shadowOf(a.mPbwv.getWebView()).getLastLoadDataWithBaseURL().data.contains("多次少量地让孩子尝试新食物"));
        a.findViewById(R.id.toolbar_left_iv).performClick();
        assertTrue(a.isFinishing());

        // an id the server does not know: a message, no content
        ArticleDetailActivity missing = open(new Intent().putExtra("intent_type", 1).putExtra("articleID", "A999"));
        // For an unknown id the only outcome is the request-exception toast; no HTML is ever
        // handed to the WebView.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.request_exception), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(missing.mPbwv.getWebView()).getLastLoadDataWithBaseURL());
    }

    @Test
    public void termsPrivacyAndWebPagesLoadFromTheServer() throws Exception {
        ArticleDetailActivity terms = open(new Intent().putExtra("intent_type", 3).putExtra("rule_type", 1));
        ArticleDetailActivity privacy = open(new Intent().putExtra("intent_type", 3).putExtra("rule_type", 2));
        String base = TestBackend.server().baseUrl();
        assertEquals(terms.getString(R.string.title_user_agreement), terms.mTitleTv.getText().toString());
        // Rule pages go to the WebView through loadUrl on fixed paths under the server's base URL,
        // not as loaded data.
        assertEquals(base + "/pr/agreement.html", shadowOf(terms.mPbwv.getWebView()).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.title_privacy_policy), privacy.mTitleTv.getText().toString());
        assertEquals(base + "/pr/privacy.html", shadowOf(privacy.mPbwv.getWebView()).getLastLoadedUrl());
        // The article header row is hidden for rule pages.
        assertEquals(View.GONE, privacy.mHeaderLl.getVisibility());
        assertTrue(fetch(base + "/pr/agreement.html").contains("<title>"));
        // The two rule paths serve different documents.
        assertNotEquals(fetch(base + "/pr/privacy.html"), fetch(base + "/pr/agreement.html"));

        String page = base + "/pr/page/safety-week.html";
        ArticleDetailActivity web = open(new Intent().putExtra("intent_type", 6).putExtra("refUrl", page).putExtra("title", "校园食品安全周"));
        assertEquals("校园食品安全周", web.mTitleTv.getText().toString());
        // A type 6 page loads refUrl unchanged, and its title comes from the title extra.
        assertEquals(page, shadowOf(web.mPbwv.getWebView()).getLastLoadedUrl());
        assertTrue(fetch(page).contains("校园食品安全周"));
    }
}
