/*
 * Main-thread step that replaces the gold label with a retry prompt after a network error.
 */
package com.evvano.manager.fragment;

class ShowGoldsFailedTask implements Runnable {
    final LoadGoldsTask task;

    ShowGoldsFailedTask(LoadGoldsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.goldText.setText("加载失败点击重试");
    }
}
