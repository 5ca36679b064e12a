/*
 * Shows the bill-details screen. initData sets the title, gives the RecyclerView an animator, a
 * vertical layout and a divider, then creates an empty bills list for BillDetailsAdapter. It adds
 * a loading footer to the adapter and starts loading page "1" through BillListLoader on the large
 * thread pool. The inner holders bind a bill row's time, state and length views and wrap the
 * footer view. The back button finishes the activity, and onResume and onPause report the page to
 * Umeng.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.BillList;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Caches one bill row's time, state and length text views, looked up by id.
	 */
	public class BillViewHolder extends RecyclerView.ViewHolder {
		public TextView timeText;
		public TextView stateText;
		public TextView lengthText;

		public BillViewHolder(View view) {

			super(view);

			timeText = (TextView) view.findViewById(R.id.call_content_time);
			stateText = (TextView) view.findViewById(R.id.call_content_state);
			lengthText = (TextView) view.findViewById(R.id.call_content_lenght);
		}
	}

	/**
	 * Keeps the inflated footer view itself, with no child lookups.
	 */
	public class FooterViewHolder extends RecyclerView.ViewHolder {
		public View footerView;

		public FooterViewHolder(View view) {

			super(view);
			footerView = view;
		}
	}

	/**
	 * Created empty in initData and passed to BillDetailsAdapter.
	 */
	List<BillList.DataEntity> bills;

	HeaderFooterAdapter adapter;

	public int page = 0;

	@Override
	public int getLayoutId() {
		return R.layout.me_bill_details;
	}

	@Override
	public void initData() {
		((TextView) findViewByName("title_bar_name")).setText("帐单明细");
		final RecyclerView billList = (RecyclerView) findViewByName("bill_list");
		billList.setItemAnimator(new DefaultItemAnimator());
		billList.setLayoutManager(new LinearLayoutManager(this));
		billList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		bills = new ArrayList<BillList.DataEntity>();
		adapter = new BillDetailsAdapter(this, bills);
		// The footer is added right after the adapter is created and before the first load is
		// queued.
		adapter.addFooter(R.layout.footer_load_data);
		// The first page is passed as the string "1"; loadBills takes its page as a String, not as
		// the int page field.
		loadBills("1");

	}

	public void loadBills(String page) {
		// Each call queues a new BillListLoader on the large pool, so the work runs off the
		// calling thread and repeated calls queue separate loads.
		ThreadPoolManager.getLargePool().execute(new BillListLoader(this, page));
	}

	@Override
	public void initListener() {
		findViewByName("finish").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.finish:
				AppUtils.finishActivity(BillDetailsActivity.this);
				break;

			default:
				break;
		}

	}

	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("BillDetailsActivity");
		MobclickAgent.onResume(this);
	}

	/** 友盟页面统计 */
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("BillDetailsActivity");
		MobclickAgent.onPause(this);
	}

}
