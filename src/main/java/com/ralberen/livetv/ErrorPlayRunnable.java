/*
 * Opens the player's retry/cancel dialog with a broken-link message. ErrorListener posts it to the
 * UI thread.
 */
package com.ralberen.livetv;

final class ErrorPlayRunnable implements Runnable
{
    final ErrorListener errorListener;
    ErrorPlayRunnable(ErrorListener errorListener)
    {
      this.errorListener = errorListener;
    }
    
    public final void run()
    {
      this.errorListener.player.showErrorDialog("Could Not Play", "Link might be broken");
    }
}
