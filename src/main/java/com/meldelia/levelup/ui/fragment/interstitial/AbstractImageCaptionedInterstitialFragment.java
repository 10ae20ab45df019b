/*
 * Shows an interstitial as a captioned web image over a description, with an optional subclass
 * content area below. onCreate takes an image loader after the base class has checked the
 * arguments. onCreateView inflates the shared layout and lets the subclass bind the overlay
 * through bindOverlay. It then rebuilds the image URL with size parameters in sorted order, and
 * sets the description text. A subclass picks the extra content through getContentLayoutId, where
 * -1 means none.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sdk.core.api.ApiHeaders;
import com.app.sdk.core.net.BaseRequest;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import com.android.volley.toolbox.ImageLoader;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Superclass for interstitials with images, title, and optional description below the title.
 */
public abstract class AbstractImageCaptionedInterstitialFragment extends
        AbstractInterstitialFragment {

    /**
     * Loader used to fetch the interstitial image.
     */
    public ImageLoader mRequestQueue;

    /**
     * Bind the overlay to the image view.
     *
     * @param imageView the imageview to use
     * @param interstitial the interstitial
     */
    public abstract void bindOverlay(@NonNull final WebImageViewWithOverlay imageView,
            @NonNull final Interstitial interstitial);

    /**
     * Get the layout id for the interstitial's content (should be an included field in {@link
     * Layout#levelup_fragment_interstitial}).
     *
     * @return the layout id, or -1 for no content
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * super.onCreate runs first, so the base class has already rejected a missing interstitial or
     * order UUID before the loader is fetched; onCreateView later hands the loader to the web
     * image view.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRequestQueue = ImageLoaderFactory.get(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view is inflated with attachToParent false, so the fragment manager attaches the
        // returned root itself.
        final View view = inflater.inflate(Layout.levelup_fragment_interstitial, container, false);

        final WebImageViewWithOverlay imageView = (WebImageViewWithOverlay) view
                .findViewById(Id.levelup_interstitial_image);

        final Interstitial interstitial = getInterstitial();

        // The subclass binds the overlay before any image work, so its title and activity title
        // are set even when the image is skipped.
        bindOverlay(imageView, interstitial);

        // bind image
        try {
            final String imageUrl = interstitial.getImageUrl();
            // A null image URL skips the whole image block; the view then keeps whatever the
            // layout shows by default.
            if (null != imageUrl) {
                final Context applicationContext = requireContext().getApplicationContext();
                // Only the density is worked out on the device; the requested width and height are
                // the fixed 320 by 212.
                final String density = String.valueOf(FragmentKeyUtils.getDensityScale(applicationContext, 2.0F));
                final String width = "320";
                final String height = "212";
                // Parameters are appended to any query the server URL already has, so a URL like
                // img.png?b=1 gains density, width and height next to b.
                final Uri.Builder builder = Uri.parse(imageUrl).buildUpon();
                builder.appendQueryParameter("density", density);
                builder.appendQueryParameter("width", width);
                builder.appendQueryParameter("height", height);
                final Uri imageUri = builder.build();
                final Map<String, String> headers = ApiHeaders.getHeaders(applicationContext);
                // A relative or opaque URI does not reach the loader: it throws
                // IllegalArgumentException, which the ApiException catch below does not handle.
                if (imageUri.isAbsolute() && imageUri.isHierarchical()) {
                    // The query is stripped here and rebuilt below, so each parameter can be
                    // re-added in a fixed order.
                    final String baseUrl = imageUri.buildUpon().query(null).build().toString();
                    final Set<String> queryParameterNames = imageUri.getQueryParameterNames();
                    // getQueryParameter returns the first value of a name, so a name that repeats
                    // keeps only one value in this map.
                    final Map<String, String> parameterMap = new HashMap<>(queryParameterNames.size());
                    for (final String queryParameterName : queryParameterNames) {
                        parameterMap.put(queryParameterName, imageUri.getQueryParameter(queryParameterName));
                    }

                    final Map<String, String> newHeaders;
                    if (headers != null) {
                        newHeaders = Collections.unmodifiableMap(new HashMap<>(headers));
                    } else {
                        newHeaders = Collections.unmodifiableMap(new HashMap<>());
                    }

                    final Map<String, String> newParameterMap = Collections.unmodifiableMap(new HashMap<>(parameterMap));

                    requireContext();

                    final Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon();
                    // The TreeSet sorts names alphabetically: for img.png?b=1 the request URL
                    // becomes img.png?b=1&density=…&height=212&width=320, so the same image always
                    // gives the same URL string for the loader.
                    final Set<String> keyStringSet = new TreeSet<>(newParameterMap.keySet());
                    Iterator<String> iterator = keyStringSet.iterator();

                    while (iterator.hasNext()) {
                        String parameterName = iterator.next();
                        urlBuilder.appendQueryParameter(parameterName, newParameterMap.get(parameterName));
                    }

                    String requestUrlString = null;
                    try {
                        // java.net.URL checks the built string; a MalformedURLException is wrapped
                        // in an ApiException, which the catch below swallows, so the image is
                        // skipped and no crash occurs.
                        final URL requestUrl = new URL(urlBuilder.build().toString());
                        requestUrlString = requestUrl.toString();
                    } catch (MalformedURLException e) {
                        BaseRequest.ApiException exception = new BaseRequest.ApiException("MalformedUrlException when getting request url");
                        exception.initCause(e);
                        throw exception;
                    }
                    imageView.getWebImageView().setImageUrl(requestUrlString, mRequestQueue);
                } else {
                    throw new IllegalArgumentException("Request URI must be an absolute URL");
                }
            }
        } catch (final BaseRequest.ApiException e) {
            // the image is optional; skip it when its URL can't be built.
        }


        // bind text
        ((TextView) view.findViewById(android.R.id.text1)).setText(FragmentKeyUtils.fromHtml(interstitial
                .getDescriptionHtml()));

        // getContentLayoutId is called again inside the block; a subclass must return the same id
        // on both calls.
        if (-1 != getContentLayoutId()) {
            // inflate the included fragment
            inflater.inflate(getContentLayoutId(),
                    (ViewGroup) view.findViewById(Id.levelup_fragment_content));
        }

        return view;
    }
}
