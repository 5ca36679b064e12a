/*
 * Activities tab: a RecyclerView of activity entries topped by a banner pager with indicator dots.
 * onViewCreated builds fresh activityList and bannerList objects and hands that activityList to
 * OtherAdapter, which reads both through this fragment. Loading runs on the large thread pool.
 * Banner auto-scroll is driven by a Handler, which needs a non-empty bannerList and the header
 * holder bound by the adapter. Loading starts when the view is created and again on each start
 * while the user-visible hint is set; auto-scroll stops on stop.
 */
package com.evvano.manager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.domain.OtherBanner;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OtherFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OtherFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View rootView;//view
    List<OtherActivityList.DataEntity> activityList;//活动数据
    List<OtherBanner.DataEntity> bannerList;//广告数据
    HeaderFooterAdapter adapter;//适配器
    /**
     * Set by OtherAdapter.bindHeader once banners exist, and null until then.
     */
    BannerHolder bannerHolder;//持有者
    /**
     * Created lazily by startBannerScroll and cleared by stopBannerScroll, so null means no scroll
     * is scheduled.
     */
    Handler bannerHandler;//banner handler

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OtherFragment.
     */
    public static OtherFragment newInstance(String param1, String param2) {
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public OtherFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_other, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New lists on every view creation, so a recreated view starts empty until loading refills
        // them.
        activityList = new ArrayList<>();
        bannerList = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyc_other);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new OtherAdapter(this, activityList);
        // The single header is registered by layout id; OtherAdapter inflates that id as the view
        // type and offsets item positions by one for it.
        adapter.addHeader(R.layout.other_header_pager);
        recyclerView.setAdapter(adapter);
        loadActivities();//加载数据
    }

    /**
     * 加载数据
     */
    public void loadActivities() {
        LogUtils.debug("--","掉用了");
        ThreadPoolManager.getLargePool().execute(new BannerLoadTask(this));
    }

    /**
     * 开始广告轮播
     */
    public void startBannerScroll() {
        // Each guard returns silently: no banners, no bound header, or a header without a pager.
        if (bannerList == null) return;
        if (bannerList.size() < 1) return;
        if (bannerHolder != null) {
            if (bannerHolder.viewPager != null) {
                if (bannerHandler == null) {
                    // One handler is reused until stopBannerScroll clears it.
                    bannerHandler = new AutoScrollHandler(this);
                }
                // Posts message 10 with a 2500 ms delay; two calls without a stop in between queue
                // two messages on the same handler.
                bannerHandler.sendEmptyMessageDelayed(10, 2500);
            }
        }
    }

    /**
     * 停止banner自动播放
     */
    public void stopBannerScroll() {
        if (bannerHandler != null) {
            // Passing null removes every pending message and callback on the handler, so no scroll
            // fires after a stop.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop and onStart both act only while the user-visible hint is set, so a page whose
        // hint is unset neither stops scrolling nor reloads here.
        if (getUserVisibleHint()) {
            stopBannerScroll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint()) {
            loadActivities();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());          //统计时长
        MobclickAgent.onPageStart("OtherFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("OtherFragment");
    }

    /**
     * Header holder: the pager, plus the LinearLayout that receives one indicator dot per banner.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;//广告界面
        public LinearLayout pointContainer;//点容器

        public BannerHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager_other);
            pointContainer = (LinearLayout) itemView.findViewById(R.id.add_point);
        }
    }


    /**
     * Row holder; the ids are looked up once here, so bindItem only sets content.
     */
    public class OtherItemHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView titleView;
        public TextView detailsView;
        public TextView statusText;
        public TextView rewardText;
        /**
         * Holds the same view as the inherited itemView; the adapter attaches the row click
         * listener to it.
         */
        public View itemView;
        public ImageView newBadge;

        public OtherItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.picture = (ImageView) itemView.findViewById(R.id.other_itme_pic);
            this.titleView = (TextView) itemView.findViewById(R.id.other_itme_title);
            this.detailsView = (TextView) itemView.findViewById(R.id.other_item_details);
            this.statusText = (TextView) itemView.findViewById(R.id.other_item_h2);
            this.rewardText = (TextView) itemView.findViewById(R.id.other_item_h3);
            this.newBadge = (ImageView) itemView.findViewById(R.id.other_itme_h4);
        }
    }
}
