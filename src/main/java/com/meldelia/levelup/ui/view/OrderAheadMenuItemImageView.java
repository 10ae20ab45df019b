package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.sdk.ui.Drawables;

/**
 * Implementation for WebImageView for OrderAheadMenuItems.
 */
public final class OrderAheadMenuItemImageView extends WebImageView {

    /**
     * Constructs an instance of {@link OrderAheadMenuItemImageView}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public OrderAheadMenuItemImageView(@NonNull final Context context,
            @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getPlaceholderImageId() {
        // The placeholder is shown by the WebImageView base class for these menu item images.
        return Drawables.levelup_order_ahead_menu_item_card_web_image_placeholder;
    }
}
