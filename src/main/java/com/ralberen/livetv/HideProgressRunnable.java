/*
 * Hides the player's progressBar2 on the UI thread. setVisibilityIfChanged skips the call when the
 * bar is absent or already gone.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class HideProgressRunnable implements Runnable
{
  final PlayerActivity player;
  
  HideProgressRunnable(PlayerActivity player)
  {
    this.player = player;
  }
  
  public final void run()
  {
    AppUtils.setVisibilityIfChanged(this.player.findViewById(R.id.progressBar2), View.GONE);
  }
}
