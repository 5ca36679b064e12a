/*
 * Runs on the UI thread, where runOnUiThread executes NoticeAdapterSetter at once instead of
 * queuing it.
 */
package com.evvano.manager.activity;

class NoticePoster implements Runnable {
	final NoticeLoader loader;

	NoticePoster(NoticeLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.runOnUiThread(
			      new NoticeAdapterSetter(this));
	}
}
