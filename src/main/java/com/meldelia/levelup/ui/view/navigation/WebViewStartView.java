/*
 * A drawer navigation button that opens the in-app web view screen. At inflation it reads a title,
 * a destination URL and a URL prefix from styled attributes. On click it resolves the web view
 * activity from a string resource and passes those three values as intent extras, under the keys
 * that WebViewActivity defines.
 */
package com.meldelia.levelup.ui.view.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.meldelia.levelup.ui.activity.WebViewActivity;

import shared.core.ui.module.AttrResources;
import app.sdk.base.ui.StringResources;
import shared.core.ui.module.StyleableResources;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Open a web view.
 *
 * @see "levelup_styleable_NavigationListEntry"
 */
public final class WebViewStartView extends Button implements View.OnClickListener {
    /**
     * The navigation activity title.
     */
    public final String activityTitle;
    /**
     * The URL to display.
     */
    public final String destination;
    /**
     * The URL prefix for the {@link WebViewActivity}.
     */
    public final String destinationPrefix;

    public WebViewStartView(final Context context, final AttributeSet attrs) {
        super(context, attrs, AttrResources.levelup_navigation_item_style);

        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.NavigationListEntry,
                AttrResources.levelup_navigation_item_style, 0);
        try {
            // TypedArray.getString returns null for an attribute that is not set, so any of these
            // three fields may be null and is passed on as null.
            activityTitle = array.getString(StyleableResources.NavigationListEntry_activityTitle);
            destination = array.getString(StyleableResources.NavigationListEntry_destination);
            destinationPrefix = array.getString(StyleableResources.NavigationListEntry_destinationPrefix);
        } finally {
            array.recycle();
        }

        setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        final Context context = getContext();

        // The target is looked up from a string resource rather than a class reference, and
        // FragmentKeyUtils turns that into an intent.
        final Intent intent = FragmentKeyUtils.getActivityIntent(context,
                StringResources.levelup_activity_webview);
        intent.putExtra(WebViewActivity.EXTRA_DESTINATION, destination);
        intent.putExtra(WebViewActivity.EXTRA_DESTINATION_PREFIX, destinationPrefix);
        intent.putExtra(WebViewActivity.EXTRA_ACTIVITY_TITLE, activityTitle);
        context.startActivity(intent);
    }
}
