/*
 * On the UI thread, creates the activity's Help2Adapter only once and attaches it to help_list;
 * later loads reuse that same adapter instance.
 */
package com.evvano.manager.activity;

import android.widget.ListView;

class HelpListAdapterSetter implements Runnable {
	final HelpListPoster poster;

	HelpListAdapterSetter(HelpListPoster poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		if (poster.loader.activity.adapter == null)
			poster.loader.activity.adapter = poster.loader.activity.new Help2Adapter();
		((ListView) poster.loader.activity.findViewByName("help_list")).setAdapter
			      (poster.loader.activity.adapter);
	}
}
