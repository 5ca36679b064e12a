/*
 * Already on the UI thread, where runOnUiThread runs HelpListAdapterSetter at once instead of
 * queuing it.
 */
package com.evvano.manager.activity;

class HelpListPoster implements Runnable {
	final HelpCentreLoader loader;

	HelpListPoster(HelpCentreLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.runOnUiThread(
			      new HelpListAdapterSetter(this));
	}
}
