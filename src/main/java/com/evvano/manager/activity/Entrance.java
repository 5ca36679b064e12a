/*
 * Shows the entrance screen. onStart fills the login_user label with the "phone" value stored
 * through PrefUtils. initListener registers login_yes with onClick, and onResume and onPause
 * report the page to Umeng.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

public class Entrance extends BaseActivity implements View.OnClickListener {

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.entrance;
    }

    /**
     * The label is filled here rather than in initData, so it is refreshed on every start,
     * including a return from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        TextView tv = (TextView) findViewByName("login_user");
        // The cast expects the stored value to be a String; when nothing is stored, the empty
        // default leaves the label blank.
        String username = (String) PrefUtils.getValue(AppUtils.getAppContext(), "phone", "");
        tv.setText(username);
    }

    /* 一些数据初始化 */
    @Override
    public void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {

        findViewByName("login_yes").setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // The switch has only a default branch, so a login_yes click currently does nothing.
        switch (view.getId()) {

            default:
                break;

        }

    }

    /**
     * 友盟页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Entrance");
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Entrance");
        MobclickAgent.onPause(this);
    }

}
