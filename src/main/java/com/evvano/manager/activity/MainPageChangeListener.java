/*
 * Keeps the main screen's tabs and title in step with the ViewPager's selected page. Pages 0, 1
 * and 3 highlight their tab, show the title and set its string. Page 2, the OtherFragment, hides
 * the title and loads its activities. Leaving page 2 stops that fragment's banner scroll.
 */
package com.evvano.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvano.manager.R;
import com.evvano.manager.fragment.OtherFragment;
import com.evvano.manager.util.AppUtils;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fragments list must hold an OtherFragment at index 2, or this cast fails on every
        // page change.
        OtherFragment fragment = (OtherFragment) activity.fragments.get(2);
        switch (position) {
            case 0:
                activity.updateTabs(true, false, false, false);
                activity.setTextViewText("title_name", AppUtils.getString(R.string.call));
                activity.findViewByName("title_name").setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.updateTabs(false, true, false, false);
                activity.findViewByName("title_name").setVisibility(View.VISIBLE);
                activity.setTextViewText("title_name", AppUtils.getString(R.string.friend));
                break;
            case 2:
                activity.updateTabs(false, false, true, false);
                activity.findViewByName("title_name").setVisibility(View.GONE);
                // Returns instead of breaking, so stopBannerScroll below is skipped and the banner
                // keeps running while its page is shown.
                fragment.loadActivities();
                return;

            case 3:
                activity.updateTabs(false, false, false, true);
                activity.findViewByName("title_name").setVisibility(View.VISIBLE);
                activity.setTextViewText("title_name", AppUtils.getString(R.string.me));
                break;

        }
        // Reached for every position except 2, including any with no case, so the banner stops
        // whenever its page is not selected.
        fragment.stopBannerScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
