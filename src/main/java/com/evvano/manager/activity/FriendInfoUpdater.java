/*
 * Puts the remark name held by a RemarkNameUpdateTask into the friend_info view of that task's
 * listener's activity; it changes a view, so it runs on the UI thread.
 */
package com.evvano.manager.activity;

import android.widget.TextView;

class FriendInfoUpdater implements Runnable {
	final RemarkNameUpdateTask task;

	FriendInfoUpdater(RemarkNameUpdateTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		((TextView) task.listener.activity.findViewByName("friend_info"))
			      .setText(task.remarkName);
	}
}
