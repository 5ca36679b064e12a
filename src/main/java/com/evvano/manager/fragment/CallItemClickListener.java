package com.evvano.manager.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvano.manager.activity.CallOutActivity;
import com.evvano.manager.adapter.ContactListAdapter;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;

class CallItemClickListener implements ContactListAdapter.ItemClickListener {
    final CallListUpdateTask listTask;

    CallItemClickListener(CallListUpdateTask task) {
        listTask = task;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(listTask.loadTask.callFragment.getActivity(), CallOutActivity.class);
        // The adapter's own item at this position is used, a call log or a server contacts entry,
        // so a reload that has not reached the adapter yet cannot shift it. The extra is
        // "name_number", with "陌生人" for an empty name, e.g. "陌生人_123".
        if (listTask.loadTask.callFragment.adapter.items.get(position) instanceof RecordEntity) {
            RecordEntity re = (RecordEntity) listTask.loadTask.callFragment.adapter.items.get(position);
            intent.putExtra("call", ((TextUtils.isEmpty(re.name)) ? "陌生人" : re.name) + "_" + re.number);
        } else {
            CallList.DataEntity re = (CallList.DataEntity) listTask.loadTask.callFragment.adapter.items.get(position);
            intent.putExtra("call", ((TextUtils.isEmpty(re.nickname)) ? "陌生人" : re.nickname) + "_" + re.phone);
        }
        listTask.loadTask.callFragment.getActivity().startActivity(intent);
    }
}
