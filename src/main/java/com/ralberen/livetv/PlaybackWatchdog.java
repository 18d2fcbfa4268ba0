package com.ralberen.livetv;

import android.widget.VideoView;

public final class PlaybackWatchdog extends Thread
{
  final PlayerActivity activity;
  private VideoView videoView;
  private boolean stopRequested;
  
  public PlaybackWatchdog(PlayerActivity paramActivity, VideoView paramVideoView)
  {
    this.activity = paramActivity;
    this.videoView = paramVideoView;
  }
  
  public final void requestStop()
  {
    this.stopRequested = true;
  }
  
  public final void run()
  {
    try
    {
      while (!this.stopRequested)
      {
        int playPosition = this.videoView.getCurrentPosition();
        if (this.activity.lastPosition == playPosition)
        {
          this.activity.showProgress();
          this.activity.lastPosition = playPosition;
          try
            {
              sleep(1000);
            }
            catch (Exception localException1) {}
        }
        else
        {
          this.activity.hideProgress();
          return;
        }
      }
      return;
    }
    catch (Exception localException2) {}
  }
}
