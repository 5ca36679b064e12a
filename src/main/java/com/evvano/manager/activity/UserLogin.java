/*
 * Password login screen. It fills the phone box from the saved "phone" preference. On submit it
 * validates phone, then password, stopping with a toast at the first failure, and only then runs
 * PasswordLoginTask on the large thread pool. The forgot-password link opens VerifyLogin and
 * closes this screen.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.EditText;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class UserLogin extends BaseActivity implements View.OnClickListener {

	  @Override
	  public int getLayoutId() {
		    return R.layout.user_login;
	  }

	  @Override public void initData() {
		    ((EditText) findViewByName("login_user"))
			        .setText((String) PrefUtils.getValue(AppUtils.getAppContext(),
			                 "phone", "")); // 自动填写电话号
	  }

	  @Override public void initListener() {
		    findViewByName("login_yes").setOnClickListener(this);
		    findViewByName("login_forget_passwrod").setOnClickListener(this);
	  }

	  @Override public void onClick(View v) {
		    switch (v.getId()) {
			    case R.id.login_yes:
				    String userId =
					          ((EditText) findViewByName("login_user")).getText()
					                   .toString().trim();
				    // Format code 0 is used for the phone field; the password below uses code 1.
				    if (!AppUtils.validateFormat(userId, 0)) {
					      ToastUtils.showShort(AppUtils.getAppContext(), "手机号码格式错误");
					      return;
				    }

				    String password =
					          ((EditText) findViewByName("login_passwrod")).getText()
					                   .toString().trim();
				    if (!AppUtils.validateFormat(password, 1)) {
					      ToastUtils.showShort(AppUtils.getAppContext(), "密码号码格式错误");
					      return;
				    }

				    submitLogin();
				    break;

			    case R.id.login_forget_passwrod: // 跳到重置密码
				    AppUtils.startNextActivity(VerifyLogin.class, this);
				    // Finished after starting VerifyLogin, so pressing back there does not return
				    // to this screen.
				    this.finish();
				    break;
		    }
	  }

	  public void submitLogin() {
		    // Moves the request off the UI thread; this method does no validation itself, so only
		    // calls through onClick get the format checks.
		    ThreadPoolManager.getLargePool().execute(new PasswordLoginTask(this));
	  }

	  @Override public void onResume() {
		    super.onResume();
		    MobclickAgent.onPageStart("UserLogin"); // 友盟页面统计
		    MobclickAgent.onResume(this); // 友盟会话统计
	  }

	  @Override public void onPause() {
		    super.onPause();
		    MobclickAgent.onPageEnd("UserLogin");
		    MobclickAgent.onPause(this);
	  }
}
