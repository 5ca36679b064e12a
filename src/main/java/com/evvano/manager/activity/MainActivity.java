/*
 * Hosts the app's four main tabs in a ViewPager and keeps the tab buttons, the pager page and the
 * title in step. initPager builds the fragments in a fixed order (call, friend, other, me),
 * installs the adapter, lights the first tab and sets a page-change listener that holds this
 * activity. Each button tap in onClick calls updateTabs, sets or hides the title and moves the
 * pager to the matching index. Leaving by back press takes a second press within two seconds.
 */
package com.evvano.manager.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvano.manager.R;
import com.evvano.manager.adapter.FragmentTabAdapter;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.fragment.CallFragment;
import com.evvano.manager.fragment.FriendFragment;
import com.evvano.manager.fragment.MeFragment;
import com.evvano.manager.fragment.OtherFragment;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.evvano.manager.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index order must match the tab buttons: onClick casts index 0 to CallFragment and moves to
     * pages 0 to 3 by button.
     */
    public List<Fragment> fragments;
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        initPager();
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        this.findViewByName("button1").setOnClickListener(this);
        this.findViewByName("button2").setOnClickListener(this);
        this.findViewByName("button3").setOnClickListener(this);
        this.findViewByName("button4").setOnClickListener(this);
        this.findViewByName("title_name").setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initPager(){
        final ViewPager layout = (ViewPager) ViewUtils.findViewInActivity(this, "content");
        fragments = new ArrayList<>();
        fragments.add(CallFragment.newInstance(null,null));
        fragments.add(FriendFragment.newInstance(null,null));
        fragments.add(OtherFragment.newInstance(null,null));
        fragments.add(MeFragment.newInstance(null,null));

        layout.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),fragments));
        // A limit of 4 is above the three other pages, so all four fragments stay created instead
        // of being destroyed when the user swipes away.
        layout.setOffscreenPageLimit(4);
        //默认点亮第一个tab
        updateTabs(true,false,false,false);

        setTextViewText("title_name",AppUtils.getString(R.string.call));
        layout.setOnPageChangeListener(new MainPageChangeListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button1:
                //第一个tab被点亮，第二次单击切换键盘
                if(findViewByName("button1").isSelected()){
                    ((CallFragment)fragments.get(0)).toggleKeyboard();
                }else {
                    // First tap on an unlit first tab: light it, show the call title and move to
                    // page 0 with no scroll animation (false).
                    updateTabs(true,false,false,false);
                    setTextViewText("title_name",AppUtils.getString(R.string.call));
                    findViewByName("title_name").setVisibility(View.VISIBLE);
                    ((ViewPager)findViewByName("content")).setCurrentItem(0,false);

                }

                break;
            case R.id.button2:
                updateTabs(false,true,false,false);

                findViewByName("title_name").setVisibility(View.VISIBLE);
                setTextViewText("title_name",AppUtils.getString(R.string.friend));

                ((ViewPager)findViewByName("content")).setCurrentItem(1,false);
                break;
            case R.id.button3:
                updateTabs(false,false,true,false);
                // The third tab hides the title text instead of setting it; each other tab makes
                // the title visible again when chosen.
                findViewByName("title_name").setVisibility(View.GONE);
                ((ViewPager)findViewByName("content")).setCurrentItem(2,false);

                break;
            case R.id.button4:
                updateTabs(false,false,false,true);
                findViewByName("title_name").setVisibility(View.VISIBLE);
                setTextViewText("title_name",AppUtils.getString(R.string.me));
                ((ViewPager)findViewByName("content")).setCurrentItem(3,false);
                break;
            default:
                break;
        }

    }

    /**
     * 将主界面四个tab点亮的方法
     */
    final void updateTabs(boolean b1,boolean b2,boolean b3,boolean b4){
        // The arguments alone set the selected state of all four buttons, and each caller shown
        // passes exactly one true. button1's tap reads this state to choose between toggling the
        // keyboard and switching tabs.
        findViewByName("button1").setSelected(b1);
        findViewByName("button2").setSelected(b2);
        findViewByName("button3").setSelected(b3);
        findViewByName("button4").setSelected(b4);
    }



    /**
     * Zero at start, so the first back press always finds more than 2000 ms passed and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // A press at t = 10000 ms shows the toast and stores 10000. A press at 11500 is 1500 ms
        // later, not over 2000, so the activity leaves. A press at 12500 instead would show the
        // toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000){
            ToastUtils.showShort(AppUtils.getAppContext(),"再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
    }

}
