/*
 * Renders fetched activity details onto the OtherDetails screen on the main thread. It fills in
 * the company logo and name, the title with its reward, the date range, the reward and activity
 * rules, the content, and one image view per gallery entry. Image paths in the data are relative,
 * so the server host is prefixed before ImageLoader loads each one.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.image.ImageLoader;
import com.evvano.manager.util.AppUtils;

class ShowOtherDetailsTask implements Runnable {
    final FetchOtherDetailsTask task;

    ShowOtherDetailsTask(FetchOtherDetailsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // FetchOtherDetailsTask posts this task only after checking that the details and their
        // data are non-null.
        com.evvano.manager.domain.OtherDetails.DataEntity data = task.details.details.data;
        ImageLoader.load("http://app.backend.example" + data.company_face, (ImageView) task.details.findViewByName("other_logo"));
        ((TextView) task.details.findViewByName("other_logo_text")).setText(data.company_name);
        ((TextView) ((LinearLayout) task.details.findViewByName("tag_1")).getChildAt(0)).setText(data.title);
        ((TextView) ((LinearLayout) task.details.findViewByName("tag_1")).getChildAt(1)).setText("赠送" + data.reward_money + "金币");
        // Only the part before the first space of each time is shown, so "A B" and "C D" appear as
        // "A~C". The step is skipped when either time is empty.
        if (!TextUtils.isEmpty(data.start_time) && !TextUtils.isEmpty(data.end_time))
            ((TextView) task.details.findViewByName("tag_2")).setText(data.start_time.split(" ")[0] + "~" + data.end_time.split(" ")[0]);
        ((TextView) task.details.findViewByName("tag_3")).setText(data.reward_rule);
        ((TextView) task.details.findViewByName("tag_4")).setText(data.active_rule);
        ((TextView) task.details.findViewByName("tag_6")).setText(data.content);
        LinearLayout root = (LinearLayout) task.details.findViewByName("tag_5");
        // gl_img must be non-null. Each entry becomes an ImageView appended to tag_5 in list
        // order.
        for (int i = 0; i < data.gl_img.size(); i++) {
            Context context = AppUtils.getAppContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first image sits flush, and each later one gets a 15-pixel top margin to space
            // the images apart.
            if (i != 0)
                layoutParams.setMargins(0, 15, 0, 0);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.load("http://app.backend.example" + data.gl_img.get(i), imageView);
            root.addView(imageView);
        }
    }
}
