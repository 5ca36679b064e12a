/*
 * Shows the add-friend screen: a vertical RecyclerView whose AddFriendAdapter gets a header layout
 * and a list of contact rows, plus back and add-person buttons. initData sets the title and then
 * builds the list in setupContactList. That method fills ten sample ContactsInfo entries, copies
 * them into selectedContacts and hands the contacts list to the adapter. The two inner holders
 * look up the row and header views by id. onClick dispatches on the view id, and onResume and
 * onPause pair the Umeng page start and end calls under one page name.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.ContactsTextView;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.ContactsInfo;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :添加好友界面
 */
public class AddFirendActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Caches the avatar, name, phone and state button of one contact row, each looked up by id
	 * once when the holder is built.
	 */
	public class ContactViewHolder extends RecyclerView.ViewHolder {
		public ContactsTextView avatar;
		public TextView nameText;
		public TextView phoneText;
		public Button stateButton;

		public ContactViewHolder(View view) {
			super(view);

			avatar = (ContactsTextView) view.findViewById(R.id.circle_image);
			nameText = (TextView) view.findViewById(R.id.friend_name);
			stateButton = (Button) view.findViewById(R.id.friend_state);
			phoneText = (TextView) view.findViewById(R.id.friend_phone);
		}
	}

	/**
	 * Caches the header's add-list text, search field and search icon.
	 */
	public class SearchHeaderHolder extends RecyclerView.ViewHolder {
		public TextView addListText;
		public EditText searchEdit;
		public ImageView searchIcon;

		public SearchHeaderHolder(View view) {
			super(view);

			addListText = (TextView) view.findViewById(R.id.add_list);
			searchEdit = (EditText) view.findViewById(R.id.search_contacts);
			searchIcon = (ImageView) view.findViewById(R.id.search_phone);
		}
	}

	/**
	 * Declared as the HeaderFooterAdapter base type, so addHeader is available; the instance
	 * assigned in setupContactList is an AddFriendAdapter.
	 */
	HeaderFooterAdapter adapter;
	ContactViewHolder contactHolder;
	List<ContactsInfo> contacts;
	public EditText searchEdit;
	List<ContactsInfo> selectedContacts;

	@Override
	public int getLayoutId() {

		return R.layout.activity_friend_add;
	}

	@Override
	public void initData() {

		((TextView) findViewByName("title_bar_name")).setText("添加好友");
		setupContactList();

	}

	private void setupContactList() {

		// 1. 取得列表对象
		final RecyclerView recyclerView = (RecyclerView) findViewByName("add_contacts");

		// 2. 定义动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// 3. 定义显示方式
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// 4. 分割线
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		// Both lists are created anew on each call, so running setupContactList again drops any
		// earlier entries.
		contacts = new ArrayList<ContactsInfo>();
		selectedContacts = new ArrayList<ContactsInfo>();

		// Builds ten placeholder entries from concatenated strings; for i = 3 the arguments are
		// "张三3", "1393" and "20133".
		for (int i = 0; i < 10; i++) {
			contacts.add(new ContactsInfo("张三" + i, "139" + i, "2013" + i));
		}

		// selectedContacts starts with the same ContactsInfo objects as contacts, not copies of
		// them.
		selectedContacts.addAll(contacts);
		adapter = new AddFriendAdapter(this, contacts);
		// The header is added after the adapter is built and before it is attached to the
		// RecyclerView.
		adapter.addHeader(R.layout.add_contacts_header);

		recyclerView.setAdapter(adapter);

	}

	@Override
	public void initListener() {

		// Registers this activity for the back and add-person views; onClick tells them apart by
		// id.
		findViewByName("finish").setOnClickListener(this);
		findViewByName("add_person").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.finish:
				AppUtils.finishActivity(AddFirendActivity.this);
				break;
			case R.id.add_person:
				AppUtils.startNextActivity(InsertActivity.class, AddFirendActivity.this);
				break;
			// A click on the add_list view only shows a short success toast.
			case R.id.add_list:
				ToastUtils.showShort(AppUtils.getAppContext(), "添加成功");
				break;
			default:
				break;
		}

	}

	/**
	 * 友盟页面统计
	 */
	@Override
	public void onResume() {

		super.onResume();
		// onPause must repeat the same page name so Umeng can pair the start and end calls.
		MobclickAgent.onPageStart("AddFriendActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟页面统计
	 */
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("AddFriendActivity");
		MobclickAgent.onPause(this);
	}

}
