package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.wechat.friends.Wechat} platform (ShareSDK is not
 * served here); shares with the link from url.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(ShareParams params) {
        return params.getUrl();
    }
}
