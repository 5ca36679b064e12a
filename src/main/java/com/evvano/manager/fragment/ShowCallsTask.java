/*
 * Main-thread step that shows the loaded balance as whole minutes on the call label.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.domain.Status;

class ShowCallsTask implements Runnable {
    final LoadCallsTask task;
    final Status status;

    ShowCallsTask(LoadCallsTask task, Status status) {
        this.task = task;
        this.status = status;
    }

    @Override
    public void run() {
        // Data "3" gives 3 × 10 / 1.5 = 20.0, shown as 20; the int cast truncates, so "1" gives 6.
        double call = Float.parseFloat(status.data) * 10.0F / 1.5;
        String remain = (int) call + "分钟";
        task.fragment.callText.setText(remain + "  点击刷新");
    }
}
