package com.evvano.manager.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvano.manager.R;
import com.evvano.manager.domain.OtherBanner;
import com.evvano.manager.image.ImageLoader;

import java.util.List;

/**
 * Endless pager of banner images: page n shows banner n % size, so the pager can keep stepping
 * forward. The count never changes, so refilling the list in place needs no notify. Items are
 * OtherBanner.DataEntity, whose img path is loaded from the server.
 */
public class BannerPagerAdapter<T> extends PagerAdapter {
    private static final String HOST = "http://app.phone-service.example";

    private final List<T> banners;

    public BannerPagerAdapter(List<T> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.no_photo);
        if (banners != null && !banners.isEmpty()) {
            String path = ((OtherBanner.DataEntity) banners.get(position % banners.size())).img;
            if (!TextUtils.isEmpty(path)) {
                ImageLoader.load(HOST + path, imageView);
            }
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
