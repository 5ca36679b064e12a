/*
 * Feeds the add-friend screen's contacts into a RecyclerView whose first row is a search header.
 * Row holders are inner classes of AddFirendActivity, so each one is built through the activity
 * instance. Binding reads the activity's contacts list and writes its contactHolder field. The
 * header connects its add-list text, search icon and search box to the activity and to the filter
 * listeners.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.util.AppUtils;

import java.util.List;

class AddFriendAdapter extends HeaderFooterAdapter {
	final AddFirendActivity activity;

	AddFriendAdapter(AddFirendActivity activity, List data) {
		super(data);
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder
		(ViewGroup parent) {
		// attachToRoot is false because RecyclerView adds row views to its parent itself.
		return activity.new ContactViewHolder(LayoutInflater.from
			      (AppUtils.getAppContext()).inflate(
				           R.layout.add_contacts_list, parent, false));
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder,
	       final int position) {
		// This shared field is overwritten on every bind, so it points at whichever row was bound
		// last.
		activity.contactHolder =
			      (AddFirendActivity.ContactViewHolder) holder;
		// Offset by one for the header row: adapter position 1 shows contacts.get(0).
		activity.contactHolder.nameText.setText(activity.contacts.get
			      (position -
			      1).name);
		activity.contactHolder.phoneText
			      .setText(activity.contacts.get(position -
			               1).phone);
		activity.contactHolder.nameText
			      .setOnClickListener(
			               new ItemClickListener(this));
	}

	@Override
	public RecyclerView.ViewHolder
	createHeaderViewHolder(ViewGroup parent, int viewType) {
		// The view type is also used as the layout resource id, so the header's view type must be
		// a layout id.
		return activity.new SearchHeaderHolder(LayoutInflater.from
			      (AppUtils
			               .getAppContext()).inflate(viewType, parent,
			               false));
	}

	@Override
	protected void bindHeader(RecyclerView.ViewHolder holder,
	       int position) {
		AddFirendActivity.SearchHeaderHolder header =
			      (AddFirendActivity.SearchHeaderHolder) holder;
		header.addListText.setOnClickListener(activity);
		header.searchIcon.setOnClickListener
			      (new SearchFilterListener(this, header));
		// addTextChangedListener adds a watcher rather than replacing one, so each bind of this
		// header registers one more watcher.
		header.searchEdit.addTextChangedListener
			      (new AddFriendSearchWatcher
				           (this));
	}
}
