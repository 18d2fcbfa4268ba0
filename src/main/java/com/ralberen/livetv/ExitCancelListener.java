/*
 * Finishes the player activity when its error dialog is cancelled, for example with the back key.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener
{
  final PlayerActivity player;
  
  ExitCancelListener(PlayerActivity player)
  {
    this.player = player;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    player.finish();
  }
}
