/*
 * Runs on the UI thread after AddFriendTask ends and enables the activity's login_yes button
 * again.
 */
package com.evvano.manager.activity;

class EnableLoginButton implements Runnable {
	final AddFriendTask task;

	EnableLoginButton(AddFriendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.findViewByName("login_yes")
			      .setEnabled(true);
	}
}
