/*
 * Shows one friend passed as a FriendList.DataEntity under "info". The remark name fills the
 * avatar letter, title and info fields, and the phone fills friend_phone. The call button builds a
 * "name_number" extra for CallOutActivity from the displayed remark and the friend's phone. Edit
 * opens a dialog whose two buttons share one RemarkDialogClickListener. Delete asks for
 * confirmation first, and deleteFriend queues FriendDeleteTask on the large pool.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.ContactsTextView;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Description : 好友详情
 */
public class FriendDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Null when the extra is missing; initData then leaves every view unchanged.
	 */
	FriendList.DataEntity friend;
	/**
	 * The edit dialog most recently created by showEditDialog.
	 */
	AlertDialog dialog;

	/** 布局 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_friend_details;
	}

	/** 初始化数据 */
	@Override
	public void initData() {
		((TextView) findViewByName("title_bar_name")).setText("好友详情");
		// 接收传过来的参数
		Intent intent = getIntent();
		friend = (FriendList.DataEntity) intent.getSerializableExtra("info");

		if (friend != null) {
			if (!TextUtils.isEmpty(friend.remark_name)) {
				// The remark's first character becomes the avatar text; an empty remark skips all
				// three name fields, leaving them as the layout defines them.
				String name = friend.remark_name.substring(0, 1);
				((ContactsTextView) findViewByName("call_details_pic")).setText(name);
				((TextView) findViewByName("call_details_name")).setText(friend.remark_name);
				((TextView) findViewByName("friend_info")).setText(friend.remark_name);
			}
			((TextView) findViewByName("friend_phone")).setText(friend.user_phone);
		}
	}

	/** 初始化事件 */
	@Override
	public void initListener() {
		findViewByName("finish").setOnClickListener(this);
		findViewByName("friend_call").setOnClickListener(this);
		findViewByName("update_info").setOnClickListener(this);
		findViewByName("delete_friend").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.finish:
				AppUtils.finishActivity(FriendDetailActivity.this);
				break;
			case R.id.friend_call: // 拨打电话
				// Without a friend there is no number to call.
				if (friend == null) break;
				intent = new Intent(this, CallOutActivity.class);
				// Uses whatever friend_info currently shows, not friend.remark_name; an empty
				// value becomes "未知", and name "A" with phone "123" gives "A_123".
				String name = ((TextView) findViewByName("friend_info")).getText().toString().trim();
				intent.putExtra("call", (TextUtils.isEmpty(name) ? "未知" : name) + "_" + friend.user_phone);
				startActivity(intent);
				break;
			case R.id.update_info: // 编辑
				showEditDialog();
				break;
			case R.id.delete_friend:
				showDeleteConfirm();

				break;
			default:
				break;
		}

	}

	// 删除按钮对话框
	private void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除此好友吗？");
		// Cancel is a neutral button, not a negative one; both listeners receive this activity.
		builder.setPositiveButton("确定删除", new FriendDeleteConfirmListener(this));
		builder.setNeutralButton("取消", new DialogCancelListener(this));

		builder.create().show();
	}

	/**
	 * Queues FriendDeleteTask on the large pool, so the delete runs off the calling thread.
	 */
	final void deleteFriend() {
		ThreadPoolManager.getLargePool().execute(new FriendDeleteTask(this));
	}

	// 编辑对话框
	private void showEditDialog() {
		// Reuses the password dialog layout to edit the remark.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);

		View view = View.inflate(AppUtils.getAppContext(), R.layout.dialog_set_passwor, null);
		builder.setView(view);
		// The password field of the reused layout holds the remark text.
		final EditText remarkEdit = (EditText) view.findViewById(R.id.et_dialog_password);
		// 取当前备注名填入输入框
		String name = ((TextView) findViewByName("friend_info")).getText().toString().trim();
		// The field is pre-filled only when friend_info is not empty.
		if (!TextUtils.isEmpty(name)) {
			remarkEdit.setText(name);
		}
		final Button submit = (Button) view.findViewById(R.id.bt_dialog_set);
		final Button cancel = (Button) view.findViewById(R.id.bt_dialog_cancle);
		// A single listener instance serves both buttons and is given the EditText.
		RemarkDialogClickListener listener = new RemarkDialogClickListener(this, remarkEdit);
		cancel.setOnClickListener(listener);
		submit.setOnClickListener(listener);
		// The dialog is stored in the field before it is shown.
		dialog = builder.create();
		dialog.show();

	}

	/** 友盟页面统计 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FriendDetailActivity");
		MobclickAgent.onResume(this);
	}

	/** 友盟页面统计 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FriendDetailActivity");
		MobclickAgent.onPause(this);
	}

}
