/*
 * Stand-in for com.umeng.a.g, an obfuscated helper of the Umeng analytics SDK that no Maven
 * repository serves. It only hands each call on to the real com.umeng.analytics.MobclickAgent
 * (com.umeng.analytics:analytics:6.0.1).
 */
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class g {
    private g() {
    }

    /** Page shown. */
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    /** Page hidden. */
    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** Session resumed. */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** Session paused. */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** User signed in. */
    public static void c(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    /** User signed off. */
    public static void b() {
        MobclickAgent.onProfileSignOff();
    }
}
