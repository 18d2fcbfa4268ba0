/*
 * WebView client for the FlashPlayer screen that keeps page loads inside the WebView and reports
 * load state to the player: showProgress when a page starts, hideProgress when it finishes, and
 * showLoadError after a failed load. The literal URL "about:black" serves as a placeholder page
 * loaded after an error; it is kept from the superclass history, start and finish handling. Most
 * other overrides only forward to WebViewClient.
 */
package com.ralberen.livetv;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FlashPlayerWebViewClient extends WebViewClient {

    final FlashPlayer player;

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Only URLs other than "about:black" are passed on to the default visited-history
        // handling.
        if (!url.equalsIgnoreCase("about:black"))
            super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend,
                                         Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!url.equalsIgnoreCase("about:black"))
            super.onPageFinished(view, url);
        else {
            if (!url.equalsIgnoreCase("about:black"))
                view.loadUrl("about:black");
        }
        // Runs for every URL, including "about:black", so the progress indicator is hidden after
        // the placeholder load too.
        this.player.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!url.equalsIgnoreCase("about:black"))
            super.onPageStarted(view, url, favicon);
        else {
            if (!url.equalsIgnoreCase("about:black"))
                view.loadUrl("about:black");
        }
        // Called for every page start, including the placeholder, so each load gets a showProgress
        // matched by a later hideProgress.
        this.player.showProgress();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading "about:black" replaces whatever the failed load left in the view, and that load
        // fires onPageStarted and onPageFinished again before the player's error is shown.
        view.loadUrl("about:black");
        this.player.showLoadError();
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                                String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every other URL is loaded in this same WebView and true is returned, so links stay in
        // the player; for "about:black" true is also returned and the WebView does not load it
        // here.
        if (!url.equalsIgnoreCase("about:black")) {
            view.loadUrl(url);
        } else if (!url.equalsIgnoreCase("about:black")) {
            return false;
        }
        return true;
    }

    FlashPlayerWebViewClient(final FlashPlayer player) {
        super();
        this.player = player;
    }
}
