/*
 * Binds a header row and call records to the call details list of CallDetailActivity. Item rows
 * read the activity's records list shifted by one for the header, and show either a local call log
 * entry with date, direction and duration or a server entry with its time. The header shows the
 * contact from the local record when there is one, else from the remote call, stores that number
 * in the activity's phone field, and starts a PhoneLocationLookup on the large pool, which reads
 * that field.
 */
package com.evvano.manager.activity;

import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.domain.CallLogDetails;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.StringUtils;

import java.text.DateFormat;
import java.util.List;

 class CallDetailAdapter extends HeaderFooterAdapter
{
  final CallDetailAdapterSetup setup;

  CallDetailAdapter(CallDetailAdapterSetup setup, List list)
  {
    super(list);
    this.setup = setup;
}


  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
  {
    return this.setup.loader.activity.new CallRecordViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.call_details_content, parent, false));
 }


  @Override
  protected void bindItem(RecyclerView.ViewHolder vh, int position)
  {
     CallDetailActivity.CallRecordViewHolder holder = (CallDetailActivity.CallRecordViewHolder)vh;
    String time;
     // position 0 is the header row
     if(this.setup.loader.activity.records.get(position-1) instanceof RecordEntity){
    		 RecordEntity record = (RecordEntity)this.setup.loader.activity.records.get(position-1);
    		 // lDate is treated as epoch milliseconds and formatted in the full date style of the
    		 // default locale, so only the date, not the time of day, appears.
    		 time = DateFormat.getDateInstance(DateFormat.FULL).format(Long.valueOf(record.lDate));
    		 if (!TextUtils.isEmpty(time))
    		 holder.timeText.setText(time);
    		 // Starts as the outgoing label; incoming, missed and rejected call types replace it,
    		 // and any other type keeps it.
    		 String state = "呼出";
    		 if(record.type == CallLog.Calls.INCOMING_TYPE) {
    		 	state = "呼入";
    		 } else if (record.type == CallLog.Calls.MISSED_TYPE) {
    		 	state = "未接";
    		 } else if (record.type == CallLog.Calls.REJECTED_TYPE) {
    		 	state = "拒接";
    		 }
    		 holder.stateText.setText(state);
		    holder.lengthText.setText(StringUtils.formatDuration(record.duration));
    	}else{
    		 // Server entries carry only a time string, so the length text is not set here and the
    		 // state is always the outgoing label.
    		 CallLogDetails.DataEntity data = (CallLogDetails.DataEntity)this.setup.loader.activity.records.get(position-1);
	    holder.timeText.setText(data.call_time);
	    holder.stateText.setText("呼出");
    	}
  }

  @Override
  public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerResId)
  {
    return this.setup.loader.activity.new CallHeaderViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(headerResId, parent, false));
  }

  @Override
  protected void bindHeader(RecyclerView.ViewHolder vh, int position)
  {
    if (this.setup.loader.activity.localRecord != null){
	    CallDetailActivity.CallHeaderViewHolder holder = (CallDetailActivity.CallHeaderViewHolder)vh;
	    if (!TextUtils.isEmpty(this.setup.loader.activity.localRecord.name)) {
	      holder.nameText.setText(this.setup.loader.activity.localRecord.name);
	      // The avatar shows the name's last character, so a name of "Alice" gives "e".
	      String  name = this.setup.loader.activity.localRecord.name.substring(this.setup.loader.activity.localRecord.name.length() - 1, this.setup.loader.activity.localRecord.name.length());
	      holder.avatar.setText(name);
	    }
	    else{
	      holder.avatar.setText("无");
	    }
	   // The number is stored on the activity before the lookup below starts, because
	   // PhoneLocationLookup reads it from there.
	   this.setup.loader.activity.phone = this.setup.loader.activity.localRecord.number;
	    holder.phoneText.setText(this.setup.loader.activity.phone);
    	}else{
    		CallDetailActivity.CallHeaderViewHolder holder = (CallDetailActivity.CallHeaderViewHolder)vh;
	    if (!TextUtils.isEmpty(this.setup.loader.activity.remoteCall.nickname)) {
	      holder.nameText.setText(this.setup.loader.activity.remoteCall.nickname);
	      String  name = this.setup.loader.activity.remoteCall.nickname.substring(this.setup.loader.activity.remoteCall.nickname.length() - 1, this.setup.loader.activity.remoteCall.nickname.length());
	      holder.avatar.setText(name);
	    }
	    else{
	      holder.avatar.setText("无");
	    }
	   this.setup.loader.activity.phone = this.setup.loader.activity.remoteCall.phone;
	    holder.phoneText.setText(this.setup.loader.activity.phone);
    	}
    // Each header bind starts a new lookup, whose result is written to this holder on the UI
    // thread.
    ThreadPoolManager.getLargePool().execute(new PhoneLocationLookup(this,(CallDetailActivity.CallHeaderViewHolder)vh));
     }
}
