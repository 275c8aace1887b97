package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.sina.weibo.SinaWeibo} platform (ShareSDK is not
 * served here); shares with no link field: the link goes into the text.
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(ShareParams params) {
        return null;
    }

    @Override
    protected boolean needsLink() {
        return false;
    }
}
