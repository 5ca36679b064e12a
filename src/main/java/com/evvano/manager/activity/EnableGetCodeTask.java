/*
 * Re-enables the get-code button on the registration screen, posted to the UI thread after an SMS
 * code request fails.
 */
package com.evvano.manager.activity;

class EnableGetCodeTask implements Runnable {
    final RequestSmsCodeTask task;

    EnableGetCodeTask(RequestSmsCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.register.findViewByName("get_user_id").setEnabled(true);
    }
}
