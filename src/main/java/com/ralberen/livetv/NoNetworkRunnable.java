/*
 * Opens the player's retry dialog with a no-network message. ErrorListener posts it when
 * isNetworkAvailable is false.
 */
package com.ralberen.livetv;

final class NoNetworkRunnable implements Runnable
{
    final ErrorListener errorListener;
    NoNetworkRunnable(ErrorListener errorListener)
    {
      this.errorListener = errorListener;
    }
    
    public final void run()
    {
      this.errorListener.player.showErrorDialog("No Network", "Please check your network and retry");
    }
}
