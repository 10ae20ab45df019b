/*
 * Ties a WebView to a lifecycle. The constructor registers the listener, and the WebView is then
 * resumed, paused and destroyed as the owner passes through those events.
 */
package com.meldelia.levelup.ui.screen.web.view;

import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class WebViewLifecycleListener implements DefaultLifecycleObserver {

    public final WebView webView;

    public WebViewLifecycleListener(LifecycleOwner owner, WebView webView) {
        this.webView = webView;
        // Registration happens inside the constructor, so creating the object is enough to start
        // the forwarding.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        webView.onResume();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // After destroy the WebView must not be used again.
        webView.destroy();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        webView.onPause();
    }
}
