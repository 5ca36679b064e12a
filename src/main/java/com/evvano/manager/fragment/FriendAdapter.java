/*
 * Adapts friend entries to the grouped expandable list. It gives remark_name as each item's key
 * and FriendViewHolder as the row binder, and it keeps the owning fragment so the row click can
 * reach the host activity.
 */
package com.evvano.manager.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.evvano.manager.adapter.GroupedContactAdapter;
import com.evvano.manager.domain.FriendList;

import java.util.List;

class FriendAdapter extends GroupedContactAdapter<FriendList.DataEntity> {
    final FriendFragment fragment;

    FriendAdapter(FriendFragment frag, List staff, ExpandableListView expandableListView, int children, View groupsView, Activity activity) {
        super(staff, expandableListView, children, groupsView, activity);
        fragment = frag;
    }

    @Override
    public String getKey(FriendList.DataEntity item) {
        // Returned as is, so a null remark_name reaches the base adapter unchanged.
        return item.remark_name;
    }

    @Override
    public ChildBinder getChildBinder() {
        // Each call creates a new binder tied to this adapter.
        return new FriendViewHolder(this);
    }
}
