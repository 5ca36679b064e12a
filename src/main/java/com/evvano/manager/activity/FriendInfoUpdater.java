package com.evvano.manager.activity;

import android.widget.TextView;

class FriendInfoUpdater implements Runnable {
	final RemarkNameUpdateTask payload;

	FriendInfoUpdater(RemarkNameUpdateTask payload) {
		this.payload = payload;
	}

	@Override
	public void run() {
		((TextView) payload.listener.activity.findViewByName("friend_info"))
			      .setText(payload.remarkName);
	}
}
