package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.wechat.moments.WechatMoments} platform (ShareSDK is not
 * served here); shares with the link from url.
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(ShareParams params) {
        return params.getUrl();
    }
}
