/*
 * Runs on the UI thread after a code login succeeds. It closes the loading dialog, then opens
 * MainActivity and finishes the VerifyLogin screen.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.AppUtils;

class VerifyRegisterSuccessTask implements Runnable {
    final VerifyRegisterTask task;

    VerifyRegisterSuccessTask(VerifyRegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.login.loadingDialog.close();
        AppUtils.startNextActivity(MainActivity.class, task.login);
        task.login.finish();
    }
}
