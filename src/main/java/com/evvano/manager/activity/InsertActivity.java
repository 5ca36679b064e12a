/*
 * Takes a phone number and a note, checks both, then queues an AddFriendTask holding this activity
 * on the large thread pool. The confirm button is disabled as soon as it is tapped and is turned
 * back on only when a check fails, so one valid tap starts one task. The finish button closes the
 * screen.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class InsertActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public int getLayoutId() {
        return R.layout.insert_activity;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();

    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
        findViewByName("login_yes").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_yes:
                // Disabled first, so repeat taps cannot start a second task while this one is
                // being checked or run.
                findViewByName("login_yes").setEnabled(false);
                String phoneNumber = ((EditText)findViewByName("phone")).getText().toString().trim();

                // Each failing check re-enables the button and breaks out before the task is
                // queued.
                if(!AppUtils.validateFormat(phoneNumber,0)){
                    ToastUtils.showShort(this,"手机号格式错误");
                    findViewByName("login_yes").setEnabled(true);
                    break;
                }
                String info = ((EditText)findViewByName("info")).getText().toString().trim();
                // Input is trimmed first, so a note made only of spaces counts as empty.
                if(TextUtils.isEmpty(info)){
                    findViewByName("login_yes").setEnabled(true);
                    ToastUtils.showShort(this,"备注为空");
                    break;
                }
                ThreadPoolManager.getLargePool().execute(new AddFriendTask(this));

                break;
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InsertAcitvity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InsertAcitvity");
        MobclickAgent.onPause(this);
    }

}
