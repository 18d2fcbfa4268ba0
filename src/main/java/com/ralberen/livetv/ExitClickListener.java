/*
 * Cancel button of the player's error dialog. It dismisses the dialog, hides the spinner and then
 * finishes the player activity.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
  final PlayerActivity player;
  
  ExitClickListener(PlayerActivity player)
  {
    this.player = player;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.player.hideProgress();
    player.finish();
  }
}
