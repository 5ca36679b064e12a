/*
 * Lists new friends in a RecyclerView. initData sets a default item animator, a vertical linear
 * layout and dividers, then builds ten contacts and hands them to a NewFriendAdapter.
 * FriendViewHolder holds the avatar, name and state button of one row.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.ContactsTextView;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.ContactsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewFirendActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_new;
    }


    /**
     * 初始化数据方法
     */

    @Override
    public void initData() {
        super.initData();
        RecyclerView addRecycler = (RecyclerView) findViewByName("add_contacts");
        addRecycler.setItemAnimator(new DefaultItemAnimator());
        addRecycler.setLayoutManager(new LinearLayoutManager(this));
        // VERTICAL matches the LinearLayoutManager's default vertical orientation, so the dividers
        // fall between stacked rows.
        addRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        List<ContactsInfo> list = new ArrayList<>();
        // Ten rows, with the index appended to each field; i = 3 gives the name "李四3", the phone
        // "1888883" and the third value "20133".
        for (int i = 0; i <10 ; i++) {
            list.add(new ContactsInfo("李四"+i,"188888"+i,"2013"+i));
        }
        // The same list object is passed as both the second and the third argument.
        NewFriendAdapter addAdapter = new NewFriendAdapter(this,list,list);
        addRecycler.setAdapter(addAdapter);
    }


    /**
     * 初始化监听器方法
     */

    @Override
    public void initListener() {
        super.initListener();

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewFirendActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewFirendActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up the three row views once, when the holder is made, so binding a recycled row only
     * sets values.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder{

        public ContactsTextView circleImage;
        public TextView friendName;
        public Button friendState;

        public FriendViewHolder(View itemView) {
            super(itemView);
            circleImage = (ContactsTextView) itemView.findViewById(R.id.circle_image);
            friendName = (TextView) itemView.findViewById(R.id.friend_name);
            friendState = (Button) itemView.findViewById(R.id.friend_state);
        }
    }
}
