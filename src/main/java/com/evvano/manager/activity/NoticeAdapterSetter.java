/*
 * UI-thread step that creates HelpCentreActivity's HelpAdapter only once and attaches it to
 * help_list, so repeated loads keep one adapter instance.
 */
package com.evvano.manager.activity;

import android.widget.ListView;

class NoticeAdapterSetter implements Runnable {
	final NoticePoster poster;

	NoticeAdapterSetter(NoticePoster poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		if (poster.loader.activity.adapter ==
			       null) poster.loader.activity.adapter =
			      poster.loader.activity.new HelpAdapter();
		((ListView) poster.loader.activity.findViewByName("help_list")).setAdapter
			      (poster.loader.activity.adapter);
	}
}
