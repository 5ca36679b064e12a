/*
 * Handles a dialog button click by doing nothing, so that button triggers no action of its own.
 */
package com.evvano.manager.activity;

import android.content.DialogInterface;

  class DialogCancelListener implements DialogInterface.OnClickListener
{
  final FriendDetailActivity activity;

  DialogCancelListener(FriendDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface  dialog ,int  id)
  {
  }
}
