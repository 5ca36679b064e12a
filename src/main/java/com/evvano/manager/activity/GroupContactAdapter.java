/*
 * Specializes the grouped expandable contact adapter for ContactsInfo. Each contact's key for the
 * base adapter is its name, and each child row is bound by a new ContactItemHolder tied to this
 * adapter.
 */
package com.evvano.manager.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.evvano.manager.adapter.GroupedContactAdapter;
import com.evvano.manager.domain.ContactsInfo;

import java.util.List;

class GroupContactAdapter extends GroupedContactAdapter<ContactsInfo> {
	final GroupContacts contacts;

	GroupContactAdapter(GroupContacts contacts, List data,
	       ExpandableListView listView, int childLayoutRes, View headerView,
	       Activity activity) {
		super(data, listView, childLayoutRes, headerView, activity);
		this.contacts = contacts;
	}

	@Override
	public String getKey(ContactsInfo s) {
		return s.name;
	}

	@Override
	public GroupedContactAdapter<ContactsInfo>.ChildBinder getChildBinder() {
		// A new binder per call, since each ContactItemHolder keeps the view references from its
		// own last bind.
		return new ContactItemHolder(this);
	}
}
