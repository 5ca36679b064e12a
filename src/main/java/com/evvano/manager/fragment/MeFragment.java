/*
 * Profile tab that shows the user's phone, nickname initial, gold count and call balance, and
 * routes taps to related screens. Each load runs as a task on the large thread pool. The task
 * writes its response into this fragment's fields and posts a follow-up Runnable to the main
 * handler, which fills the views. Loads start only after rootView, goldText and callText are
 * looked up. meInfo and goldInfo are shared between those pool threads and the click handler,
 * which acts on them only once they hold successful data.
 */
package com.evvano.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.activity.BillDetailsActivity;
import com.evvano.manager.activity.ExchangeActivity;
import com.evvano.manager.activity.GetExchangeCode;
import com.evvano.manager.activity.Help2CentreActivity;
import com.evvano.manager.activity.HelpCentreActivity;
import com.evvano.manager.activity.InviteFriend;
import com.evvano.manager.activity.MeDetailActivity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.domain.MeInfo;
import com.evvano.manager.domain.Status;
import com.evvano.manager.util.ActivityStack;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.LogUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    //个人信息
    MeInfo meInfo;
    //金币
    Status goldInfo;
    /**
     * Root of the inflated layout, kept so the main-thread update task can look up the phone and
     * avatar views.
     */
    View rootView;
    //金币数
    TextView goldText;
    //余额
    TextView callText;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        view.findViewById(R.id.me_details).setOnClickListener(this);//个人中心
        view.findViewById(R.id.gold_number).setOnClickListener(this);//金币
        view.findViewById(R.id.me_select_time).setOnClickListener(this);//余额
        view.findViewById(R.id.gode_result).setOnClickListener(this);//刷新金币
        view.findViewById(R.id.wode_tel).setOnClickListener(this);//兑换
        view.findViewById(R.id.wode_code).setOnClickListener(this);//兑换码
        view.findViewById(R.id.wode_rechange).setOnClickListener(this);//充值
        view.findViewById(R.id.wode_friends).setOnClickListener(this);//邀请好友
        view.findViewById(R.id.wode_system).setOnClickListener(this);//帮助中心
        view.findViewById(R.id.wode_help).setOnClickListener(this);//帮助
        // gode_result is both the gold label and its refresh button, and me_select_time is both
        // the balance label and its refresh button, so a tap on either number reloads it.
        goldText = (TextView) view.findViewById(R.id.gode_result);
        callText = (TextView) view.findViewById(R.id.me_select_time);
        //个人信息
        loadMeInfo();
        //加载金币
        loadGolds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_details://个人中心
                // Details open only after a successful profile load; a null activity is logged,
                // but the call still goes ahead.
                if (meInfo != null && meInfo.status == 1) {
                    if (getActivity() == null)
                        LogUtils.error("error", "getActivity为空");
                    // The hosting activity is registered under the key "main" before the details
                    // screen starts with the whole profile as a serializable extra.
                    ActivityStack.add("main",getActivity());
                    AppUtils.startActivityWithSerializable(MeDetailActivity.class, getActivity(), "user", meInfo);
                }
                break;
            case R.id.gode_result://刷新金币
                loadGolds();
                break;
            case R.id.me_select_time://刷新余额
                loadCalls();
                break;
            case R.id.wode_tel://兑换
                // Needs a successful profile and non-null gold data. The extra joins phone, gold
                // count and phone_service with underscores, so phone 123, gold 50 and service x
                // give "123_50_x".
                if (meInfo != null && meInfo.status == 1 && meInfo.data != null && goldInfo != null && goldInfo.data != null) {
                    AppUtils.startActivityWithExtra(ExchangeActivity.class,getActivity(),"Exchange",
                            meInfo.data.phone + "_" + goldInfo.data +"_"+meInfo.data.phone_service);
                } else {
                    ToastUtils.showShort(AppUtils.getAppContext(), "没有数据");
                }
                break;
            case R.id.wode_code://输入兑换码
                AppUtils.startNextActivity(GetExchangeCode.class, getActivity());
                break;
            case R.id.wode_rechange://充值通话时间
                AppUtils.startNextActivity(BillDetailsActivity.class, getActivity());
                break;
            case R.id.wode_friends://邀请好友
                AppUtils.startNextActivity(InviteFriend.class, getActivity());
                break;
            case R.id.wode_system://帮助中心
                AppUtils.startNextActivity(HelpCentreActivity.class, getActivity());
                break;
            case R.id.wode_help://帮助
                AppUtils.startNextActivity(Help2CentreActivity.class, getActivity());
                break;
        }
    }

    /**
     * 获取个人信息
     */
    private void loadMeInfo() {
        ThreadPoolManager.getLargePool().execute(new LoadMeInfoTask(this));
    }

    /**
     * 获取我的金币
     */
    private void loadGolds() {
        // Each call submits a new task, so repeated taps can run several requests at once, and
        // whichever finishes last sets goldInfo.
        ThreadPoolManager.getLargePool().execute(new LoadGoldsTask(this));
    }

    /**
     * 加载我的余额
     */
    private void loadCalls() {
        // Called only from the balance label's tap.
        ThreadPoolManager.getLargePool().execute(new LoadCallsTask(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads profile and gold each time the fragment starts while its user-visible hint is
        // set.
        if (getUserVisibleHint()) {
            loadMeInfo();
            loadGolds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics timing is paired: onResume starts it and onPause ends it under the same page
        // name.
        MobclickAgent.onResume(getActivity());          //统计时长
        MobclickAgent.onPageStart("MeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MeFragment");
    }

}
