package cn.raltetor.tianfangcatering.module.activities.articledetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.ProgressBarWebView;

import com.bumptech.glide.Glide;

/**
 * Shows one article or one web page, chosen by the int extra "intent_type":
 * <ul>
 * <li>1: an article row (TodayFragment, ArticleListFragment): "articleID" plus the row's
 * "articleTitle", "articleChannelName", "articleContentKeyWords" and "articleImageTitleURL",
 * shown at once; the article itself (gGetById) then fills in the content.</li>
 * <li>5: a banner's article: only "articleID", everything comes from gGetById.</li>
 * <li>3: the user agreement ("rule_type" 1) or the privacy policy ("rule_type" 2).</li>
 * <li>6: the web page "refUrl" under the title "title".</li>
 * </ul>
 */
public class ArticleDetailActivity extends MVPBaseActivity<ArticleDetailContract.View, ArticleDetailPresenter> implements ArticleDetailContract.View {

    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_RULE = 3;
    private static final int TYPE_BANNER_ARTICLE = 5;
    private static final int TYPE_WEB = 6;

    private static final int RULE_AGREEMENT = 1;
    private static final int RULE_PRIVACY = 2;

    /**
     * The terms and privacy pages, under AppConfig.BASE_ONLINE_URL: they are the same for every
     * area, so they are shown before an area is chosen.
     */
    private static final String PAGE_AGREEMENT = "/pr/agreement.html";
    private static final String PAGE_PRIVACY = "/pr/privacy.html";

    /**
     * Package-private, because ArticleDetailActivity$$ViewInjector assigns them.
     */
    TextView mTitleTv;
    LinearLayout mHeaderLl;
    ImageView mArticleIv;
    TextView mArticleTitleTv;
    TextView mChannelTv;
    TextView mKeywordsTv;
    ProgressBarWebView mPbwv;

    private int mIntentType;
    private String mArticleID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.inject(this);

        mIntentType = getIntent().getIntExtra("intent_type", -1);
        switch (mIntentType) {
            case TYPE_ARTICLE:
                mTitleTv.setText(getString(R.string.article_detail));
                // The row already holds the header; it shows while the content loads.
                showHeader(getIntent().getStringExtra("articleTitle"),
                        getIntent().getStringExtra("articleChannelName"),
                        getIntent().getStringExtra("articleContentKeyWords"),
                        getIntent().getStringExtra("articleImageTitleURL"));
                loadArticle();
                break;
            case TYPE_BANNER_ARTICLE:
                mTitleTv.setText(getString(R.string.article_detail));
                mHeaderLl.setVisibility(View.GONE);
                loadArticle();
                break;
            case TYPE_RULE:
                mHeaderLl.setVisibility(View.GONE);
                int ruleType = getIntent().getIntExtra("rule_type", RULE_AGREEMENT);
                if (ruleType == RULE_PRIVACY) {
                    mTitleTv.setText(getString(R.string.title_privacy_policy));
                    mPbwv.loadUrl(this, AppConfig.BASE_ONLINE_URL + PAGE_PRIVACY);
                } else {
                    mTitleTv.setText(getString(R.string.title_user_agreement));
                    mPbwv.loadUrl(this, AppConfig.BASE_ONLINE_URL + PAGE_AGREEMENT);
                }
                break;
            case TYPE_WEB:
                mHeaderLl.setVisibility(View.GONE);
                String title = getIntent().getStringExtra("title");
                mTitleTv.setText(title == null ? "" : title);
                String refUrl = getIntent().getStringExtra("refUrl");
                if (TextUtils.isEmpty(refUrl)) {
                    ToastCommon.toast(this, getString(R.string.article_not_found));
                } else {
                    mPbwv.loadUrl(this, refUrl);
                }
                break;
            default:
                // Nothing to show without a known type.
                mHeaderLl.setVisibility(View.GONE);
                ToastCommon.toast(this, getString(R.string.article_not_found));
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
        }
    }

    /**
     * Asks for the article named by "articleID"; without one there is nothing to load.
     */
    private void loadArticle() {
        mArticleID = getIntent().getStringExtra("articleID");
        if (TextUtils.isEmpty(mArticleID)) {
            ToastCommon.toast(this, getString(R.string.article_not_found));
            return;
        }
        mPresenter.gGetById(bindObs(getRequestService().gGetById(mArticleID)));
    }

    /**
     * Fills the header; an empty part is hidden rather than shown blank.
     */
    private void showHeader(String title, String channel, String keywords, String imageUrl) {
        mHeaderLl.setVisibility(View.VISIBLE);
        setTextOrHide(mArticleTitleTv, title);
        setTextOrHide(mChannelTv, channel);
        setTextOrHide(mKeywordsTv, keywords);
        if (TextUtils.isEmpty(imageUrl)) {
            mArticleIv.setVisibility(View.GONE);
        } else {
            mArticleIv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.ic_glide_article)
                    .error(R.mipmap.ic_glide_article)
                    .into(mArticleIv);
        }
    }

    private static void setTextOrHide(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    @Override
    public void gGetByIdSuccess(ArticleBean articleBean) {
        if (articleBean.getCode() == HttpResponseCode.STATUS_OK) {
            ArticleBean.DataBean data = articleBean.getData();
            if (data == null) {
                ToastCommon.toast(this, getString(R.string.article_not_found));
                return;
            }
            // The article's own values replace what the row carried.
            showHeader(data.getArticleTitle(), data.getArticleChannelName(),
                    data.getArticleContentKeyWords(), data.getArticleImageTitleURL());
            showContent(data.getArticleContent());
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, articleBean.getCode());
        }
    }

    /**
     * The content is HTML; it is shown in the page's web view, scaled to the screen's width.
     * Relative links and images resolve against the current server.
     */
    private void showContent(String html) {
        String body = html == null ? "" : html;
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        mPbwv.getWebView().loadDataWithBaseURL(AppConfig.BASE_IP + "/", page, "text/html", "utf-8", null);
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        ToastCommon.toast(this, failureMsg);
    }
}
