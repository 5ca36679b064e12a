/*
 * Confirms removal of a friend: a click on this dialog button calls
 * FriendDetailActivity.deleteFriend, whatever button index is passed.
 */
package com.evvano.manager.activity;

import android.content.DialogInterface;

 class FriendDeleteConfirmListener implements DialogInterface.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDeleteConfirmListener(FriendDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.deleteFriend();
  }
}
