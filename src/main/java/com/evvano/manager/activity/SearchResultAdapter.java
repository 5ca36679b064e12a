/*
 * Presents the search activity's matched contacts in a ListView using a view holder. A new row
 * inflates the layout and caches its three text views in the tag, and a recycled row reuses them.
 * Count and item come from matchedContacts, and the position serves as the id.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvano.manager.R;

class SearchResultAdapter extends BaseAdapter {
    final SearchActivity activity;

    SearchResultAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.matchedContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.matchedContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchActivity.ContactViewHolder contactViewHolder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // once per row view.
        if (convertView == null) {
            contactViewHolder = activity.new ContactViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.contacts_list_friend, parent, false);
            contactViewHolder.avatarText = (TextView) convertView.findViewById(R.id.circle_image);
            contactViewHolder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            contactViewHolder.phoneText = (TextView) convertView.findViewById(R.id.user_phone);
            convertView.setTag(contactViewHolder);
        }else{
            contactViewHolder = (SearchActivity.ContactViewHolder) convertView.getTag();
        }
        // With a remark name, the avatar shows its first character, so "Alice" shows "A". Without
        // one, the remark_name branch is skipped.
        if (!TextUtils.isEmpty(activity.matchedContacts.get(position).remark_name)) {
            contactViewHolder.nameText.setText(activity.matchedContacts.get(position).remark_name);
            contactViewHolder.avatarText.setText(activity.matchedContacts.get(position).remark_name.substring(0, 1));
        } else {
            // Both fields are cleared so that a recycled row does not keep the previous contact's
            // name or initial.
            contactViewHolder.nameText.setText("");
            contactViewHolder.avatarText.setText("");
        }
        // The phone is set in both branches, so it always reflects the current position.
        contactViewHolder.phoneText.setText(activity.matchedContacts.get(position).user_phone);
        return convertView;
    }
}
