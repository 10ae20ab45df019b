package com.meldelia.levelup.ui.screen.web.view;

import android.webkit.WebView;

import z0.q.d;
import z0.q.n;

/**
 * Ties a WebView to a lifecycle owner; registers itself on construction.
 */
public final class WebViewLifecycleListener implements d {

    public final WebView webView;

    public WebViewLifecycleListener(n owner, WebView webView) {
        this.webView = webView;
        owner.getLifecycle().a(this);
    }

    @Override
    public void a(n owner) {
        webView.onResume();
    }

    @Override
    public void b(n owner) {
        // Destroys the WebView once the owner is destroyed; it must not be used after.
        webView.destroy();
    }

    @Override
    public void d(n owner) {
        webView.onPause();
    }
}
