package com.evvano.manager.activity;

import android.content.DialogInterface;

  class DialogCancelListener implements DialogInterface.OnClickListener
{
  final FriendDetailActivity activity;

  DialogCancelListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public void onClick(DialogInterface  paramDialogInterface ,int  id)
  {
  }
}
