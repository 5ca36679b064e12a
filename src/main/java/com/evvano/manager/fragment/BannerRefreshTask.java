package com.evvano.manager.fragment;

import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.domain.OtherBanner;

// 负责刷新界面
class BannerRefreshTask implements Runnable {
    final BannerLoadTask loadTask;
    final OtherBanner otherBanner;
    final OtherActivityList activityList;
    BannerRefreshTask(BannerLoadTask task, OtherBanner banner, OtherActivityList list){
        loadTask = task;
        otherBanner = banner;
        activityList = list;
    }
    @Override
    public void run() {
        // Runs on the main thread. A list is replaced only on a non-null response with status 1
        // and data; otherwise its old contents stay.
        if (null != otherBanner && otherBanner.status == 1 && otherBanner.data != null) {
            loadTask.homeFragment.bannerList.clear();
            loadTask.homeFragment.bannerList.addAll(otherBanner.data);
        }
        if (null != activityList && activityList.status == 1 && activityList.data != null) {
            loadTask.homeFragment.activityList.clear();
            loadTask.homeFragment.activityList.addAll(activityList.data);
        }
        // Banner scrolling restarts only while the fragment is visible to the user.
        loadTask.homeFragment.adapter.notifyDataSetChanged();
        if (loadTask.homeFragment.getUserVisibleHint()) {
            loadTask.homeFragment.startBannerScroll();
        }
    }
}
