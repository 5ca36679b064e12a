/*
 * Click handler for one grouped-contact row; a click only prints that contact's name to standard
 * output.
 */
package com.evvano.manager.activity;

import android.view.View;

import com.evvano.manager.domain.ContactsInfo;

class ContactClickListener implements View.OnClickListener {
	final ContactItemHolder holder;
	final ContactsInfo contact;

	ContactClickListener(ContactItemHolder itemHolder, ContactsInfo info) {
		holder = itemHolder;
		contact = info;
	}

	@Override public void onClick(View v) {
		System.out.println(contact.name + "点击了");
       }
}
