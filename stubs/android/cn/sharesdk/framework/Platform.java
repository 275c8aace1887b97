package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.framework.Platform} (ShareSDK is not served here).
 * A plain local sharing service: {@link #share(ShareParams)} checks the parameters the platform
 * needs and reports the outcome to the {@link PlatformActionListener} set on it, on the calling
 * thread. Nothing goes over the network.
 */
public abstract class Platform {

    /** The action code reported for a share. */
    public static final int ACTION_SHARE = 9;

    /** ShareParams share type of a web page (title, text, link and image). */
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener mListener;

    /** The platform's name, as {@link ShareSDK#getPlatform(String)} looks it up. */
    public abstract String getName();

    /**
     * The link this platform shares from the params (WeChat uses url, QQ uses titleUrl), or null
     * when the platform puts the link into the text.
     */
    protected abstract String linkOf(ShareParams params);

    /** Whether a web-page share on this platform needs its link field set. */
    protected boolean needsLink() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Shares the params. A web-page share needs a title or text and the platform's link; any
     * share needs some text, a title or an image. The listener gets onComplete with the shared
     * fields, or onError with the reason.
     */
    public void share(ShareParams params) {
        String error = null;
        if (params == null) {
            error = "no share params";
        } else if (params.getShareType() == SHARE_WEBPAGE && needsLink()
                && TextUtils.isEmpty(linkOf(params))) {
            error = getName() + ": a web page share needs a link";
        } else if (TextUtils.isEmpty(params.getTitle()) && TextUtils.isEmpty(params.getText())
                && params.getImageData() == null) {
            error = getName() + ": nothing to share";
        }
        if (mListener == null) {
            return;
        }
        if (error != null) {
            mListener.onError(this, ACTION_SHARE, new IllegalArgumentException(error));
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("platform", getName());
        result.put("shareType", params.getShareType());
        result.put("title", params.getTitle());
        result.put("text", params.getText());
        result.put("url", linkOf(params));
        result.put("hasImage", params.getImageData() != null);
        mListener.onComplete(this, ACTION_SHARE, result);
    }

    /**
     * Stand-in for {@code Platform.ShareParams}: what to share.
     */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mTitleUrl;
        private Bitmap mImageData;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setTitleUrl(String titleUrl) {
            mTitleUrl = titleUrl;
        }

        public String getTitleUrl() {
            return mTitleUrl;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public Bitmap getImageData() {
            return mImageData;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public int getShareType() {
            return mShareType;
        }
    }
}
