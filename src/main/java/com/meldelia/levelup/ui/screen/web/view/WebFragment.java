/*
 * Shows a web page inside the app. onCreate takes the URL from saved state when it is there, and
 * otherwise from the WebScreen argument. onSaveInstanceState writes the URL back so it survives
 * recreation. onViewCreated reads that argument again to set the title, toolbar visibility and
 * WebView settings. It then ties the WebView to the view lifecycle, installs loading clients that
 * drive a loading view, and loads the URL. A missing argument at any step throws the exception
 * built by FragmentKeys.missingKeyException. openInBrowser hands a link to an outside app.
 */
package com.meldelia.levelup.ui.screen.web.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.common.sdk.ui.screen.Screen;
import com.meldelia.levelup.navigation.fragment.FragmentKeys;
import app.main.core.model.screen.WebScreen;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.main.core.ui.screen.web.client.LoadingChromeClient;
import app.main.core.ui.screen.web.client.LoadingWebViewClient;
import app.main.core.ui.text.Texts;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.lifecycle.LifecycleOwner;

public final class WebFragment extends Fragment {

    /**
     * Bundle key under which the URL is saved and restored.
     */
    public static final String URL_KEY = FragmentKeyUtils.getStateKey(WebFragment.class, "url");

    /**
     * Set in onCreate, which runs before onViewCreated reads it for loading.
     */
    public String url;

    public static final void openInBrowser(WebFragment webFragment, String url) {
        Intent withUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only these two exceptions are swallowed. Any other exception from startActivity still
        // propagates.
        try {
            webFragment.startActivity(withUrl);
        } catch (ActivityNotFoundException | SecurityException ignored) {
            // No app may open the link; it is dropped silently.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String savedUrl;
        super.onCreate(savedInstanceState);
        // A saved URL takes priority, so the WebScreen argument is not read on recreation when one
        // was saved.
        if (savedInstanceState != null && (savedUrl = savedInstanceState.getString(URL_KEY)) != null) {
            this.url = savedUrl;
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument is read as a Screen, then cast to WebScreen. Any other Screen type
            // fails with a ClassCastException.
            Screen parcelable = (Screen) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
            if (parcelable != null) {
                this.url = ((WebScreen) parcelable).url;
                return;
            }
            // An arguments bundle without the screen and an absent bundle both end in the same
            // exception.
            throw FragmentKeys.missingKeyException(WebScreen.class);
        }
        throw FragmentKeys.missingKeyException(WebScreen.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(Layout.fragment_webview, viewGroup, false);
        // The whole web layout is rendered in software rather than on a hardware layer.
        inflate.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written under URL_KEY so that onCreate can restore it before looking at the arguments.
        bundle.putString(URL_KEY, this.url);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Screen parcelable = (Screen) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
            if (parcelable != null) {
                WebScreen screen = (WebScreen) parcelable;
                // getView() returns the view just created in onCreateView, the same one passed in
                // here.
                Toolbar toolbar = (Toolbar) FragmentKeyUtils.getRequiredView(getView(), Id.toolbar);
                FragmentKeyUtils.setToolbarTitle(this, 0, Texts.of(screen.title), 1);
                // When showToolbar is false, GONE hides the toolbar without keeping any space for
                // it.
                toolbar.setVisibility(screen.showToolbar ? View.VISIBLE : View.GONE);
                View loadingView = FragmentKeyUtils.getRequiredView(getView(), Id.loading);
                WebView webView = (WebView) FragmentKeyUtils.getRequiredView(getView(), Id.web_view);
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // The listener registers itself with the view lifecycle in its constructor, so no
                // reference to it needs to be kept.
                new WebViewLifecycleListener(viewLifecycleOwner, webView);
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    Screen parcelable2 = (Screen) arguments2.getParcelable(FragmentKeys.ARGUMENT_KEY);
                    if (parcelable2 != null) {
                        WebScreen screen2 = (WebScreen) parcelable2;
                        WebSettings settings = webView.getSettings();
                        // JavaScript is on only when the screen asks for it. DOM storage is always
                        // on.
                        settings.setJavaScriptEnabled(screen2.javaScriptEnabled);
                        settings.setDomStorageEnabled(true);
                        // As in the app's other web view: http images and media still load
                        // inside https pages, http scripts and frames do not.
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        // Cookies from third-party sites are accepted for this WebView.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                        // Colour 0 is fully transparent, so whatever lies behind the WebView shows
                        // through while a page loads.
                        webView.setBackgroundColor(0);
                        // Both clients share the loading view. The chrome client also receives
                        // this fragment.
                        webView.setWebChromeClient(new LoadingChromeClient(this, loadingView));
                        Bundle arguments3 = getArguments();
                        if (arguments3 != null) {
                            Screen parcelable3 = (Screen) arguments3.getParcelable(FragmentKeys.ARGUMENT_KEY);
                            if (parcelable3 != null) {
                                WebScreen screen3 = (WebScreen) parcelable3;
                                // The WebView client is installed before loading, so it sees the
                                // load from its start.
                                webView.setWebViewClient(new LoadingWebViewClient(this, loadingView, screen3));
                                webView.loadUrl(this.url);
                                webView.loadUrl(this.url);
                                return;
                            }
                            throw FragmentKeys.missingKeyException(WebScreen.class);
                        }
                        throw FragmentKeys.missingKeyException(WebScreen.class);
                    }
                    throw FragmentKeys.missingKeyException(WebScreen.class);
                }
                throw FragmentKeys.missingKeyException(WebScreen.class);
            }
            throw FragmentKeys.missingKeyException(WebScreen.class);
        }
        throw FragmentKeys.missingKeyException(WebScreen.class);
    }
}
