/*
 * Shows an interstitial whose button opens a URL. The overlay gets the resolved title and the
 * activity title gets the callout text; onViewCreated labels button1 from the action's button text
 * or a default and attaches buttonClickListener, built in the instance initializer. A click either
 * turns the URL into a deep-link intent for interstitials of type "navigation" or opens it with
 * ACTION_VIEW, reports a failed start with a toast, and finishes the activity in both cases.
 */
package com.selnonex.burgerville.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selnonex.burgerville.R;
import com.selnonex.burgerville.view.WLWebImageViewWithOverlay;
import com.meldelia.levelup.core.model.Interstitial;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;
import java.util.Locale;

public final class WLUrlInterstitialFragment extends WLAbstractImageCaptionedInterstitialFragment {

    public final View.OnClickListener buttonClickListener;

    /**
     * Returns the current interstitial; the click listener reaches it through this helper.
     */
    public static final Interstitial getInterstitial(WLUrlInterstitialFragment fragment) {
        return fragment.getCurrentInterstitial();
    }

    @Override
    public void bindInterstitial(final WLWebImageViewWithOverlay imageView, final Interstitial interstitial) {
        final  String title = FragmentKeyUtils.defaultIfEmpty(this.requireContext(), new int[]{R.string.levelup_title_url_interstitial, R.string.levelup_title_generic_interstitial}, interstitial.getTitle());
        final Activity activity = requireActivity();
        // Unlike the share interstitial, the activity title here is the callout text, and only the
        // title goes to the overlay.
        activity.setTitle(FragmentKeyUtils.defaultIfEmpty(this.requireContext(), new int[]{R.string.levelup_callout_url_interstitial, R.string.levelup_callout_generic_interstitial}, interstitial.getCalloutText()));
        imageView.setOverlayText3(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Button button = (Button) FragmentKeyUtils.getRequiredView(view, android.R.id.button1);
        Interstitial.InterstitialAction action = getCurrentInterstitial().getAction();
        // The action must be a UrlAction; a button text that isEmpty rejects falls back to the
        // default button label.
        String buttonText = ((Interstitial.UrlAction) action).getButtonText();
        if (FragmentKeyUtils.isEmpty(buttonText)) {
            buttonText = this.getString(R.string.levelup_url_interstitial_button_text);
        }
        button.setText(buttonText);
        button.setOnClickListener(this.buttonClickListener);
    }

    @Override
    public void onInterstitialShown() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.levelup_fragment_url_interstitial;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    {
        // Instance initializers run before any constructor body, so the final listener exists
        // before onViewCreated attaches it.
        this.buttonClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Uri uri = Uri.parse(((Interstitial.UrlAction)WLUrlInterstitialFragment.getInterstitial(WLUrlInterstitialFragment.this).getAction()).getUrl());
                Intent intent;
                if ("navigation".equals(WLUrlInterstitialFragment.this.getCurrentInterstitial().getType())) {
                    intent = FragmentKeyUtils.createIntent(WLUrlInterstitialFragment.this.requireContext(), R.string.levelup_activity_deep_link);
                    // Only scheme and authority are set on the builder, so the deep link carries
                    // neither the path nor the query of the original; a missing scheme becomes the
                    // app's own URL scheme.
                    final Uri.Builder builder = (new Uri.Builder()).scheme(uri.getScheme() != null?uri.getScheme():WLUrlInterstitialFragment.this.getString(R.string.levelup_app_url_scheme));
                    String authority = uri.getAuthority();
                    if (authority == null) {
                        // Fall back to the host, or to the first path segment of a relative URI.
                        String host;
                        if (uri.isRelative()) {
                            List<String> pathSegments = uri.getPathSegments();
                            if (pathSegments != null && !pathSegments.isEmpty()) {
                                host = pathSegments.get(0);
                            } else {
                                host = null;
                            }
                        } else {
                            host = uri.getHost();
                        }
                        // Example: the relative URI Rewards/Today has no scheme or authority, so
                        // the link gets the app scheme and authority rewards, lowercased with
                        // Locale.US so the result does not depend on the device locale.
                        authority = host != null ? host.toLowerCase(Locale.US) : null;
                    }

                    intent.setData(builder.authority(authority).build());
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                }

                // A failed start, from no matching activity or a denied permission, shows a long
                // toast instead of crashing.
                try {
                    WLUrlInterstitialFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                     Toast.makeText(WLUrlInterstitialFragment.this.requireContext(), R.string.levelup_global_application_is_not_available, Toast.LENGTH_LONG).show();
                }

                // The activity finishes whether or not the start succeeded.
                WLUrlInterstitialFragment.this.requireActivity().finish();
            }
        };
    }

}
