/*
 * Runs on the UI thread after a password login succeeds. It opens MainActivity and finishes the
 * login screen so that back does not return to it.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.AppUtils;

class LoginSuccessTask implements Runnable {
    final PasswordLoginTask task;

    LoginSuccessTask(PasswordLoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppUtils.startNextActivity(MainActivity.class, task.login);
        task.login.finish();
    }
}
