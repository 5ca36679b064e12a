/*
 * Base screen that fixes the startup sequence for every subclass: it locks the screen to portrait,
 * inflates the layout id returned by getLayoutId, then calls initView, initData and initListener
 * in that order. Subclasses override only the hooks they need, since the defaults do nothing. The
 * helpers find views by their resource name as a string instead of an R.id constant, resolving the
 * name against the app's package at runtime.
 */
package com.evvano.manager.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before initView runs, so that view lookups in the hooks find the
        // inflated views.
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    private int getResourceId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    /**
     * 获取布局Layout的ID
     *
     * @return 布局的id，R.layout.xxx
     */
    public abstract int getLayoutId();

    public View findViewByName(String idName) {
        return findViewById(getResourceId(this, idName, "id"));
    }

    /**
     * Resolves the name in the given activity's package and searches that activity's view tree, so
     * a fragment can reach views owned by its host.
     */
    public View findViewInActivity(Activity activity, String idName) {
        return activity.findViewById(getResourceId(activity, idName, "id"));
    }

    //===================== TextView ================================

    public String getTextViewText(String idName) {
        TextView textView = (TextView) findViewByName(idName);
        return textView.getText().toString().trim();
    }

    public void setTextViewText(String idName, String content) {
        TextView textView = (TextView) findViewByName(idName);
        textView.setText(content);
    }

    //===================== EditText ================================

    public String getEditTextText(String idName) {
        EditText editText = (EditText) findViewByName(idName);
        return editText.getText().toString().trim();
    }

    public void setEditTextText(String idName, String text) {
        EditText editText = (EditText) findViewByName(idName);
        editText.setText(text);
    }
}
