/*
 * Interstitial whose button opens a URL, either in an outside app or in the in-app deep-link
 * screen. isSupportedUrl decides up front whether an interstitial can be shown at all. Navigation
 * interstitials are accepted only for a fixed set of hosts; url interstitials are accepted
 * whenever they carry an action. onViewCreated labels button1 from the action, and a click starts
 * the matching activity and then finishes the host activity.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;
import java.util.Locale;

/**
 * Interstitial that launches a given URL in a browser.
 */
public final class UrlInterstitialFragment extends
        AbstractImageCaptionedInterstitialFragment {

    /**
     * Click listener for URL button.
     */
    public final View.OnClickListener mUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(@NonNull final View v) {
            final Interstitial interstitial = getInterstitial();
            final Intent intent;
            // The "navigation" type routes the URL to the app's own deep-link activity; any other
            // type gets a plain ACTION_VIEW intent, so the system picks a handler such as a
            // browser.
            if ("navigation".equals(interstitial.getType())) {
                intent = FragmentKeyUtils.getActivityIntent(requireContext(),
                        Strings.levelup_activity_deep_link);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
            }

            final Interstitial.UrlAction action = (Interstitial.UrlAction)
                    interstitial.getAction();

            final String url = action.getUrl();
            intent.setData(Uri.parse(url));

            // When no app can handle the intent, or starting it is not allowed, a toast is shown
            // instead of crashing.
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException | SecurityException e) {
                Toast.makeText(requireContext(),
                        Strings.levelup_global_application_is_not_available,
                        Toast.LENGTH_LONG).show();
            }

            // The host activity finishes after the launch attempt whether or not it succeeded, so
            // a failed launch still closes the interstitial.
            requireActivity().finish();
        }
    };

    /**
     * Predicate to determine if the given {@link Interstitial} can be presented if
     * its "link" action field refers to a known URL scheme.
     *
     * @param context the context to use
     * @param interstitial the interstitial in question
     * @return true if we support presenting it, false otherwise.
     */
    public static boolean isSupportedUrl(@NonNull final Context context,
            @NonNull final Interstitial interstitial) {
        // Only the "navigation" and "url" types can return true; any other type, including null,
        // is unsupported.
        final String type = interstitial.getType();

        if ("navigation".equals(type)) {
            final Interstitial.UrlAction action = (Interstitial.UrlAction) interstitial.getAction();

            if (null != action) {
                final String url = action.getUrl();

                final Uri uri = Uri.parse(url);
                final List<String> segments = uri.getPathSegments();

                // check for supported hosts
                final String host;
                // A relative URL has no host part, so its first path segment stands in as the
                // host: abc/42 gives abc. A relative URL with no segments leaves the host null.
                if (uri.isRelative()) {
                    if (!segments.isEmpty()) {
                        host = segments.get(0);
                    } else {
                        host = null;
                    }
                } else {
                    host = uri.getHost();
                }
                String normalizedHost = null;
                if (host != null) {
                    // Lowercasing with Locale.US makes ABC and abc match the same host, whatever
                    // the device locale.
                    normalizedHost = host.toLowerCase(Locale.US);
                }

                String candidateHost = normalizedHost;

                // A null host never equals any of the four resource strings, so it falls through
                // to false.
                if (context.getString(
                        Strings.levelup_app_url_host_campaign_lowercase).equals(candidateHost)
                        || context.getString(
                                Strings.levelup_app_url_host_gift_card_order).equals(candidateHost)
                        || context.getString(Strings.levelup_app_url_host_pay).equals(candidateHost)
                        || context.getString(
                                Strings.levelup_app_url_host_refer_a_friend).equals(candidateHost)) {
                    return true;
                } else {
                    return false;
                }
            }
            // A navigation interstitial with no action cannot be opened.
            return false;
        } else if ("url".equals(type)) {
            // For the "url" type the URL itself is not checked; any non-null action is accepted.
            return null != interstitial.getAction();
        } else {
            return false;
        }
    }

    @Override
    @LayoutRes
    public int getContentLayoutId() {
        return Layout.levelup_fragment_url_interstitial;
    }

    /**
     * Binds the interstitial's title to the overlay and its callout text to the activity title.
     *
     * @param imageView the image view
     * @param interstitial the interstitial to use
     */
    @Override
    public void bindOverlay(@NonNull final WebImageViewWithOverlay imageView,
            @NonNull final Interstitial interstitial) {

        // The title goes to the overlay and the callout becomes the activity title; both are
        // resolved from URL-specific and generic string ids plus the interstitial's own value.
        final Context titleContext = requireContext();
        final int[] titleIds = new int[] {
                Strings.levelup_title_url_interstitial,
                Strings.levelup_title_generic_interstitial};
        final String name  = FragmentKeyUtils.resolveCalloutText(
                titleContext, titleIds, interstitial.getTitle());

        final Context calloutContext = requireContext();
        final int[] textIds = new int[] {
                Strings.levelup_callout_url_interstitial,
                Strings.levelup_callout_generic_interstitial};
        final String calloutText = FragmentKeyUtils.resolveCalloutText(
                calloutContext, textIds, interstitial.getCalloutText());

        // bind the title into the overlay
        imageView.setOverlayTitle(name);
        // bind the calloutText as the title
        final FragmentActivity activity = requireActivity();
        activity.setTitle(calloutText);
    }

    // CHECKSTYLE:OFF
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // CHECKSTYLE:ON
        super.onViewCreated(view, savedInstanceState);

        final Button urlButton = FragmentKeyUtils.requireViewById(view, android.R.id.button1);
        final Interstitial interstitial = getInterstitial();
        // The action is cast and used without a null check, so the fragment needs an interstitial
        // that isSupportedUrl accepts, since that check rejects a null action.
        final Interstitial.UrlAction urlAction = (Interstitial.UrlAction) interstitial
                .getAction();

        final String text = urlAction.getButtonText();

        // fall back to the default label when the action has no button text
        final String defaultText = getString(Strings.levelup_url_interstitial_button_text);
        urlButton.setText(FragmentKeyUtils.isEmpty(text) ? defaultText : text);

        urlButton.setOnClickListener(mUrlClickListener);
    }
}
