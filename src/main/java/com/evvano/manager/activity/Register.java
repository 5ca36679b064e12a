/*
 * Registration screen. Opening it disables the code button and at once requests an SMS code on the
 * large thread pool, and the same button repeats that request. Submitting checks nickname,
 * password and code locally, stopping with a toast at the first failure, and only then runs
 * RegisterTask in the background. CountdownHandler shares countdownSeconds with the activity,
 * counts down the resend delay on the code button and enables the button again when the count
 * ends.
 */
package com.evvano.manager.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class Register extends BaseActivity implements View.OnClickListener {
	Handler countdownHandler;
	/**
	 * Seconds left on the resend countdown; set back to 60 whenever a countdown ends.
	 */
	private int countdownSeconds = 60;

	@Override
	public int getLayoutId() {
		return R.layout.register;
	}

	@Override
	public void initData() {
		// Created only once, so a repeated initData keeps the same handler and its queued
		// messages.
		if (countdownHandler == null) countdownHandler = new CountdownHandler();
		findViewByName("get_user_id").setEnabled(false);
		requestVerifyCode();
	}

	private void requestVerifyCode() {
		ThreadPoolManager.getLargePool().execute(new RequestSmsCodeTask(this));
	}

	public void submitRegistration() {
		ThreadPoolManager.getLargePool().execute(new RegisterTask(this));
	}

	@Override
	public void initListener() {
		findViewByName("login_yes").setOnClickListener(this);
		findViewByName("return_up").setOnClickListener(this);
		findViewByName("get_user_id").setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.return_up:          // 返回按钮
				AppUtils.startPreviousActivity(Entrance.class, this);
				finish();
				break;

			case R.id.login_yes:          // 注册
				// 格式验证
				String userName = ((EditText) findViewByName("user_name")).getText().toString().trim();
				// Checks run in the order nickname, password, code; the first failure toasts and
				// returns before any request is sent.
				if (!AppUtils.isValidNickname(userName)) {
					ToastUtils.showShort(AppUtils.getAppContext(), "昵称格式不正确");
					return;
				}
				String password = ((EditText) findViewByName("login_user")).getText().toString().trim();
				if (!AppUtils.validateFormat(password, 1)) {
					ToastUtils.showShort(AppUtils.getAppContext(), "密码格式不正确");
					return;
				}
				String verifyCode = ((EditText) findViewByName("register_code")).getText().toString().trim();
				if (!AppUtils.validateFormat(verifyCode, 2)) {
					ToastUtils.showShort(AppUtils.getAppContext(), "验证码格式错误");
					return;
				}

				submitRegistration();
				break;

			case R.id.get_user_id:        // 获取验证码
				findViewByName("get_user_id").setEnabled(false);
				requestVerifyCode();
				break;
		}
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Register"); // 友盟页面统计
		MobclickAgent.onResume(this); // 友盟会话统计
	}
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Register");
		MobclickAgent.onPause(this);
	}

	class CountdownHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Traced from 60: each message above 1 decrements and reposts itself a second later,
			// showing 59s down to 1s. The message that finds 1 resets the count to 60, clears
			// queued messages and restores the button.
			if (Register.this.countdownSeconds <= 1) {
				countdownSeconds = 60;
				countdownHandler.removeCallbacksAndMessages(null);
				((TextView) findViewByName("get_user_id")).setText("获取验证码");
				findViewByName("get_user_id").setEnabled(true);
			} else {
				// If the button can no longer be found, queued messages are cleared so the
				// countdown stops.
				if (findViewByName("get_user_id") == null) {
					countdownHandler.removeCallbacksAndMessages(null);
					return;
				}
				countdownSeconds--;
				((TextView) findViewByName("get_user_id")).setText("重新发送" + countdownSeconds + "s");
				countdownHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
