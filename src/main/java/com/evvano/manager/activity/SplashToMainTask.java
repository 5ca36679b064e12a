/*
 * Sends the user from the splash screen to MainActivity and finishes the splash so that back does
 * not return to it.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.AppUtils;

class SplashToMainTask implements Runnable {
    final SplashActivity activity;

    SplashToMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.startNextActivity(MainActivity.class, activity);
        activity.finish();
    }
}
