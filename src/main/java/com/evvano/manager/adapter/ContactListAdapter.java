package com.evvano.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The call list on contacts_list rows. Items are RecordEntity (device call log) or
 * CallList.DataEntity (server call records). A tap on a row goes to the listener registered as
 * "call_on", a tap on its details icon to "details"; both get the item's position in items.
 * A null list shows no rows.
 */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told which row was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public List items;
    private final Context context;
    private final Map<String, ItemClickListener> listeners = new HashMap<>();

    public ContactListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Registers the listener of "call_on" (the row) or "details" (the details icon).
     */
    public void registerListener(String name, ItemClickListener listener) {
        listeners.put(name, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_list, parent, false);
        ContactHolder holder = new ContactHolder(view);
        view.setOnClickListener(new RowClickListener("call_on", holder));
        holder.detailsView.setOnClickListener(new RowClickListener("details", holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactHolder holder = (ContactHolder) viewHolder;
        Object item = items.get(position);
        String name;
        String phone;
        String time;
        if (item instanceof RecordEntity) {
            RecordEntity record = (RecordEntity) item;
            name = record.name;
            phone = record.number;
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(record.lDate));
        } else {
            CallList.DataEntity call = (CallList.DataEntity) item;
            name = call.nickname;
            phone = call.phone;
            time = call.call_time;
        }
        if (TextUtils.isEmpty(name)) {
            holder.nameText.setText("陌生人");
            holder.avatarText.setText("无");
        } else {
            holder.nameText.setText(name);
            holder.avatarText.setText(name.substring(0, 1));
        }
        holder.phoneText.setText(phone);
        holder.timeText.setText(time);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Views of one contacts_list row. */
    private static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView avatarText;
        final TextView nameText;
        final TextView phoneText;
        final TextView timeText;
        final View detailsView;

        ContactHolder(View view) {
            super(view);
            avatarText = (TextView) view.findViewById(R.id.circle_image);
            nameText = (TextView) view.findViewById(R.id.user_name);
            phoneText = (TextView) view.findViewById(R.id.user_phone);
            timeText = (TextView) view.findViewById(R.id.call_time);
            detailsView = view.findViewById(R.id.user_details);
        }
    }

    /** Hands a tap to the listener registered under name, with the row's current position. */
    private class RowClickListener implements View.OnClickListener {
        private final String name;
        private final RecyclerView.ViewHolder holder;

        RowClickListener(String name, RecyclerView.ViewHolder holder) {
            this.name = name;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ItemClickListener listener = listeners.get(name);
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        }
    }
}
