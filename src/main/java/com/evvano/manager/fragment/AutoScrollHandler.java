/*
 * Drives the banner carousel: on message code 10 it advances OtherFragment's pager by one page and
 * queues the same message again after 2500 ms on the fragment's bannerHandler, so scrolling
 * repeats until those messages are removed.
 */
package com.evvano.manager.fragment;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final OtherFragment homeFragment;
    AutoScrollHandler(OtherFragment fragment){
        homeFragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            // 轮播
            homeFragment.bannerHolder.viewPager.setCurrentItem(homeFragment.bannerHolder.viewPager.getCurrentItem() + 1);
            // 为下一次轮播做handler
            homeFragment.bannerHandler.sendEmptyMessageDelayed(10, 2500);
        }
    }
}
