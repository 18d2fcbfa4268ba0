package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener
{
  final PlayerActivity player;
  
  ExitCancelListener(PlayerActivity player2)
  {
    this.player = player2;
  }
  
  public final void onCancel(DialogInterface paramDialogInterformation)
  {
    player.finish();
  }
}
