/*
 * Runs on the main thread after CallLoadTask. It builds a new adapter from the device call log
 * when that list is non-empty, and from the server contacts otherwise. It then registers the dial
 * and detail listeners on the adapter and installs it on the list.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.adapter.ContactListAdapter;
import com.evvano.manager.util.AppUtils;

class CallListUpdateTask implements Runnable {
    final CallLoadTask loadTask;

    CallListUpdateTask(CallLoadTask task){
        loadTask = task;
    }

    @Override
    public void run() {
        if (null != loadTask.callFragment.records && loadTask.callFragment.records.size() > 0) {
            loadTask.callFragment.adapter = new ContactListAdapter(AppUtils.getAppContext(), loadTask.callFragment.records);
        } else {
            // contacts may still be null here if the server request failed or returned another
            // status.
            loadTask.callFragment.adapter = new ContactListAdapter(AppUtils.getAppContext(), loadTask.callFragment.contacts);
        }
        loadTask.callFragment.adapter.registerListener("call_on", new CallItemClickListener(this));
        loadTask.callFragment.adapter.registerListener("details", new CallDetailClickListener(this));
        loadTask.callFragment.recyclerView.setAdapter(loadTask.callFragment.adapter);
    }
}
