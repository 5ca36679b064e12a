/*
 * Clears the saved token, opens VerifyLogin and finishes the current screen. It then finishes the
 * activity registered as "main" and both empties and drops the ActivityStack list.
 */
package com.evvano.manager.activity;

import android.app.Activity;

import com.evvano.manager.util.ActivityStack;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

class LogoutUiTask implements Runnable {
    final LogoutTask task;

    LogoutUiTask(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PrefUtils.saveValue(AppUtils.getAppContext(), "token", "");
        AppUtils.startNextActivity(VerifyLogin.class, task.activity);
        task.activity.finish();
        Activity mainActivity = ActivityStack.getActivity("main");
        // getActivity must return the main activity here, since a null result would throw on
        // finish.
        mainActivity.finish();
        ActivityStack.activities.clear();
        ActivityStack.activities = null;
    }
}
