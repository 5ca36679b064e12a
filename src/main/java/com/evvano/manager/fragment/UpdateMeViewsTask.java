/*
 * Main-thread step that fills the profile header from meInfo: the phone number, plus the
 * nickname's first character in the avatar text view.
 */
package com.evvano.manager.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.custom_view.ContactsTextView;

class UpdateMeViewsTask implements Runnable {
    final LoadMeInfoTask task;

    UpdateMeViewsTask(LoadMeInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TextView phone = (TextView) task.fragment.rootView.findViewById(R.id.me_phone_me);
        ContactsTextView textView = (ContactsTextView) task.fragment.rootView.findViewById(R.id.circle_image);
        String name = task.fragment.meInfo.data.nickname;
        phone.setText(task.fragment.meInfo.data.phone);
        // An empty or null nickname shows a fixed placeholder; "Alice" shows "A".
        textView.setText(TextUtils.isEmpty(name) ? "无" : name.substring(0, 1));
    }
}
