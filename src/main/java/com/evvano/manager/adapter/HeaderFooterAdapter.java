package com.evvano.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with header rows before it and footer rows after it. A header
 * or footer is given by its layout, which is also its view type. Every position handed to the
 * create and bind methods is an adapter position, headers included. A null list shows no rows.
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;

    private final List list;
    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();

    public HeaderFooterAdapter(List list) {
        this.list = list;
    }

    /**
     * Adds a header row shown from the given layout, after the headers already added.
     */
    public void addHeader(int layoutRes) {
        headers.add(layoutRes);
        notifyItemInserted(headers.size() - 1);
    }

    /**
     * Adds a footer row shown from the given layout, after the footers already added.
     */
    public void addFooter(int layoutRes) {
        footers.add(layoutRes);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Removes the list item shown at the given adapter position; header and footer positions are
     * ignored.
     */
    public void removeItem(int position) {
        int index = position - headers.size();
        if (index < 0 || index >= getDataCount()) {
            return;
        }
        list.remove(index);
        notifyItemRemoved(position);
        // The rows below move up, so they are bound again with their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * Makes a holder of the header inflated from layoutRes.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int layoutRes) {
        return new PlainHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Binds a header row. A plain header has no data, so it is only shown.
     */
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes a holder of the footer inflated from layoutRes.
     */
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int layoutRes) {
        return new PlainHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Binds a footer row. A plain footer has no data, so it is only shown.
     */
    protected void bindFooter(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footer = position - headers.size() - getDataCount();
        if (footer >= 0) {
            return footers.get(footer);
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headers.contains(viewType)) {
            return createHeaderViewHolder(parent, viewType);
        }
        if (footers.contains(viewType)) {
            return createFooterViewHolder(parent, viewType);
        }
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            bindHeader(holder, position);
        } else if (position >= headers.size() + getDataCount()) {
            bindFooter(holder, position);
        } else {
            bindItem(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + getDataCount() + footers.size();
    }

    private int getDataCount() {
        return list == null ? 0 : list.size();
    }

    /** Holder of a header or footer that needs no lookups. */
    private static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View view) {
            super(view);
        }
    }
}
