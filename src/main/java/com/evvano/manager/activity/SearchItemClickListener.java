/*
 * Opens FriendDetailActivity for a tapped search result and passes the matched contact as the
 * serializable "info" extra.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.manager.util.AppUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes matchedContacts, the same list SearchResultAdapter displays, so the
        // tapped row and the passed contact line up.
        AppUtils.startActivityWithSerializable(FriendDetailActivity.class, activity, "info", activity.matchedContacts.get(position));
    }
}
