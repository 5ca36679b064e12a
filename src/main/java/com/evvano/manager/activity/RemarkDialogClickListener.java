/*
 * Handles the two buttons of the remark-name dialog on FriendDetailActivity: set starts a
 * RemarkNameUpdateTask on the large pool, and cancel only closes the dialog.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evvano.manager.R;
import com.evvano.manager.threading.ThreadPoolManager;

  class RemarkDialogClickListener  implements View.OnClickListener
{
  final FriendDetailActivity activity;
  final EditText input;

  RemarkDialogClickListener(FriendDetailActivity activity, EditText input){
    this.activity = activity;
    this.input = input;
  }

  @Override
  public void onClick(View v)
  {
    // Clicks from other views fall through the switch and do nothing.
    switch (v.getId())
    {
    case R.id.bt_dialog_set:
      String name = input.getText().toString().trim();
      // A blank or whitespace-only name sends nothing, but the dialog still closes.
      if (!TextUtils.isEmpty(name)) {
        ThreadPoolManager.getLargePool().execute(new RemarkNameUpdateTask(this,name));
      }
      this.activity.dialog.dismiss();
      break;
    case R.id.bt_dialog_cancle:
      this.activity.dialog.dismiss();
      break;
    }
  }
}
