package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
  final PlayerActivity player;
  
  ExitClickListener(PlayerActivity player2)
  {
    this.player = player2;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.player.hideProgress();
    player.finish();
  }
}
