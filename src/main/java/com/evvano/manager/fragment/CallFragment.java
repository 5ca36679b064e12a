/*
 * Dial-pad screen that lists call history and dials numbers. CallLoadTask reads the device call
 * log on a pool thread and falls back to a server list when the log is empty. CallListUpdateTask
 * then builds the adapter on the main thread. Every key in the keypad reports to onClick: digit
 * keys append their label, while the paste, dial and backspace keys are told apart by id.
 * toggleKeyboard starts an animation that shows or hides the pad, and KeyboardAnimationListener
 * applies the final visibility when it ends. The package-visible fields are the state these helper
 * classes read and write.
 */
package com.evvano.manager.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.activity.CallOutActivity;
import com.evvano.manager.activity.MainActivity;
import com.evvano.manager.adapter.ContactListAdapter;
import com.evvano.manager.custom_view.DividerItemDecoration;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.threading.ThreadPoolManager;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.LogUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：通话fragment
 */
public class CallFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String firstParam;
    private String secondParam;
    /**
     * Device call log, newest first. CallLoadTask fills it off the main thread. It is null when
     * the permission is missing or the query returns no cursor.
     */
    List<RecordEntity> records;
    /**
     * Server list, used only when records is null or empty. It keeps its previous value when the
     * request fails.
     */
    List<CallList.DataEntity> contacts;
    private EditText numberInput;
    LinearLayout keyboardLayout;
    RecyclerView recyclerView;
    /**
     * A new adapter is built on every load. Both item click listeners read their entries from it,
     * by position.
     */
    ContactListAdapter adapter;
    /**
     * Pad visibility captured when a toggle starts. KeyboardAnimationListener reads it at the end
     * of the animation to choose the opposite state.
     */
    int keyboardVisibility;
    /**
     * True while a toggle animation runs. toggleKeyboard ignores calls until
     * KeyboardAnimationListener clears it.
     */
    boolean animating;

    public CallFragment() {
    }

    public static CallFragment newInstance(String param1, String param2) {
        CallFragment fragment = new CallFragment();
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

        return inflater.inflate(R.layout.fragment_call, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before initList, which configures this view and starts the first load.
        recyclerView = (RecyclerView) view.findViewById(R.id.phone_list);
        initList();
        keyboardLayout = (LinearLayout) view.findViewById(R.id.keyborad_fragment);
        numberInput = (EditText) view.findViewById(R.id.input_number);

        // Every child of every keypad row gets this fragment as its listener, so onClick has to
        // tell the keys apart by view type and id.
        for (int i = 0; i < keyboardLayout.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) keyboardLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(this);
            }
        }
        // A long press on key_14 clears the whole input, unlike its click, which deletes one
        // character.
        view.findViewById(R.id.key_14).setOnLongClickListener(this);

        // Assumes the host is MainActivity. Resets the "button1" tab icon to the drawable used
        // while the pad is shown.
        TextView callTab = (TextView) ((MainActivity) getActivity()).findViewInActivity(getActivity(), "button1");
        callTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabar_select_drawable_1, 0, 0);
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnScrollListener(new CallScrollListener(this));
        loadRecords();
    }

    /**
     * Each call submits a new task, and each task replaces the adapter when it finishes.
     */
    private void loadRecords() {
        ThreadPoolManager.getLargePool().execute(new CallLoadTask(this));
    }

    public void toggleKeyboard() {
        if (!animating) {
            animating = true;
            Animation anim;
            TextView callTab = (TextView) ((MainActivity) getActivity()).findViewInActivity(getActivity(), "button1");
            // Read before the animation starts, because the real visibility change happens only in
            // onAnimationEnd. Example: pad VISIBLE → exit animation and keyboard-style tab icon →
            // GONE at the end.
            keyboardVisibility = keyboardLayout.getVisibility();
            if (keyboardVisibility == View.VISIBLE) {
                anim = AnimationUtils.loadAnimation(AppUtils.getAppContext(), R.anim.popup_exit);
                keyboardLayout.startAnimation(anim);
                callTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabar_select_drawable_1_keyborad, 0, 0);
            } else {
                anim = AnimationUtils.loadAnimation(AppUtils.getAppContext(), R.anim.popup_enter);
                keyboardLayout.startAnimation(anim);
                callTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabar_select_drawable_1, 0, 0);
            }
            if (anim != null) {
                anim.setAnimationListener(new KeyboardAnimationListener(this));
            }
        }
    }

    /**
     * 键盘点击事件回调
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Digit keys are LinearLayouts whose first child is a TextView holding the label. Example:
        // input "13" plus key "5" gives "135". The input field is shown on any key press.
        if (v instanceof LinearLayout) {
            numberInput.setVisibility(View.VISIBLE);
            TextView textView = (TextView) ((LinearLayout) v).getChildAt(0);
            String key = textView.getText().toString().trim();
            String oldNumber = numberInput.getText().toString().trim();
            //将新输入的号码赋值
            numberInput.setText(oldNumber + key);
        } else {
            switch (v.getId()) {
                case R.id.key_12:
                    // Paste replaces the whole input instead of appending to it. An empty
                    // clipboard only shows a toast.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence text = clipboard.getText();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShort(getActivity(), "粘贴板无内容");
                    } else {
                        numberInput.setVisibility(View.VISIBLE);
                        numberInput.setText(text);
                    }
                    break;
                case R.id.key_13:
                    String phone = numberInput.getText().toString().trim();
                    // The number is accepted as a landline or when validateFormat with mode 0
                    // passes. The extra sent is "陌生人_" followed by the number, e.g. "陌生人_123".
                    if (AppUtils.isLandlinePhone(phone) || AppUtils.validateFormat(phone, 0)) {
                        Intent intent = new Intent(getActivity(), CallOutActivity.class);
                        intent.putExtra("call", "陌生人_" + phone);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtils.showShort(AppUtils.getAppContext(), "号码为空，或格式不正确");
                    }
                    break;
                //删除最后一位号码的按钮
                case R.id.key_14:
                    // Backspace acts only while the input is shown. It drops the last character,
                    // e.g. "135" → "13", and hides the field once it is empty.
                    if (numberInput.getVisibility() == View.VISIBLE) {
                        String oldNumber = numberInput.getText().toString().trim();
                        String newNumber = TextUtils.isEmpty(oldNumber) ? "" : oldNumber.substring(0, oldNumber.length() - 1);
                        numberInput.setText(newNumber);
                        if (TextUtils.isEmpty(newNumber)) {
                            numberInput.setVisibility(View.GONE);
                        }
                    }
                    break;
                default: break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        numberInput.setText("");
        numberInput.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user-visible hint is true unless a pager changes it. onViewCreated runs before
        // onStart, so on the first start the records load twice: once from initList and once here.
        if (getUserVisibleHint()) {
            loadRecords();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            LogUtils.debug("frag", "执行了setUserVisibleHint");
        }
    }

    /**
     * Runs on the caller's thread; CallLoadTask calls it from the pool. Returns null without
     * READ_CALL_LOG permission or when the query gives no cursor. Otherwise it returns a list,
     * possibly empty, in the order "date desc" (newest first).
     */
    final List<RecordEntity> queryCallLog() {
        Cursor cursor = null;
        List<RecordEntity> callLog = null;
        ContentResolver resolver = getActivity().getContentResolver();
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug("messager", "没有读取通话记录权限");
                // Returning inside the try still runs the finally block, where cursor is still
                // null and is skipped.
                return null;
            }
            cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, "date desc");
            if (cursor == null) {
                return null;
            }
            callLog = new ArrayList<>();
            while (cursor.moveToNext()) {
                RecordEntity record = new RecordEntity();
                // Column indexes are looked up by name on every row, and each row becomes one
                // RecordEntity.
                record.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));    // 名字
                record.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));    // 号码
                record.type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));   // 类型
                record.lDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));   // 时间
                record.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));    // 通话时间
                record._new = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW)); // 是否为新记录
                callLog.add(record);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return callLog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with the calls in onPause.
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("CallFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("CallFragment");
    }
}
