/*
 * Sleeps the calling thread for one second on the splash screen, then asks the activity to check
 * the login state.
 */
package com.evvano.manager.activity;

import android.os.SystemClock;

class SplashDelayTask implements Runnable {
    final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(1000L);
        activity.checkLogin();
    }
}
