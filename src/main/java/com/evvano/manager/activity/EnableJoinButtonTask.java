/*
 * Re-enables the join button on the details screen, posted to the UI thread when a join attempt
 * does not open the join page.
 */
package com.evvano.manager.activity;

class EnableJoinButtonTask implements Runnable {
    final JoinActivityTask task;

    EnableJoinButtonTask(JoinActivityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.details.findViewByName("join_activity").setEnabled(true);
    }
}
