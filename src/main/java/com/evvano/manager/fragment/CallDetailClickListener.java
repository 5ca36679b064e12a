package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.CallDetailActivity;
import com.evvano.manager.adapter.ContactListAdapter;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.util.AppUtils;

import java.io.Serializable;

class CallDetailClickListener implements ContactListAdapter.ItemClickListener {

    final CallListUpdateTask listTask;
    CallDetailClickListener(CallListUpdateTask task) {
        listTask = task;
    }

    @Override
    public void onItemClick(View view, int position) {
        Serializable item;
        // The adapter's own item at this position is passed under "calldetails", so a reload that
        // has not reached the adapter yet cannot shift it. Both entity types must be Serializable
        // for these assignments to compile.
        if (listTask.loadTask.callFragment.adapter.items.get(position) instanceof RecordEntity) {
            item = (RecordEntity) listTask.loadTask.callFragment.adapter.items.get(position);
        } else {
            item = (CallList.DataEntity) listTask.loadTask.callFragment.adapter.items.get(position);
        }
        AppUtils.startActivityWithSerializable(CallDetailActivity.class, listTask.loadTask.callFragment.getActivity(), "calldetails", item);
    }
}
