/*
 * Background thread that drives the buffering spinner for http streams. It polls the playback
 * position about once a second. While the position equals PlayerActivity.lastPosition the spinner
 * is shown; on the first change the spinner is hidden and the thread ends. PlayerActivity starts
 * it in onCreate and stops it in onStop through requestStop plus interrupt.
 */
package com.ralberen.livetv;

import android.widget.VideoView;

public final class PlaybackWatchdog extends Thread
{
  final PlayerActivity activity;
  private VideoView videoView;
  /**
   * Set by requestStop from another thread and checked before each poll.
   */
  private boolean stopRequested;
  
  public PlaybackWatchdog(PlayerActivity activity, VideoView videoView)
  {
    this.activity = activity;
    this.videoView = videoView;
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
        // lastPosition starts at 0, so a stream still at position 0 keeps the spinner up. Example:
        // 0, 0, then 3200 shows the spinner twice, then hides it and the thread exits.
        if (this.activity.lastPosition == playPosition)
        {
          this.activity.showProgress();
          this.activity.lastPosition = playPosition;
          try
            {
              // An interrupt during the sleep is caught, and the loop then rechecks stopRequested.
              sleep(1000);
            }
            catch (Exception e) {}
        }
        else
        {
          this.activity.hideProgress();
          return;
        }
      }
      return;
    }
    catch (Exception e) {}
  }
}
