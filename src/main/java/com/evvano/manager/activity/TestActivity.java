/*
 * Test screen whose only behavior is attaching a VibrateOnClickListener to button1 during
 * initData.
 */
package com.evvano.manager.activity;

import android.widget.Button;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;

public class TestActivity extends BaseActivity {
	@Override
	public int getLayoutId() {
		return R.layout.test;
	}

	@Override
	public void initData() {
		// Looked up by resource id directly rather than through findViewByName.
		Button v = (Button) this.findViewById(R.id.button1);
		v.setOnClickListener(new VibrateOnClickListener(this));
	}

	@Override
	public void initListener() {
		super.initListener();
	}
}
