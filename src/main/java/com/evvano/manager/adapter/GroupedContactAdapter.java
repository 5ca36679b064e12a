package com.evvano.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvano.manager.R;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list grouped by the pinyin initial of each item's key: groups "A" to "Z" in order, then
 * "#" for keys starting with anything else. Group rows show the letter; child rows are inflated
 * from childLayoutRes and filled by the subclass's ChildBinder. The group titles also go to
 * AlphabetIndex.indexTitles, in group order.
 */
public abstract class GroupedContactAdapter<T> extends BaseExpandableListAdapter {
    private static final String OTHER = "#";

    private final List<T> items;
    private final ExpandableListView listView;
    private final int childLayoutRes;
    private final View headerView;
    private final Activity activity;
    private final List<String> titles = new ArrayList<>();
    private final List<List<T>> groups = new ArrayList<>();

    /**
     * Fills one child row with its item.
     */
    public abstract class ChildBinder {
        public abstract void bind(View view, T item);
    }

    public GroupedContactAdapter(List<T> items, ExpandableListView listView, int childLayoutRes,
                                 View headerView, Activity activity) {
        this.items = items;
        this.listView = listView;
        this.childLayoutRes = childLayoutRes;
        this.headerView = headerView;
        this.activity = activity;
        regroup();
    }

    /**
     * Returns the text an item is grouped by, e.g. its name.
     */
    public abstract String getKey(T item);

    /**
     * Returns the binder that fills a child row.
     */
    public abstract ChildBinder getChildBinder();

    /**
     * Puts this adapter on the list, with the header view (if any) as its only copy of that
     * header, and opens every group.
     */
    public void refreshViews() {
        if (headerView != null) {
            // The caller may have added the header already; it is kept once.
            listView.removeHeaderView(headerView);
            listView.addHeaderView(headerView);
        }
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consumed, so a letter row never collapses its group.
                return true;
            }
        });
        listView.setAdapter(this);
        expandAll();
    }

    /**
     * Groups the refilled list again, shows it and keeps every group open.
     */
    @Override
    public void notifyDataSetChanged() {
        regroup();
        super.notifyDataSetChanged();
        expandAll();
    }

    private void expandAll() {
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    private void regroup() {
        List<List<T>> buckets = new ArrayList<>();
        for (int i = 0; i <= 26; i++) {
            buckets.add(new ArrayList<T>());
        }
        if (items != null) {
            for (T item : items) {
                String initial = initialOf(getKey(item));
                int index = OTHER.equals(initial) ? 26 : initial.charAt(0) - 'A';
                buckets.get(index).add(item);
            }
        }
        titles.clear();
        groups.clear();
        for (int i = 0; i <= 26; i++) {
            if (!buckets.get(i).isEmpty()) {
                titles.add(i == 26 ? OTHER : String.valueOf((char) ('A' + i)));
                groups.add(buckets.get(i));
            }
        }
        AlphabetIndex.indexTitles.clear();
        AlphabetIndex.indexTitles.addAll(titles);
    }

    /**
     * Returns "A".."Z" for a key starting with a latin letter or a Chinese character of that
     * pinyin initial, else "#". For example "张三" gives "Z", "abc" gives "A", "***" gives "#".
     */
    private static String initialOf(String key) {
        if (key == null || key.trim().isEmpty()) {
            return OTHER;
        }
        char first = key.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            char letter = Character.toUpperCase(pinyin[0].charAt(0));
            if (letter >= 'A' && letter <= 'Z') {
                return String.valueOf(letter);
            }
        }
        return OTHER;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView letterView = (TextView) convertView;
        if (letterView == null) {
            letterView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_group_letter, parent, false);
        }
        letterView.setText(titles.get(groupPosition));
        return letterView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(childLayoutRes, parent, false);
        }
        getChildBinder().bind(view, groups.get(groupPosition).get(childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
