/*
 * Offers a one-tap share of an invitation text and a download link through the share library's
 * panel. Tapping the share button opens the panel with five targets, and an InviteShareListener
 * holding this activity receives the outcome. Results from activities the share flow starts come
 * back through onActivityResult and are passed on to UMShareAPI.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteFriend extends BaseActivity implements View.OnClickListener{

    @Override
    public int getLayoutId() {
        return R.layout.invite_friend;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("一键分享");
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
        findViewByName("key_share").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.key_share:
                // The panel lists QQ, Qzone, Sina, SMS and a catch-all MORE entry in that order,
                // and every share reuses the same listener instance.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA,SHARE_MEDIA.SMS,SHARE_MEDIA.MORE)
                        .withText("给你介绍一款APP 点赢")
                        .withTargetUrl("http://app.vendor.examplehttp://a.vendor.example/app/dianying.apk")
                        .setCallback(shareListener).open();


                break;
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InviteFriend");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InviteFriend");
        MobclickAgent.onPause(this);
    }


    /**
     * Built when the activity is constructed, so it is ready before any click can open the panel.
     */
    private UMShareListener shareListener = new InviteShareListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the share API can finish the
        // logins or shares it launched.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }
}
