/*
 * Shows the exchange-code screen: it titles the bar, makes the finish button close the activity,
 * and reports the page to the analytics agent while it is in the foreground.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class GetExchangeCode extends BaseActivity implements View.OnClickListener{

    @Override
    public int getLayoutId() {
        return R.layout.get_exchange_code;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("兑换码");
    }


    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and the matching page end in onPause use the same name, so the time
        // between them counts as one visit to this screen.
        MobclickAgent.onPageStart("GetExchangeCode");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GetExchangeCode");
        MobclickAgent.onPause(this);
    }
}
