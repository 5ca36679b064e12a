/*
 * Shows contacts grouped in an expandable list, with a header row and a letter bar beside it.
 * initView finds the list and adds the inflated header. It then builds a fixed list of 28 entries
 * and hands it, with the list, row layout and header, to a GroupContactAdapter before asking the
 * adapter to refresh. initListener wires the letter bar to a listener that holds this activity, so
 * both the adapter and the listener work on the same screen.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.LetterBar;
import com.evvano.manager.domain.ContactsInfo;
import com.evvano.manager.util.AppUtils;

import java.util.ArrayList;

public class GroupContacts extends BaseActivity {
    ExpandableListView contactsList;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        contactsList = (ExpandableListView) findViewById(R.id.phone_list);
        // The header is inflated without a parent and added before bindContacts runs, so the
        // adapter receives a view that is already in the list.
        View headView = View.inflate(AppUtils.getAppContext(),R.layout.expandable_head,null);
        contactsList.addHeaderView(headView);
        bindContacts(headView);
    }

    /**
     * 构造列表
     */

    private void bindContacts(View headView){
        // Every entry shares the same second and third values and only the name differs, running
        // from Chinese names through single Latin letters to a row of symbols and a lowercase
        // word.
        ArrayList<ContactsInfo> list = new ArrayList<>();
        list.add(new ContactsInfo("张三","13265","2016"));
        list.add(new ContactsInfo("安庆","13265","2016"));
        list.add(new ContactsInfo("北京","13265","2016"));
        list.add(new ContactsInfo("成都","13265","2016"));
        list.add(new ContactsInfo("地方","13265","2016"));
        list.add(new ContactsInfo("饿了","13265","2016"));
        list.add(new ContactsInfo("防火","13265","2016"));
        list.add(new ContactsInfo("广州","13265","2016"));
        list.add(new ContactsInfo("华南","13265","2016"));
        list.add(new ContactsInfo("I","13265","2016"));
        list.add(new ContactsInfo("荆州","13265","2016"));
        list.add(new ContactsInfo("开南","13265","2016"));
        list.add(new ContactsInfo("罗湖","13265","2016"));
        list.add(new ContactsInfo("门放","13265","2016"));
        list.add(new ContactsInfo("呢悄","13265","2016"));
        list.add(new ContactsInfo("哦为","13265","2016"));
        list.add(new ContactsInfo("拼音","13265","2016"));
        list.add(new ContactsInfo("情情","13265","2016"));
        list.add(new ContactsInfo("热","13265","2016"));
        list.add(new ContactsInfo("三本","13265","2016"));
        list.add(new ContactsInfo("太平","13265","2016"));
        list.add(new ContactsInfo("U","13265","2016"));
        list.add(new ContactsInfo("V","13265","2016"));
        list.add(new ContactsInfo("网网","13265","2016"));
        list.add(new ContactsInfo("星星","13265","2016"));
        list.add(new ContactsInfo("艺节","13265","2016"));
        list.add(new ContactsInfo("***","13265","2016"));
        list.add(new ContactsInfo("abc","13265","2016"));

        // The activity goes in as both the first and the last argument, and the adapter also gets
        // the list view and the header it works on.
        GroupContactAdapter contactAdapter = new GroupContactAdapter(this,list,contactsList,R.layout.contacts_list,headView,this);
        contactAdapter.refreshViews();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        // The letter bar's listener is given this activity.
        LetterBar letterBar = (LetterBar) findViewById(R.id.letterbar);
        letterBar.setOnLetterSelectListener(new LetterBarListener(this));
    }

}
