package com.evvano.manager.fragment;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.domain.OtherBanner;
import com.evvano.manager.network.ApiClient;

import java.io.IOException;

// 负责加载数据
class BannerLoadTask implements Runnable {
    /**
     * Runs off the main thread. Loads banners and activities, then posts BannerRefreshTask, which
     * refills the fragment's banner and activity lists in place on the main thread.
     */
    final OtherFragment homeFragment ;
    BannerLoadTask(OtherFragment fragment){
        homeFragment = fragment;
    }

    @Override
    public void run() {
        try {
            OtherBanner otherBanner = ApiClient.getInstance().getData("https://api.service.example/api/main/bannerlist", new OtherBanner());
            OtherActivityList activityList = ApiClient.getInstance().getData("https://api.service.example/api/main/activitylist", new OtherActivityList());
            // 通知主线程刷新界面
            MyApplication.getMainHandler().post(new BannerRefreshTask(this, otherBanner, activityList));
        } catch (IOException e) {
            // On an I/O error both lists are emptied and no BannerRefreshTask is posted.
            homeFragment.bannerList.clear();
            homeFragment.activityList.clear();
            homeFragment.loadActivities();
            e.printStackTrace();
        }
    }
}
