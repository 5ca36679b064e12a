/*
 * Shows an activity sign-up page in a WebView. The URL comes from the "url" intent extra.
 * JavaScript and zoom controls are turned on, and a JoinWebViewClient holding this activity
 * receives the page's loading events.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class JoinDetails extends BaseActivity implements View.OnClickListener{

    private String activityUrl;

    @Override
    public int getLayoutId() {
        return R.layout.join_details;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("参加活动");

        String url = getIntent().getStringExtra("url");
        final WebView webView = (WebView) findViewById(R.id.join_web);
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        // 开启js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false); //网页按其HTML宽度显示
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true);  //开启缩放控件
        // With a client set, link taps load inside this WebView instead of being handed to another
        // app, and page events go to JoinWebViewClient.
        webView.setWebViewClient(new JoinWebViewClient(this));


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
        // Page start here and page end in onPause share the name "JoinDetails", so the time
        // between them counts as one visit.
        MobclickAgent.onPageStart("JoinDetails");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JoinDetails");
        MobclickAgent.onPause(this);
    }

}
