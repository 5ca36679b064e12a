/*
 * Stand-in for the social-share SDK's entry point (the SDK is not rebuilt here). The stand-in
 * shares through the system share sheet, which reports nothing back, so activity results are
 * accepted and ignored.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing to finish: ShareAction reports its result when it hands the share on
    }
}
