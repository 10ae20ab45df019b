package com.bumptech.glide;

import android.view.View;

/**
 * Stand-in (see {@link Glide}): starts image requests.
 */
public final class RequestManager {

    private final View view;

    RequestManager(final View view) {
        this.view = view;
    }

    /** A request for the image at the URL. */
    public RequestBuilder load(final String url) {
        return new RequestBuilder(url);
    }
}
