package com.ralberen.livetv;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.letsfriend.livetv2g.R;

final class RetryClickListener implements DialogInterface.OnClickListener
{
  final PlayerActivity player;
  
  RetryClickListener(PlayerActivity player2)
  {
    this.player = player2;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.player.showProgress();
    VideoView localVideoView = (VideoView)player.findViewById(R.id.player);
    localVideoView.setVideoURI(Uri.parse(this.player.streamUrl));
    localVideoView.start();
  }
}
