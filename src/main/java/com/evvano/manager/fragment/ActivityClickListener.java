/*
 * Click handler bound to one activity row: a tap opens the details screen from the adapter's
 * fragment and passes that row entity's id under the "activityId" extra.
 */
package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.OtherDetails;
import com.evvano.manager.domain.OtherActivityList;
import com.evvano.manager.util.AppUtils;

class ActivityClickListener implements View.OnClickListener {
    final OtherAdapter adapter;
    final OtherActivityList.DataEntity entity;

    ActivityClickListener(OtherAdapter adapter, OtherActivityList.DataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithExtra(OtherDetails.class, adapter.fragment.getActivity(), "activityId", entity.id);
    }
}
