/*
 * String helpers for blank checks, styling a substring as a span, an underlined HTML label from a
 * string resource, and readable byte counts and durations. toHtmlLink reads its text through
 * AppUtils.getString, so it needs the application Context to be set; the other helpers depend only
 * on their arguments. The byte and duration formatters divide integers before any float step, so
 * their results are truncated rather than rounded.
 */
package com.evvano.manager.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

/**
 * 字符串相关的工具类
 */
public class StringUtils {
    public static final String CHARSET_NAME = "utf-8";

    /**
     * 判断给定的字符串是否为空、只含空白或为"null"。
     *
     * @param s 输入字符串
     * @return true为空字符串 fale：非空字符串
     */
    public static boolean isBlank(final String s) {
        // Trims before comparing, so " NULL " also counts as blank.
        return null == s
                || "".equalsIgnoreCase(s.trim())
                || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * True only when every argument is non-blank and equals the one before it, ignoring case. For
     * example, ("a", "A") is true and ("a", " a") is false, since values are not trimmed. With no
     * arguments it returns true.
     */
    public static boolean allSameNonBlank(final String... s) {
        String t = null;
        for (final String u : s) {
            if (isBlank(u)) {
                return false;
            }
            if (null != t && !u.equalsIgnoreCase(t)) {
                return false;
            }
            t = u;
        }
        return true;
    }

    /**
     * 给出指定的字符串区间，设置前景色；textSize不为0时改为设置字号
     */
    public static CharSequence colorSpan(String source, int color, int begin, int end, int textSize) {
        CharSequence result = null;
        if (TextUtils.isEmpty(source)) {
            result = "";
        } else {
            // Only a negative begin and an end past the string's length are clamped; a begin after
            // end is left as given.
            if (begin < 0) {
                begin = 0;
            }
            if (end > source.length()) {
                end = source.length();
            }
            SpannableString tmp = new SpannableString(source);
            result = tmp;
            ForegroundColorSpan foreground = new ForegroundColorSpan(color);
            // A nonzero textSize applies only an AbsoluteSizeSpan in pixels, and the color is not
            // applied in that case.
            if (textSize != 0) {
                tmp.setSpan(new AbsoluteSizeSpan(textSize), begin, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                tmp.setSpan(foreground, begin, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * 将给定的字符串资源转换为带下划线的Html标签。
     *
     * @param labelResId
     */
    public static Spanned toHtmlLink(int labelResId) {
        final StringBuilder builder = new StringBuilder();
        // The link has an empty href, and the label is followed by a space inside the bold tag.
        builder.append("<a href=\"\"><u><b>")
                .append(AppUtils.getString(labelResId))
                .append(" </b></u></a>");

        final String htmlString = builder.toString();
        return Html.fromHtml(htmlString);
    }

    public static String formatBytes(long count) {
        return formatBytes(count, false);
    }

    /**
     * Takes seconds. 3600 gives "1时", 3660 gives "1时1分", 3725 gives "1时2分5秒", 65 gives "1分5秒".
     * With hours but zero minutes and leftover seconds, e.g. 3605, it gives "1时5秒".
     */
    public static String formatDuration(long duration){
        String result;
        if (duration == 0){
            result = "0秒";
        }else {
            int hour = ((int) (duration / 3600));
            if (hour > 0){
                if (duration % 3600 == 0){
                    result = hour + "时";
                }else {
                    // Minutes come from the seconds left after whole hours. For example, 3725
                    // leaves 125, which gives 2.
                    int minute = (int) ((duration - hour * 3600) / 60);
                    if ((duration - hour * 3600) % 60 == 0){
                        result = hour + "时" + minute + "分";
                    }else {
                        if (minute > 0){
                            int second = (int) (duration - (hour * 3600 + minute * 60));
                            result = hour + "时" + minute + "分" + second + "秒";
                        }else {
                            result = hour + "时" + (duration - hour * 3600) + "秒";
                        }
                    }
                }
            }else {
                // Under an hour, 120 gives "2分", 45 gives "45秒", and a negative value such as -65
                // gives "-65秒".
                int minute = (int) (duration / 60);
                if (duration % 60 == 0){
                    result = minute + "分";
                }else {
                    if (minute > 0){
                        int second = (int) (duration - (minute * 60));
                        result = minute + "分" + second + "秒";
                    }else {
                        result = duration + "秒";
                    }
                }
            }
        }
        return result;
    }

    /**
     * For MB values under 100MB, noFloatingPoint true formats with fixed decimals through
     * DecimalFormat, such as "1.50MB". With false, Float's toString can print "1.5MB". The other
     * tiers ignore the flag.
     */
    public static String formatBytes(long count, boolean noFloatingPoint) {
        DecimalFormat twoDecimals = new DecimalFormat("#.00");
        DecimalFormat oneDecimal = new DecimalFormat("#.0");
        // Under 1024 bytes the raw count is shown, such as "512B".
        if (count < 1024)
            return String.valueOf(count + "B");
        if (count < 10240) {
            // Keeps two truncated decimals. For example, 1536 times 100 is 153600, divided by 1024
            // is 150, and divided by 100.0 is 1.5, giving "1.5KB".
            return String.valueOf(count * 100 / 1024 / 100.0F) + "KB";
        }
        if (count < 102400) {
            // Keeps one truncated decimal. For example, 15000 times 10 divided by 1024 is 146,
            // which gives "14.6KB".
            return String.valueOf((count * 10 / 1024 / 10.0F)) + "KB";
        }
        if (count < 1024 * 1024) {
            // From 100KB up to 1023KB, only whole KB are shown.
            return String.valueOf(count / 1024) + "KB";
        }
        if (count < 1024 * 1024 * 10) {
            if (noFloatingPoint){
                // 1572864 bytes gives 150 after the integer steps, then 1.5, which prints as
                // "1.50MB" here.
                return twoDecimals.format(count * 100 / 1024 / 1024 / 100.0F) + "MB";
            }else {
                return String.valueOf(count * 100 / 1024 / 1024 / 100.0F) + "MB";
            }
        }
        // 1024*1024*10*10 is 104857600, which fits in an int, like the 1024^3 bound below.
        if (count < 1024 * 1024 * 10 * 10) {
            if (noFloatingPoint){
                return oneDecimal.format(count * 10 / 1024 / 1024 / 10.0F) + "MB";
            }else {
                return String.valueOf(count * 10 / 1024 / 1024 / 10.0F) + "MB";
            }
        }
        if (count < 1024 * 1024 * 1024) {
            return String.valueOf(count / 1024 / 1024) + "MB";
        }
        // GB values keep two truncated decimals and print through Float's toString.
        return String.valueOf(count * 100 / 1024 / 1024 / 1024 / 100.0F)
                + "GB";
    }

}
