/*
 * Shows one activity's details and lets the user join it. initData reads the activity id from the
 * "activityId" extra and queues FetchOtherDetailsTask on the large thread pool. The join button
 * disables itself and, once details is set, queues JoinActivityTask. Both tasks hold this
 * activity.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class OtherDetails extends BaseActivity implements View.OnClickListener{
    /**
     * Written with its full package because this class has the same simple name, OtherDetails;
     * null until loaded.
     */
    com.evvano.manager.domain.OtherDetails details;
    String activityId;
    @Override
    public int getLayoutId() {
        return R.layout.other_details;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("活动详情");

        // Read before loadDetails, so the id is in place when the fetch task runs; null if no
        // extra was passed.
        activityId = getIntent().getStringExtra("activityId");
        loadDetails();

    }


    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
        findViewByName("join_activity").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.join_activity:
                // Disabled at once, so a second tap cannot queue a second join.
                findViewByName("join_activity").setEnabled(false);
                joinActivity();
                break;
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;

        }
    }

    /**
     * 参加活动任务
     */
    final void joinActivity(){
        // Stops here when the details never loaded, since joining needs them; the button can be
        // tapped again.
        if(details==null){
            ToastUtils.showShortOnMainThread("数据加载失败");
            findViewByName("join_activity").setEnabled(true);
            return;
        }
        ThreadPoolManager.getLargePool().execute(new JoinActivityTask(this));
    }


    /**
     * 加载活动详情
     */
    final void loadDetails(){
        // Runs off the main thread, so details can still be null when the join button is first
        // tapped.
        ThreadPoolManager.getLargePool().execute(new FetchOtherDetailsTask(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OtherDetails");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OtherDetails");
        MobclickAgent.onPause(this);
    }

}
