/*
 * Adapter for the activities list, with one header row that holds the banner pager. Item rows read
 * the fragment's activityList, and header setup reads bannerList. Setup stores the bound header
 * holder back on the fragment so the page listener and auto-scroll can reach the pager and dots.
 */
package com.evvano.manager.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvano.manager.R;
import com.evvano.manager.adapter.BannerPagerAdapter;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.image.ImageLoader;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.util.AppUtils;

import java.util.List;

class OtherAdapter extends HeaderFooterAdapter {
    final OtherFragment fragment;

    OtherAdapter(OtherFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.other_recycler_item, parent, false);
        // Both holders are inner classes of OtherFragment, so they are created through the
        // fragment instance.
        return fragment.new OtherItemHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        OtherFragment.OtherItemHolder itemHolder = (OtherFragment.OtherItemHolder) holder;

        // Position 0 holds the header that OtherFragment adds, so the list index is position minus
        // one: adapter position 3 shows activityList.get(2).
        OtherActivityList.DataEntity entity = fragment.activityList.get(position - 1);
        // A null entry leaves the recycled row's views as they were last bound.
        if (entity != null) {
            if (TextUtils.isEmpty(entity.img)) {
                itemHolder.picture.setImageResource(R.mipmap.no_photo);
            } else {
                // Image paths are relative and get the fixed host prefix; an empty path shows the
                // local placeholder.
                ImageLoader.load("http://app.phone-service.example" + entity.img, itemHolder.picture);
            }
            itemHolder.titleView.setText(entity.title);
            itemHolder.detailsView.setText(entity.info);
            itemHolder.statusText.setText(entity.status_name);
            itemHolder.rewardText.setText("赠送" + entity.reward_money + "元金币");
            if (entity.is_new == 1) {
                itemHolder.newBadge.setVisibility(View.VISIBLE);
            } else {
                itemHolder.newBadge.setVisibility(View.GONE);
            }
            itemHolder.itemView.setOnClickListener(new ActivityClickListener(this, entity));
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout resource, matching the layout id given to
        // addHeader.
        View headerView = LayoutInflater.from(AppUtils.getAppContext()).inflate(viewType, parent, false);
        return fragment.new BannerHolder(headerView);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        // Without banners, bannerHolder is never assigned, which keeps startBannerScroll a no-op.
        if (fragment.bannerList == null) return;
        if (fragment.bannerList.size() < 1) return;
        fragment.bannerHolder = (OtherFragment.BannerHolder) holder;
        // Existing dots mean this holder is already set up, so rebinding neither duplicates the
        // dots nor resets the pager.
        if (fragment.bannerHolder.pointContainer.getChildCount() > 0) return;
        BannerPagerAdapter adapter = new BannerPagerAdapter<>(fragment.bannerList);
        fragment.bannerHolder.viewPager.setAdapter(adapter);
        for (int i = 0; i < fragment.bannerList.size(); i++) {
            ImageView imageView = new ImageView(AppUtils.getAppContext());
            imageView.setImageResource(R.drawable.circle_shape);
            if (i == 0)
                imageView.setImageResource(R.drawable.circle_shape_select);
            // Each dot is 6dp square with a 6dp left margin and a 3dp bottom margin; only the
            // first starts selected.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(6), AppUtils.dpToPx(6));
            params.leftMargin = AppUtils.dpToPx(6);
            params.bottomMargin = AppUtils.dpToPx(3);
            fragment.bannerHolder.pointContainer.addView(imageView, params);
        }
        fragment.bannerHolder.viewPager.setOnPageChangeListener(new BannerPageListener(this));
    }
}
