/*
 * Lets the user pick an exchange item to pay for with gold. initData splits the "Exchange" extra
 * on underscores into phone, gold balance and an optional bound number, then loads goods through
 * ExchangeLoader on the large pool. buildGoodsGrid lays the goods out in rows of three tiles, pads
 * the last row with blank tiles, and gives each real tile an ExchangeItemClickListener with its
 * index. selectGoods stores selectedIndex and recolors the tiles. Submit disables its button and
 * starts GoldExchangeTask only once an item has been chosen.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.base.BaseActivity;
import com.evvano.manager.domain.ShopPay;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {
	List<ShopPay.DataEntity> goods;
	/**
	 * Parts of the extra: [0] phone, [1] gold balance, [2] optional bound number.
	 */
	private String[] exchangeInfo;
	private List<LinearLayout> goodsViews;
	/**
	 * -1 means nothing chosen; any other value is an index into both goods and goodsViews.
	 */
	int selectedIndex = -1;

	@Override
	public int getLayoutId() {
		return R.layout.me_exchange_details;
	}

	@Override
	public void initData() {
		((TextView) findViewByName("title_bar_name")).setText("兑换 话费");
		// 接收参数
		Intent intent = getIntent();
		String text = intent.getStringExtra("Exchange");
		exchangeInfo = text.split("_");
		((TextView) findViewByName("me_exchange_phone")).setText(exchangeInfo[0]);
		((TextView) findViewByName("gold_value")).setText("金币余额：" + exchangeInfo[1]);
		// A two-part extra leaves the mobile label as the layout defines it.
		if (exchangeInfo.length > 2)
			((TextView) findViewByName("mobile")).setText("绑定号码(中国" + exchangeInfo[2] + ")");
		loadGoods();

	}

	private void loadGoods() {
		ThreadPoolManager.getLargePool().execute(new ExchangeLoader(this));
	}

	/**
	 * Needs goods filled first; rows are appended to shop_pay, so calling it twice adds a second
	 * grid.
	 */
	final void buildGoodsGrid() {
		LinearLayout shopPayLayout = (LinearLayout) findViewByName("shop_pay");

		int columns = 3;
		// Ceiling division: 7 goods give 7 / 3 = 2 full rows with left = 1, so lines becomes 3.
		int lines = goods.size() / columns;
		int left = goods.size() % columns;
		if (goods.size() % columns != 0) {
			lines = lines + 1;
		}
		goodsViews = new ArrayList<LinearLayout>();
		for (int i = 0; i < lines; i++) {
			LinearLayout row = new LinearLayout(AppUtils.getAppContext());
			for (int j = 0; j < columns; j++) {
				LinearLayout payPrice = new LinearLayout(AppUtils.getAppContext());
				payPrice.setOrientation(LinearLayout.VERTICAL);

				// Every tile, blank or real, has weight 1 and is 80dp high, so blank tiles keep
				// the last row's real tiles the same width as those above.
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(80), 1);
				payPrice.setLayoutParams(linearParams);

				// 最后一行不足一行时用空白补齐
				if (lines - 1 == i && left != 0 && j > left - 1) {
					row.addView(payPrice);
				} else {
					// Maps row and column to the goods position; row 2, column 0 gives 6. Real
					// tiles go into goodsViews in this same order, so list position equals index.
					final int index = i * columns + j;
					payPrice.setBackgroundDrawable(AppUtils.getResources().getDrawable(R.drawable.me_exchange_select_back));
					// Margins are changed on the params object the tile already holds, so they
					// still take effect after setLayoutParams.
					linearParams.setMargins(10, 10, 10, 0);
					payPrice.setGravity(Gravity.CENTER);
					TextView name = new TextView(AppUtils.getAppContext());
					TextView price = new TextView(AppUtils.getAppContext());
					name.setTextSize(14);
					name.setTextColor(AppUtils.getColor(R.color.call_back));
					name.setText(goods.get(index).goods_name);
					name.setGravity(Gravity.CENTER);
					price.setTextSize(13);
					price.setTextColor(AppUtils.getColor(R.color.call_back));
					price.setText(goods.get(index).goods_gold);
					price.setGravity(Gravity.CENTER);
					payPrice.addView(name);
					payPrice.addView(price);
					row.addView(payPrice);
					goodsViews.add(payPrice);
					// The listener gets the fixed index of this tile, copied into the final local
					// index.
					payPrice.setOnClickListener(new ExchangeItemClickListener(ExchangeActivity.this, index));
				}
			}
			shopPayLayout.addView(row);
		}
	}

	@Override
	public void initListener() {
		findViewByName("finish").setOnClickListener(this);
		findViewByName("submit_gold").setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.finish:
				AppUtils.finishActivity(ExchangeActivity.this);
				break;
			case R.id.submit_gold:
				// The button is disabled before submitting so repeated taps do not queue more
				// tasks; submitExchange turns it back on only when nothing is selected.
				findViewByName("submit_gold").setEnabled(false);
				submitExchange();
				break;

			default:
				break;
		}

	}

	private void submitExchange() {
		if (selectedIndex == -1) {
			ToastUtils.showShort(AppUtils.getAppContext(), "还没有选择金额");
			findViewByName("submit_gold").setEnabled(true);
		} else {
			ThreadPoolManager.getLargePool().execute(new GoldExchangeTask(this));
		}
	}

	/**
	 * Assumes child 0 is the name and child 1 the price, as buildGoodsGrid adds them. The chosen
	 * tile turns white, and every other tile goes back to the call_back color.
	 */
	final void selectGoods(int selectedIndex) {
		this.selectedIndex = selectedIndex;

		// goodsViews holds only real tiles, so i matches the goods index that was passed in.
		for (int i = 0; i < goodsViews.size(); i++) {
			LinearLayout v = goodsViews.get(i);
			if (i == selectedIndex) {
				v.setSelected(true);
				TextView title = (TextView) v.getChildAt(0);
				TextView gold = (TextView) v.getChildAt(1);
				title.setTextColor(AppUtils.getColor(R.color.white));
				gold.setTextColor(AppUtils.getColor(R.color.white));
			} else {
				v.setSelected(false);
				TextView title = (TextView) v.getChildAt(0);
				TextView gold = (TextView) v.getChildAt(1);
				title.setTextColor(AppUtils.getColor(R.color.call_back));
				gold.setTextColor(AppUtils.getColor(R.color.call_back));
			}
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("ExchangeActivity");
		MobclickAgent.onResume(this);
	}

	/** 友盟页面统计 */
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("ExchangeActivity");
		MobclickAgent.onPause(this);
	}

}
