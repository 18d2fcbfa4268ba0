/*
 * Shows the player's progressBar2 on the UI thread; it is the counterpart of HideProgressRunnable.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class ShowProgressRunnable implements Runnable
{
  final PlayerActivity player;
  
  ShowProgressRunnable(PlayerActivity player)
  {
    this.player = player;
  }
  
  public final void run()
  {
    AppUtils.setVisibilityIfChanged(this.player.findViewById(R.id.progressBar2), View.VISIBLE);
  }
}
