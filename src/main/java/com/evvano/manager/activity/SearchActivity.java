/*
 * Searches a friend list passed in through the intent extra "data". Each text change rebuilds
 * matchedContacts, matching by phone substring when the box holds only digits and by remark name
 * otherwise, then notifies SearchResultAdapter. Row clicks go to SearchItemClickListener, and the
 * cancel button closes the screen.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity implements TextWatcher,
       View.OnClickListener {
	private List<FriendList.DataEntity> friendContacts;
	/**
	 * Not private, so the adapter and click listener built with this activity can read the current
	 * results; it is cleared and refilled in place on every keystroke.
	 */
	List<FriendList.DataEntity> matchedContacts = new ArrayList<>();
	private BaseAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.search_constacts;
	}

	@Override public void initData() {
		findViewByName("search_contacts").setFocusable(true);
		// 好友数据
		Intent intent = getIntent();
		// Unchecked cast: the extra must hold a serializable list of FriendList.DataEntity and may
		// be null, which the text handler checks.
		friendContacts =
			      (List<FriendList.DataEntity>) intent.getSerializableExtra("data");
		// 搜索结果列表
		((ListView) findViewByName("listview")).setOnItemClickListener(
			      new SearchItemClickListener(this));
		adapter = new SearchResultAdapter(this);
		((ListView) findViewByName("listview")).setAdapter(adapter);
	}

	@Override public void initListener() {
		// 取消搜索
		findViewByName("cancel").setOnClickListener(this);
		// 监听编辑框输入变化
		((EditText) findViewByName("search_contacts")).addTextChangedListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				AppUtils.finishActivity(this);
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * 输入变化时
	 */
	@Override
	public void onTextChanged(CharSequence input, int start, int before, int count) {
		// With no contacts, every keystroke shows this toast and leaves the results unchanged.
		if (friendContacts == null || friendContacts.size() < 1) {
			ToastUtils.showShort(this, "暂没有联系人");
			return;
		}
		String searchItem =
			      ((EditText) findViewByName("search_contacts"))
				          .getText().toString(); // 用户输入
		// Matches only whole strings of digits, including the empty string: "138" searches phones,
		// while "Li" or "13a" searches remark names.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(searchItem);
		matchedContacts.clear();
		if (isNum.matches()) { // 电话号搜索
			for (int i = 0; i < friendContacts.size(); i++) {
				if (friendContacts.get(i).user_phone.contains(input))
					matchedContacts.add(friendContacts.get(i));
			}
		} else { // 姓名搜索
			for (int i = 0; i < friendContacts.size(); i++) {
				if (friendContacts.get(i).remark_name.contains(input)) {
					matchedContacts.add(friendContacts.get(i));
				}
			}
		}
		// Empty input passes the digit test, and every phone contains the empty string, so all
		// contacts would match; clearing here makes an empty box show no results.
		if (input.length() == 0) matchedContacts.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SearchActivity"); // 友盟页面统计
		MobclickAgent.onResume(this); // 友盟会话统计
	}
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Holds one result row's avatar, name and phone text views.
	 */
	class ContactViewHolder {
		public TextView avatarText;
		public TextView nameText;
		public TextView phoneText;
	}
}
