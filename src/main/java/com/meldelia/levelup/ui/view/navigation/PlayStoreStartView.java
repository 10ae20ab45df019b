/*
 * A drawer navigation button with the shared item style whose click handling is entirely delegated
 * to a PlayStoreClickListener built from this view and its context.
 */
package com.meldelia.levelup.ui.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import shared.core.ui.module.AttrResources;
import shared.core.ui.module.view.navigation.PlayStoreClickListener;

/**
 * Open the Play Store when clicked.
 */
public final class PlayStoreStartView extends Button {
    public PlayStoreStartView(final Context context, final AttributeSet attr) {
        super(context, attr, AttrResources.levelup_navigation_item_style);

        setOnClickListener(new PlayStoreClickListener(this, context));
    }
}
