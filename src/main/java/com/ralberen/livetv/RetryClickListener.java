/*
 * Retry button: dismisses the dialog, shows the spinner, then reloads and starts streamUrl. Unlike
 * onResume, it does not check the network first; a new failure comes back through ErrorListener.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.letsfriend.livetv2g.R;

final class RetryClickListener implements DialogInterface.OnClickListener
{
  final PlayerActivity player;
  
  RetryClickListener(PlayerActivity player)
  {
    this.player = player;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.player.showProgress();
    VideoView videoView = (VideoView)player.findViewById(R.id.player);
    videoView.setVideoURI(Uri.parse(this.player.streamUrl));
    videoView.start();
  }
}
