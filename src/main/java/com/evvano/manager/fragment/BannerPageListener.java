/*
 * Keeps the banner's indicator dots in step with the pager. On each page selection it resets every
 * dot to the plain shape, then marks the dot for the selected banner; the two scroll callbacks do
 * nothing.
 */
package com.evvano.manager.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evvano.manager.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final OtherAdapter adapter;

    BannerPageListener(OtherAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < adapter.fragment.bannerList.size(); i++) {
            ImageView imageView = (ImageView) adapter.fragment.bannerHolder.pointContainer.getChildAt(i);
            imageView.setImageResource(R.drawable.circle_shape);
            // The modulo maps a pager position onto a dot index, so with 3 banners position 7
            // marks dot 1; the dot container must hold at least bannerList.size() children.
            if (i == position % adapter.fragment.bannerList.size())
                imageView.setImageResource(R.drawable.circle_shape_select);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
