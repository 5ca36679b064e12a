/*
 * Shows the help centre. initData titles the bar and hands a HelpCentreLoader, holding this
 * activity, to the large thread pool, so the fetch runs off the main thread. Help2Adapter reads
 * the entries in helpList and draws one row per entry, with a title and a body. Until helpList is
 * filled, the adapter reports zero rows. The finish button closes the screen, and onResume and
 * onPause bracket the visit for the analytics agent.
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

public class Help2CentreActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Null until filled; the adapter treats null the same as an empty list.
     */
    List<HelpCentre.DataEntity> helpList;

    @Override
    public int getLayoutId() {
        return R.layout.help_centre2_activity;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        TextView title = (TextView) findViewByName("title_bar_name");
        title.setText("帮助中心");
        loadHelpData();

    }

    Help2Adapter adapter;
    /**
     * 加载帮助中心数据
     */
    private void loadHelpData() {
        // Only queues the load and returns, so initData finishes before any help data exists.
        ThreadPoolManager.getLargePool().execute(new HelpCentreLoader(this));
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

    class Help2Adapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Null or empty both give 0, so the list shows nothing instead of failing before data
            // arrives; three entries give 3.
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
            // A row is inflated only when there is no recycled one; its two text views are found
            // once and kept in the tag, so later reuse skips the lookups.
            if (convertView == null ){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.help_list_item,parent,false);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_list);
                viewHolder.infoView = (TextView) convertView.findViewById(R.id.info_list);

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            HelpCentre.DataEntity model = helpList.get(position);

            viewHolder.titleView.setText(model.title);
            // Four leading spaces indent the first line of the body text.
            viewHolder.infoView.setText("    "+model.info);

            return convertView;
        }

        class ViewHolder{
            public TextView titleView;
            public TextView infoView;

        }
    }
}
