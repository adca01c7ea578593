// Stand-in for the Weibo 4.x SDK's TextObject (share SDK, not served).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
