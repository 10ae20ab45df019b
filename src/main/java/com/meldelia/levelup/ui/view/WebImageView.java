package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import lib.sdk.base.ui.DrawableRes;

/**
 * A {@link NetworkImageView} that picks a default resource for a placeholder image and ignores
 * URLs that are not absolute.
 */
@Deprecated
public class WebImageView extends NetworkImageView {

    /** The current image URL, if any. */
    @Nullable public String mImageUrl;

    /**
     * Instantiates a new view.
     *
     * @see NetworkImageView#NetworkImageView(Context)
     */
    public WebImageView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The placeholder is set only when XML has not already given a drawable.
        if (getDrawable() == null) {
            setDefaultImageResId(getPlaceholderImageId());
        }
    }

    /**
     * @return the current URL
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * @return the drawable ID for the placeholder image
     */
    public int getPlaceholderImageId() {
        return DrawableRes.levelup_web_image_view_placeholder;
    }

    @Override
    public void setImageUrl(@Nullable final String url, final ImageLoader imageLoader) {
        // Null and relative URLs are both stored as null, which the base class treats as no image
        // and shows the default.
        if (null == url || !Uri.parse(url).isAbsolute()) {
            mImageUrl = null;
        } else {
            mImageUrl = url;
        }
        super.setImageUrl(mImageUrl, imageLoader);
    }
}
