/*
 * Stand-in for the social-share SDK's platform enum (the SDK is not rebuilt here): only the
 * platforms the app offers, each with the name shown in the share list.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博"),
    SMS("短信"),
    MORE("更多");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The name shown in the share list. */
    @Override
    public String toString() {
        return showWord;
    }
}
