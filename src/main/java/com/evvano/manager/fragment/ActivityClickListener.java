package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.OtherDetails;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.util.AppUtils;

class ActivityClickListener implements View.OnClickListener {
    final OtherAdapter adapter;
    final OtherActivityList.DataEntity entity;

    ActivityClickListener(OtherAdapter a, OtherActivityList.DataEntity e) {
        adapter = a;
        entity = e;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithExtra(OtherDetails.class, adapter.fragment.getActivity(), "activityId", entity.id);
    }
}
