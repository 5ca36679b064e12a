/*
 * Sends the user from the splash screen to VerifyLogin and finishes the splash so that back does
 * not return to it.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.AppUtils;

class SplashToLoginTask implements Runnable {
    final SplashActivity activity;

    SplashToLoginTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.startNextActivity(VerifyLogin.class, activity);
        activity.finish();
    }
}
