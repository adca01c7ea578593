// Stand-in for the Weibo 4.x SDK's WeiboMultiMessage (share SDK, not served).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
