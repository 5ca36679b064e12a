/*
 * Closes the loading dialog on the VerifyLogin screen after a code login is refused or hits a
 * network error.
 */
package com.evvano.manager.activity;

class VerifyRegisterFailTask implements Runnable {
    final VerifyRegisterTask task;

    VerifyRegisterFailTask(VerifyRegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.login.loadingDialog.close();
    }
}
