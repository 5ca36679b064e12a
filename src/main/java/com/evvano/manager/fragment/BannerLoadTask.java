package com.evvano.manager.fragment;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.domain.OtherBanner;
import com.evvano.manager.network.ApiClient;

import java.io.IOException;

// 负责加载数据
class BannerLoadTask implements Runnable {
    /**
     * Runs off the main thread. Refills the fragment's banner and activity lists in place, then
     * posts BannerRefreshTask.
     */
    final OtherFragment homeFragment ;
    BannerLoadTask(OtherFragment fragment){
        homeFragment = fragment;
    }

    @Override
    public void run() {
        try {
            OtherBanner otherBanner = ApiClient.getInstance().getData("https://api.service.example/api/main/bannerlist", new OtherBanner());
            // A list is replaced only on a non-null response with status 1 and data; otherwise its
            // old contents stay.
            if (null != otherBanner && otherBanner.status == 1 && otherBanner.data != null) {
                homeFragment.bannerList.clear();
                homeFragment.bannerList.addAll(otherBanner.data);
            }
            OtherActivityList activityList = ApiClient.getInstance().getData("https://api.service.example/api/main/activitylist", new OtherActivityList());
            if (null != activityList && activityList.status == 1 && activityList.data != null) {
                homeFragment.activityList.clear();
                homeFragment.activityList.addAll(activityList.data);
            }
            // 通知主线程刷新界面
            MyApplication.getMainHandler().post(new BannerRefreshTask(this));
        } catch (IOException e) {
            // On an I/O error both lists are emptied and no BannerRefreshTask is posted.
            homeFragment.bannerList.clear();
            homeFragment.activityList.clear();
            homeFragment.loadActivities();
            e.printStackTrace();
        }
    }
}
