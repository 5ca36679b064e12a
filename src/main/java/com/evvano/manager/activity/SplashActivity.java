/*
 * Splash screen that decides between the main and login screens. Each onStart schedules
 * SplashDelayTask on the large pool. checkLogin sends the cached token to the check-login endpoint
 * and, through the main handler, posts SplashToMainTask on status 1 or SplashToLoginTask
 * otherwise, including for a null reply. A network failure shows a toast and schedules another
 * SplashDelayTask as a retry.
 */
package com.evvano.manager.activity;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.Status;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.TreeMap;

public class SplashActivity extends BaseActivity {
	/**
	 * 初始化布局
	 */
	@Override
	public int getLayoutId() {
		return R.layout.splash;
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, so coming back to it schedules
		// another task.
		ThreadPoolManager.getLargePool().execute(new SplashDelayTask(this));
	}

	/**
	 * 检查是否登录
	 */
	final void checkLogin() {
		// Blocking network I/O whose results reach the UI only through the main handler, so this
		// method can run on a worker thread.
		try {
			TreeMap<String, String> postData = new TreeMap<String, String>();
			String tokenTime =
				      (String) PrefUtils.getValue(AppUtils.getAppContext(),
				               "token", ""); // 本地缓存中的token
			// Only the part before the first underscore is sent, so "t1_t2" sends "t1".
			String token = tokenTime.split("_")[0];
			postData.put("token", token);
			Status status =
				      ApiClient.getInstance().postSignedWithToken(
				               postData, "https://app.service.example/api/main/checklogin",
				               new Status());
			if (status != null && status.status == 1) { // 已经登录
				MyApplication.getMainHandler().post(new SplashToMainTask(this));
			} else { // 未登录
				MyApplication.getMainHandler().post(new SplashToLoginTask(this));
			}
		} catch (IOException e) { // 可能是网络不稳定
			ToastUtils.showShortOnMainThread("请检查网络后重试");
			ThreadPoolManager.getLargePool().execute(new SplashDelayTask(this)); // 稍后重试
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {
		super.initListener();
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashActivity"); // 友盟页面统计
		MobclickAgent.onResume(this); // 友盟会话统计
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashActivity");
		MobclickAgent.onPause(this);
	}
}
