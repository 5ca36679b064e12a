/*
 * Shows the signed-in account and offers logout. initData reads the MeInfo passed under "user" and
 * fills the avatar letter, nickname, phone and location from its data. Tapping exit shows a
 * loading dialog and queues a LogoutTask holding this activity on the large thread pool; finish
 * just closes the screen.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.custom_view.LoadingDialog;
import com.evvano.manager.domain.MeInfo;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class MeDetailActivity extends BaseActivity implements View.OnClickListener{

    private MeInfo userInfo;
    /**
     * Each exit tap makes a new dialog and stores it here.
     */
    LoadingDialog logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.me_details_set;
    }


    /**
     * 初始化数据方法
     */
    @Override
    public void initData() {

        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("帐号详情");

        // Requires a MeInfo under "user" whose data is non-null. Any other extra fails here or on
        // the next line.
        userInfo = (MeInfo) getIntent().getSerializableExtra("user");
        String nickname = userInfo.data.nickname;

        // For a nickname of 张三, the avatar shows 张 and the full name goes in user_name below.
        TextView circleImageName = (TextView) findViewByName("circle_image");
        // The first character of the nickname goes in the round avatar, or "无" for an empty one.
        circleImageName.setText(TextUtils.isEmpty(nickname) ? "无" : nickname.substring(0, 1));
        TextView nicknameView = (TextView) findViewByName("user_name");
        nicknameView.setText(nickname);

        TextView phoneNumberView = (TextView) findViewByName("user_phone");
        phoneNumberView.setText(userInfo.data.phone);

        TextView location = (TextView) findViewByName("location");
        location.setText(userInfo.data.phone_address);

    }

    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
        findViewByName("exit").setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;
            case R.id.exit:
                logoutDialog = new LoadingDialog(this, "正在注销...");
                // The dialog is shown before the task is queued, so it is already up when the
                // logout work starts.
                logoutDialog.show();
                logout();
                break;
            default:
                break;
        }
    }

    private void logout(){
        // Runs off the main thread: onClick returns at once while the dialog stays up.
        ThreadPoolManager.getLargePool().execute(new LogoutTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeDetailActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeDetailActivity");
        MobclickAgent.onPause(this);
    }


}
