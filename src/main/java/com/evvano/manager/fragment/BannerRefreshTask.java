package com.evvano.manager.fragment;

// 负责刷新界面
class BannerRefreshTask implements Runnable {
    final BannerLoadTask loadTask;
    BannerRefreshTask(BannerLoadTask task){
        loadTask = task;
    }
    @Override
    public void run() {
        // Runs on the main thread. Banner scrolling restarts only while the fragment is visible to
        // the user.
        loadTask.homeFragment.adapter.notifyDataSetChanged();
        if (loadTask.homeFragment.getUserVisibleHint()) {
            loadTask.homeFragment.startBannerScroll();
        }
    }
}
