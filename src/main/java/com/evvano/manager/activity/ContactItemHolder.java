/*
 * Binds one ContactsInfo to a child row of the grouped contact list. On each bind it looks up the
 * row's views, fills in name and phone, shows the last character of the name in the circle, hides
 * the time and details views, and attaches a ContactClickListener.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.GroupedContactAdapter;
import com.evvano.manager.domain.ContactsInfo;

class ContactItemHolder extends GroupedContactAdapter<ContactsInfo>.ChildBinder {
	public TextView nameInitial;
	public TextView nameText;
	public TextView phoneText;
	public TextView timeText;
	public ImageView detailsIcon;

	final GroupContactAdapter groupAdapter;

	ContactItemHolder(GroupContactAdapter groupAdapter) {
		// ChildBinder is an inner class of GroupedContactAdapter, so its constructor needs an
		// enclosing adapter, passed through this qualified super call.
		groupAdapter.super();
		this.groupAdapter = groupAdapter;
	}

	@Override public void
	bind(final View convertView, final ContactsInfo bean) {
		nameInitial = (TextView) convertView.findViewById
			      (R.id.circle_image);
		nameText = (TextView) convertView.findViewById
			      (R.id.user_name);
		phoneText = (TextView) convertView.findViewById(R.id.user_phone);
		timeText = (TextView) convertView.findViewById
			      (R.id.call_time);
		detailsIcon = (ImageView) convertView.findViewById
			      (R.id.user_details);

		nameText.setText(bean.name);
		phoneText.setText(bean.phone);
		timeText.setText(bean.time);

		// Takes the final character, so "AB" shows "B"; name must be non-null and non-empty,
		// because an empty name gives substring(-1, 0), which throws.
		String usernameSub = bean.name.substring(bean.name.length() - 1, bean.name.length());
		nameInitial.setText(usernameSub);

		// 无需显示的组件
		detailsIcon.setVisibility(View.INVISIBLE);
		timeText.setVisibility(View.INVISIBLE);
		convertView.setOnClickListener(new ContactClickListener(this, bean));
	}
}
