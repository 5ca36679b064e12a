/*
 * Shows call details for one entry passed in the intent under "calldetails". The extra is either a
 * local RecordEntity or a remote CallList.DataEntity, and initData stores it in the matching
 * field. It then sets up the RecyclerView and starts CallDetailLoader on the large thread pool.
 * queryCallLog checks READ_CALL_LOG and reads the device call log, newest first, into RecordEntity
 * objects. The call-out button builds a "name_number" string from whichever entry is set and opens
 * CallOutActivity with it.
 */
package com.evvano.manager.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.ContactsTextView;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 通话详情
 */
public class CallDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Caches the header's name, phone, location and avatar views.
	 */
	public class CallHeaderViewHolder extends RecyclerView.ViewHolder {
		public ContactsTextView avatar;
		public TextView nameText;
		public TextView phoneText;
		public TextView locationText;

		public CallHeaderViewHolder(View view) {
			super(view);

			nameText = (TextView) view.findViewById(R.id.call_header_name);
			phoneText = (TextView) view.findViewById(R.id.call_header_phone);
			locationText = (TextView) view.findViewById(R.id.call_header_location);
			avatar = (ContactsTextView) view.findViewById(R.id.circle_image);
		}
	}

	/**
	 * Caches one call row's time, state and length text views.
	 */
	public class CallRecordViewHolder extends RecyclerView.ViewHolder {
		public TextView timeText;
		public TextView stateText;
		public TextView lengthText;

		public CallRecordViewHolder(View view) {
			super(view);

			timeText = (TextView) view.findViewById(R.id.call_content_time);
			stateText = (TextView) view.findViewById(R.id.call_content_state);
			lengthText = (TextView) view.findViewById(R.id.call_content_lenght);
		}
	}

	public String phone;
	/**
	 * Raw List with no element type, so nothing here limits what it holds.
	 */
	public List records;
	CallList.DataEntity remoteCall;
	RecordEntity localRecord;

	/** 布局 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_call_details;
	}

	/** 初始化数据 */
	@Override
	public void initData() {

		// 接收传过来的参数
		Intent intent = getIntent();
		TextView title = (TextView) findViewByName("title_bar_name");
		title.setText("通话详情");

		Serializable serializable = intent.getSerializableExtra("calldetails");
		// A RecordEntity goes to localRecord; any other value is cast to CallList.DataEntity and
		// stored in remoteCall.
		if (serializable instanceof RecordEntity) {
			localRecord = (RecordEntity) serializable;
		} else {
			// A null extra also reaches this branch and leaves remoteCall null; a value of any
			// other type throws ClassCastException.
			remoteCall = (CallList.DataEntity) serializable;
		}
		// 获取列表
		final RecyclerView callList = (RecyclerView) findViewByName("call_details_list");

		// 定义动画
		callList.setItemAnimator(new DefaultItemAnimator());

		// 定义显示方式
		callList.setLayoutManager(new LinearLayoutManager(this));

		// 分割线
		callList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		loadCallDetails();

	}

	/** 初始化事件 */
	@Override
	public void initListener() {

		findViewByName("finish").setOnClickListener(this);
		findViewByName("call_out").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// 返回
			case R.id.finish:
				AppUtils.finishActivity(CallDetailActivity.this);
				break;
			case R.id.call_out: // 拨打电话
				Intent intent = new Intent(this, CallOutActivity.class);
				String name;
				// localRecord is checked first, so a local record wins when one was passed.
				if (localRecord != null) {
					name = localRecord.name;
					// Builds the "name_number" extra CallOutActivity expects; name "A" and number
					// "123" give "A_123", and an empty name is replaced by the stranger label.
					intent.putExtra("call", (TextUtils.isEmpty(name) ? "陌生人 " : name) + "_" + localRecord.number);
				} else {
					// Remote entries use the same "name_number" format, built from nickname and
					// phone, with "陌生人" for an empty nickname as in the call list.
					intent.putExtra("call", (TextUtils.isEmpty(remoteCall.nickname) ? "陌生人" : remoteCall.nickname) + "_" + remoteCall.phone);
				}

				startActivity(intent);
				break;
			default:
				break;
		}

	}

	/**
	 * Queues CallDetailLoader on the large pool, so it runs off the calling thread.
	 */
	private void loadCallDetails() {
		ThreadPoolManager.getLargePool().execute(new CallDetailLoader(this));

	}

	/**
	 * Returns null, not an empty list, when the permission is missing or the query yields no
	 * cursor, so callers have to handle both null and an empty list.
	 */
	final List<RecordEntity> queryCallLog() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = null;
		try {
			// The permission check sits inside the try, so the finally block still runs with the
			// cursor still null.
			if (ActivityCompat.checkSelfPermission(CallDetailActivity.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
				LogUtils.log("messager", "没有读取通话记录权限");
				return null;
			}
			// A null projection asks for all columns, and "date desc" puts the newest call first.
			cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, "date desc");
			if (cursor != null) {
				List<RecordEntity> records = new ArrayList<RecordEntity>();
				while (cursor.moveToNext()) {
					// Each cursor row becomes one RecordEntity, with the name, number, type, date,
					// duration and new columns looked up by name.
					RecordEntity record = new RecordEntity();
					record.name = cursor.getString(cursor.getColumnIndex("name"));
					record.number = cursor.getString(cursor.getColumnIndex("number"));
					record.type = cursor.getInt(cursor.getColumnIndex("type"));
					record.lDate = cursor.getLong(cursor.getColumnIndex("date"));
					record.duration = cursor.getLong(cursor.getColumnIndex("duration"));
					record._new = cursor.getInt(cursor.getColumnIndex("new"));
					records.add(record);
				}

				return records;
			}
		} finally {
			// The cursor is closed on every path, including any exception thrown while reading
			// rows.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;

	}

	/**
	 * 友盟页面统计
	 */
	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("CallDetailActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟页面统计
	 */
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("CallDetailActivity");
		MobclickAgent.onPause(this);
	}

}
