/*
 * Static helpers over the application Context from MyApplication: resource lookups, dp/sp/px
 * conversion, regex format checks, lookup of views and resource ids by name, activity launches
 * with slide transitions, and a one-button dialog. The methods that take no Context go through
 * getAppContext, so they need MyApplication to have set its context first. The overloads that take
 * a Context use that Context's display metrics instead. Each launch helper calls
 * overridePendingTransition right after startActivity or finish, because that is when the call
 * sets the transition for that change.
 */
package com.evvano.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.evvano.manager.R;
import com.evvano.manager.costants.MyApplication;

import java.io.Serializable;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * 获取全局的Application的Context。
     *
     * @return
     */
    public static Context getAppContext() {
        return MyApplication.getAppContext();
    }

    /**
     * 获取全局的Application的资源Resources对象。
     *
     * @return
     */
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    /**
     * 获取全局的Application的资源字符串。
     *
     * @return
     */
    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int arrayId) {
        return getResources().getStringArray(arrayId);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }


    /**
     * 将dp值转换成px值。
     * 方式：dp * density + 0.5f
     *
     * @param dp
     * @return
     */
    public static int dpToPx(final int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds to the nearest pixel for positive dp. For
        // example, dp 3 at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8. Negative values
        // round toward zero instead.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将px值转换成dp值。
     * 方式: px / density + 0.5f
     *
     * @param px
     * @return
     */
    public static int pxToDp(final int px) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds the same way as dpToPx(int). For example, px 10 at density 3 gives 3.33 + 0.5,
        // which becomes 3.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(Context ctx, float dp) {
        Resources resources = ctx.getResources();
        // applyDimension returns a float and the cast truncates with no rounding, so this can
        // differ from dpToPx(int). For example, dp 3 at density 1.5 gives 4.5, which becomes 4
        // here but 5 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics());
    }

    public static int spToPx(Context ctx, float sp) {
        Resources resources = ctx.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                resources.getDisplayMetrics());
    }

    public static float pxToDp(Context ctx, float px) {
        Resources resources = ctx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Does no rounding, so the result can be fractional dp.
        return px / metrics.density;
    }
    public static float pxToSp(Context ctx, float px) {
        Resources resources = ctx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // scaledDensity includes the user's font scale, so this undoes spToPx.
        return px / metrics.scaledDensity;
    }

    public static boolean validateFormat(String s, int type) {
        /**验证格式*/
        Pattern pattern;

        // Type 0 wants 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. Type 1
        // wants 6 to 20 ASCII letters or digits. Any other type wants exactly 6 digits. The
        // pattern is compiled on every call.
        if (type == 0) {//手机号码
            pattern = Pattern.compile("^1(3|4|5|7|8)\\d{9}$");
        } else if (type == 1) {
            pattern = Pattern.compile("^[0-9a-zA-Z]{6,20}$");
        } else {
            pattern = Pattern.compile("^[0-9]{6}$");//验证码
        }

        return pattern.matcher(s).matches();
    }

    /**
     * 验证固定电话号码
     * @param s
     * @return
     */
    public static boolean isLandlinePhone(String s){
        // Needs a leading 0, a nonzero second digit, then 8 to 10 more digits, so 10 to 12 digits
        // in all with no separators.
        Pattern pattern = Pattern.compile("^0[1-9]\\d{8,10}$");
        return pattern.matcher(s).matches();
    }

    public static boolean isValidNickname(String s){
        // Accepts 1 to 10 characters, each an ASCII letter, a digit or a CJK ideograph in U+4E00
        // to U+9FA5.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5]{1,10}$");
        return pattern.matcher(s).matches();
    }

    public static View findViewByName(Activity activity, String idName, String type) {
        return activity.findViewById(getResourceId(activity, idName, type));
    }

    public static int getResourceId(Context context, String idName, String type) {
        String packageName = context.getPackageName();
        // type is a resource type name such as "id" or "drawable". Only the app's own package is
        // searched, and getIdentifier returns 0 when nothing matches.
        return context.getResources().getIdentifier(idName, type, packageName);
    }

    public static void startNextActivity(Class activityClass,
            Activity activity) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        // The next_* animations mark forward navigation. The current activity is not finished and
        // stays on the back stack.
        activity.overridePendingTransition(R.anim.next_enter_anim, R.anim.next_exit_anim);
    }

    public static void startPreviousActivity(Class activityClass,
            Activity activity) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        // Uses the pre_* animations to look like going back, but it still starts a new activity
        // and does not finish the current one.
        activity.overridePendingTransition(R.anim.pre_enter_anim, R.anim.pre_exit_anim);
    }

    public static void startActivityWithExtra(
            Class activityClass, Activity contextActivity, String extraKey,
            String extraValue) {
        Intent intent = new Intent(contextActivity, activityClass);
        // The receiver reads this value with getStringExtra(extraKey).
        intent.putExtra(extraKey, extraValue);
        contextActivity.startActivity(intent);
        contextActivity.overridePendingTransition(R.anim.next_enter_anim, R.anim.next_exit_anim);
    }

    public static void startActivityWithSerializable(
            Class activityClass, Activity contextActivity, String extraKey, Serializable serializable) {
        Intent intent = new Intent(contextActivity, activityClass);
        Bundle bundle = new Bundle();
        // The object is wrapped in a Bundle and then merged into the intent's extras, so the
        // receiver reads it with getSerializableExtra(extraKey).
        bundle.putSerializable(extraKey, serializable);
        intent.putExtras(bundle);
        contextActivity.startActivity(intent);
        contextActivity.overridePendingTransition(R.anim.next_enter_anim, R.anim.next_exit_anim);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
        // Called after finish so the backward animation replaces the default close transition.
        activity.overridePendingTransition(R.anim.pre_enter_anim, R.anim.pre_exit_anim);
    }


    public static void showConfirmDialog(String message,
                                         String buttonText,
                                         DialogInterface.OnClickListener onClickListener, Activity contextActivity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(contextActivity);
        // The text goes into the dialog title, not the message body, and the only button is the
        // positive one.
        dialog.setTitle(message);
        dialog.setPositiveButton(buttonText, onClickListener);
        dialog.create().show();
    }
}
