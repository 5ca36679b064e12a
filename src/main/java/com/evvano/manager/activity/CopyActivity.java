/*
 * A minimal activity that reuses the call-out layout and leaves initData and initListener to
 * BaseActivity. It reports page start and end to Umeng under the name "VerifyLogin".
 */
package com.evvano.manager.activity;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class CopyActivity extends BaseActivity  {

	/***布局 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_call_out;
	}

	/***初始化数据 */
	@Override
	public void initData() {
		super.initData();
	}

	/***初始化事件 */
	@Override
	public void initListener() {
		super.initListener();
	}

	/***注解：友盟页面统计 */
	@Override
	public void onResume() {
		super.onResume();
		// onPause repeats the same page name so Umeng can pair the two calls.
		MobclickAgent.onPageStart("VerifyLogin");
		MobclickAgent.onResume(this);
	}
	
	/***注解：友盟页面统计 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VerifyLogin");
		MobclickAgent.onPause(this);
	}

}
