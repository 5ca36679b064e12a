/*
 * Contacts screen: an expandable friend list with a clickable search header and a letter bar for
 * jumping to a group. onViewCreated creates the empty friends list, builds the adapter over it,
 * then starts a background load. FriendLoadTask fetches the list, and a refresh task posted to the
 * main thread fills the same list in place. The letter bar and the row binders reach back into
 * this fragment through its package-visible fields. Analytics tracking is paired between onResume
 * and onPause.
 */
package com.evvano.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.GroupedContactAdapter;
import com.evvano.manager.custom_view.LetterBar;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：联系人界面
 */
public class FriendFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String firstParam;
    private String secondParam;
    private View headerView;
    private GroupedContactAdapter adapter;
    /**
     * Read by LetterChangeListener to select the group for a tapped letter.
     */
    ExpandableListView friendList;
    /**
     * This list is shared with the adapter and RefreshListTask, which refills it in place on the
     * main thread.
     * It must not be reassigned after the adapter is built.
     */
    List<FriendList.DataEntity> friends;
    /**
     * Built over the friends list, so refilling that list in place is what changes the rows.
     */
    GroupedContactAdapter friendAdapter;
    /**
     * Kept so LetterChangeListener can find the letter overlay.
     */
    View rootView;

    public FriendFragment() {
    }

    public static FriendFragment newInstance(String param1, String param2) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        friendList = (ExpandableListView) view.findViewById(R.id.phone_list);
        // 层级列表
        friends = new ArrayList<>();
        headerView = View.inflate(AppUtils.getAppContext(), R.layout.expandable_head, null);
        friendList.addHeaderView(headerView);
        // The whole header acts as the search bar's click target.
        headerView.setOnClickListener(new SearchBarClickListener(this));
        friendAdapter = new FriendAdapter(this, friends, friendList, R.layout.contacts_list_friend, headerView, getActivity());
        friendAdapter.refreshViews();

        LetterBar letterBar = (LetterBar) rootView.findViewById(R.id.letterbar);
        // Tapping a letter shows it in an overlay and selects the matching group.
        letterBar.setOnLetterSelectListener(new LetterChangeListener(this));
        loadFriends();
    }

    /**
     * Each call submits a new task, and each load that succeeds posts its own refresh.
     */
    public void loadFriends() {
        ThreadPoolManager.getLargePool().execute(new FriendLoadTask(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onViewCreated runs before onStart, so on the first start while visible the friend list
        // is requested twice.
        if (getUserVisibleHint()) {
            loadFriends();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("FriendFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("FriendFragment");
    }
}
