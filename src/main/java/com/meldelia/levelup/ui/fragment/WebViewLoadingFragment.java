package com.meldelia.levelup.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A simple fragment that loads URLs into a WebView and knows how to correctly save its own
 * state.
 */
@Deprecated
public final class WebViewLoadingFragment extends AbstractContentFragment {

    /**
     * The key used to supply whether or not to enable JavaScript.
     */
    public static final String IS_JAVASCRIPT_ENABLED_KEY =
            FragmentKeyUtils.getArgumentKey(WebViewLoadingFragment.class, "isJavaScriptEnabled");

    /**
     * The key used to hold URLs that will stay inside the web view.
     */
    public static final String INTERNAL_URLS_PREFIX_KEY =
            FragmentKeyUtils.getArgumentKey(WebViewLoadingFragment.class, "internalUrlsPrefix");

    /**
     * The key used to hold the URL.
     */
    public static final String URL_KEY = FragmentKeyUtils.getArgumentKey(WebViewLoadingFragment.class, "mUrl");

    /**
     * The key used to hold the saved/current URL.
     */
    public static final String SAVED_URL_KEY = FragmentKeyUtils.getStateKey(WebViewLoadingFragment.class, "mUrl");

    @Nullable
    public WebView mWebView;

    /**
     * The current URL.
     */
    @Nullable
    public String mUrl;

    /**
     * Store the given {@code url} in the given {@code args} bundle as the URL to be loaded by this
     * fragment.
     *
     * @param args The bundle to place the {@code url} in.
     * @param url The URL to be loaded.
     * @param internalUrlsPrefix The prefix for "internal" URLs, which will be kept within the web
     *        view instead of opening a browser target app. May be null, in which case all URLs
     *        the page navigates to are opened in an external app.
     * @param isJavaScriptEnabled Whether or not to enable JavaScript in the WebView.
     */
    public void putWebViewArguments(@NonNull final Bundle args,
            @NonNull final String url,
            @Nullable final String internalUrlsPrefix,
            final boolean isJavaScriptEnabled) {
        super.setArguments(args);

        args.putString(URL_KEY, url);
        args.putString(INTERNAL_URLS_PREFIX_KEY, internalUrlsPrefix);
        args.putBoolean(IS_JAVASCRIPT_ENABLED_KEY, isJavaScriptEnabled);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments so that a page navigated to internally, recorded in
        // mUrl, is reloaded after recreation rather than the start URL.
        if (null != savedInstanceState) {
            mUrl = savedInstanceState.getString(SAVED_URL_KEY);
        } else if (null != getArguments()) {
            mUrl = getArguments().getString(URL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // A recreated view brings a new WebView; the old one is destroyed so it does not leak.
        if (null != mWebView) {
            // Destroy the WebView left over from a previous view.
            mWebView.destroy();
        }

        final View result = inflater.inflate(Layout.levelup_fragment_webview_loading, container, false);

        // Software layer rendering is forced on the whole content view.
        result.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        return result;
    }

    @Override
    public void onDestroy() {
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        //noinspection ConstantConditions
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        // Assumes onViewCreated has already set mWebView; resuming without a view throws.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persists the latest internal URL, which shouldOverrideUrlLoading updates on each in-view
        // navigation.
        outState.putString(SAVED_URL_KEY, mUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView = (WebView) FragmentKeyUtils.requireViewById(view, Id.levelup_fragment_content);

        final Bundle args = getArguments();

        final boolean isJavaScriptEnabled;

        if (null != args) {
            isJavaScriptEnabled = args.getBoolean(IS_JAVASCRIPT_ENABLED_KEY);
        } else {
            isJavaScriptEnabled = false;
        }

        //noinspection ConstantConditions
        mWebView.getSettings().setJavaScriptEnabled(isJavaScriptEnabled);

        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {

                // The content is revealed only at full progress, and only while the fragment still
                // has a view.
                if (100 == newProgress) {
                    if (null != getView()) {
                        setContentShown(true);
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            public final String mInternalUrlsPrefix;
            {
                if (null != args) {
                    mInternalUrlsPrefix = args.getString(INTERNAL_URLS_PREFIX_KEY);
                } else {
                    mInternalUrlsPrefix = null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull final WebView view, @Nullable final String url) {
                if (null == url) {
                    return false;
                }

                // mailto links always go out; with no prefix every link goes out; otherwise only
                // links starting with the prefix stay in the WebView.
                final boolean shouldLaunchUsingIntent = url.startsWith("mailto:")
                        || null == mInternalUrlsPrefix || !url.startsWith(mInternalUrlsPrefix);

                if (shouldLaunchUsingIntent) {
                    launchUsingIntent(url);
                    return true;
                } else {
                    // Hides content until progress reaches 100 again and records the URL so it
                    // survives state saving.
                    setContentShown(false);
                    mUrl = url;
                    view.loadUrl(url);

                    return false;
                }
            }

            /** Launches the given URL in another app, if one can handle it. */
            private void launchUsingIntent(@NonNull final String url) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                try {
                    // Failures to launch are swallowed, so the click simply does nothing when no
                    // app accepts the URL.
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    // No app can handle the URL; ignore it.
                } catch (final SecurityException e) {
                    // The intent was refused; no activity is launched.
                }
            }
        });

        // mUrl may be null when neither saved state nor arguments supplied one.
        mWebView.loadUrl(mUrl);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }
}
