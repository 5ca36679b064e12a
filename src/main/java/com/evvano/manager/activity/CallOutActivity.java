/*
 * Shows an outgoing-call screen built from a "name_number" extra. The name and number fill two
 * text views, and the name's first character fills the avatar view. CallOutTask is then started on
 * the large thread pool. CallStateListener logs state changes and finishes the activity when the
 * line goes idle after a ringing state has set wasRinging to 0. Tapping callon also finishes the
 * screen.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class CallOutActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Finishes only on IDLE after RINGING has been seen; an IDLE before any ringing leaves
	 * wasRinging at -1, and the screen stays open.
	 */
	class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:// 空闲
					LogUtils.log("phone", "空闲");
					if (wasRinging == 0) {
						finish();
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:// 接电话
					LogUtils.log("phone", "拨出去");
					break;
				case TelephonyManager.CALL_STATE_RINGING:// 来电
					LogUtils.log("phone", "来电");
					wasRinging = 0;
					break;

				default:
					break;
			}
		}
	}

	public String[] nameAndNumber;
	/**
	 * -1 until a RINGING state arrives, then 0; nothing shown here sets it back.
	 */
	public int wasRinging = -1;

	/*** 布局 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_call_out;
	}

	/*** 初始化数据 */
	@Override
	public void initData() {
		// 接收传过来的参数
		Intent intent = getIntent();
		String call = intent.getStringExtra("call");
		// Splits on every underscore; "A_123" gives ["A", "123"], so index 0 is the name and index
		// 1 the number.
		nameAndNumber = call.split("_");
		((TextView) findViewByName("call_out_name")).setText(nameAndNumber[0]);
		((TextView) findViewByName("call_out_number")).setText(nameAndNumber[1]);
		// Needs a non-empty name, because substring(0, 1) takes its first character for the
		// avatar.
		String text = nameAndNumber[0].substring(0, 1);
		TextView pic = (TextView) findViewByName("call_out_pic");
		pic.setText(text);
		registerCallListener();
	}

	/*** 用于电话状态的监听 */
	private void registerCallListener() {
		ThreadPoolManager.getLargePool().execute(new CallOutTask(this));
	}

	/*** 初始化事件 */
	@Override
	public void initListener() {
		findViewByName("callon").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Every click routed here finishes the activity, whatever the view.
		finish();
	}

	/*** 友盟页面统计 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CallOutActivity");
		MobclickAgent.onResume(this);
	}

	/*** 友盟页面统计 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CallOutActivity");
		MobclickAgent.onPause(this);
	}

}
