/*
 * Shows the notice list, titled 公告信息. initData hands a NoticeLoader, holding this activity, to the
 * large thread pool. HelpAdapter reads the results from helpList and draws one row per entry, with
 * a title and an indented body. Until helpList is filled, the adapter reports no rows. The finish
 * button closes the screen, and onResume and onPause bracket the visit for the analytics agent.
 */
package com.evvano.manager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.domain.HelpCentre;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HelpCentreActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read by HelpAdapter; a null value counts as no rows.
     */
    List<HelpCentre.DataEntity> helpList;

    @Override
    public int getLayoutId() {
        return R.layout.help_centre_activity;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("公告信息");
        loadHelpData();

    }

    HelpAdapter adapter;
    /**
     * 加载列表数据
     */
    private void loadHelpData() {
        // Runs off the main thread: initData returns at once, and the list stays empty until the
        // data is in.
        ThreadPoolManager.getLargePool().execute(new NoticeLoader(this));
    }



    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        findViewByName("finish").setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VerifyLogin");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VerifyLogin");
        MobclickAgent.onPause(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finish:
                AppUtils.finishActivity(this);
                break;

        }
    }

    class HelpAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Gives the size when there is at least one entry and 0 for null or empty, so getView
            // is only asked for positions that exist.
            if (helpList != null && helpList.size() >= 1){
                return helpList.size();
            }else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null ){
                viewHolder = new ViewHolder();
                // Inflated against the parent for its layout params but not attached (false),
                // because the list view attaches returned rows itself; the holder in the tag lets
                // recycled rows skip the lookups.
                convertView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.help_list_item,parent,false);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_list);
                viewHolder.infoView = (TextView) convertView.findViewById(R.id.info_list);

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            HelpCentre.DataEntity model = helpList.get(position);

            viewHolder.titleView.setText(model.title);
            // The body is shown with four leading spaces; info "abc" shows as "    abc".
            viewHolder.infoView.setText("    "+model.info);

            return convertView;
        }

        class ViewHolder{
            public TextView titleView;
            public TextView infoView;

        }
    }
}
