/*
 * Runs on the UI thread after registration succeeds. It opens MainActivity and finishes the
 * registration screen so that back does not return to it.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.AppUtils;

class RegisterSuccessTask implements Runnable {
    final RegisterTask task;

    RegisterSuccessTask(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppUtils.startNextActivity(MainActivity.class, task.register);
        task.register.finish();
    }
}
