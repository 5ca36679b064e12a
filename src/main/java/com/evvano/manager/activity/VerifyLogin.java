/*
 * SMS-code login screen that fills the phone box from preferences. The code button validates the
 * phone, disables itself and runs SendVerifyCodeTask on the large pool. Submit validates phone and
 * code, shows a loading dialog and runs VerifyRegisterTask. CountdownHandler, created once, counts
 * the resend delay down in countdownSeconds and enables the code button again at the end.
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
import com.evvano.manager.custom_view.LoadingDialog;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class VerifyLogin extends BaseActivity
       implements View.OnClickListener {
	Handler countdownHandler;
	/**
	 * Seconds left before a code can be requested again; set back to 60 when a countdown ends.
	 */
	private int countdownSeconds = 60;

	/**
	 * Created on the first submit and reused for later ones.
	 */
	LoadingDialog loadingDialog;

	@Override
	public int getLayoutId() {
		return R.layout.verify_login;
	}

	@Override
	public void initData() {
		((EditText) findViewByName("login_user"))
			      .setText((String) PrefUtils.getValue(AppUtils.getAppContext(),
				           "phone", "")); // 自动填写电话号
		if (countdownHandler == null) countdownHandler = new CountdownHandler();
	}

	@Override public void initListener() {
		findViewByName("login_yes").setOnClickListener(this);
		findViewByName("get_user_id").setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		// Declared once because both cases assign it and all case labels share one switch scope.
		String userId;
		switch (v.getId()) {
			case R.id.login_yes:          // 提交
				userId =
					      ((EditText) findViewByName("login_user")).getText()
					               .toString().trim();
				if (!AppUtils.validateFormat(userId, 0)) { // 格式验证
					ToastUtils.showShort(AppUtils.getAppContext(), "手机号码格式错误");
					return;
				}

				String verifyCode =
					      ((EditText) findViewByName("register_code")).getText()
					               .toString().trim();
				// The phone must pass format 0 and the code format 1 before the dialog appears or
				// any request starts.
				if (!AppUtils.validateFormat(verifyCode, 1)) {
					ToastUtils.showShort(AppUtils.getAppContext(), "验证码格式错误");
					return;
				}

				if (loadingDialog == null)
					loadingDialog = new LoadingDialog(this, "正在登录...");
				loadingDialog.show();
				submitLogin();
				break;

			case R.id.get_user_id:        // 获取验证码
				userId =
					      ((EditText) findViewByName("login_user")).getText()
					               .toString().trim();
				if (!AppUtils.validateFormat(userId, 0)) {
					ToastUtils.showShort(AppUtils.getAppContext(), "请填写正确的手机号码");
					return;
				}

				// Stays disabled until the countdown handler's last message enables it.
				findViewByName("get_user_id").setEnabled(false);
				requestVerifyCode();
				break;
		}
	}

	/**
	 * 重新获取验证码
	 */
	private void requestVerifyCode() {
		ThreadPoolManager.getLargePool().execute(new SendVerifyCodeTask(this));
	}

	public void submitLogin() {
		ThreadPoolManager.getLargePool().execute(new VerifyRegisterTask(this));
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VerifyLogin"); // 友盟页面统计
		MobclickAgent.onResume(this); // 友盟会话统计
	}
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VerifyLogin");
		MobclickAgent.onPause(this);
	}

	class CountdownHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// From 60, each message above 1 decrements and reposts itself after 1000 ms, showing
			// 59s through 1s. The message that finds 1 resets the count, drops queued messages and
			// restores the button's text and enabled state.
			if (VerifyLogin.this.countdownSeconds <= 1) {
				countdownSeconds = 60;
				countdownHandler.removeCallbacksAndMessages(null);
				((TextView) findViewByName("get_user_id")).setText("获取验证码");
				findViewByName("get_user_id").setEnabled(true);
			} else {
				// A missing button ends the countdown by clearing queued messages rather than
				// failing on a null view.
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
