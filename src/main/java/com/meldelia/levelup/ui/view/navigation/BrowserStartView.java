/*
 * A drawer navigation button that opens its destination address in whichever app handles a view
 * intent, such as a web browser. The destination attribute is parsed into a Uri once at inflation
 * and reused on every click. A failure to launch is reported with a toast instead of being thrown.
 */
package com.meldelia.levelup.ui.view.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import shared.core.ui.module.AttrResources;
import app.sdk.base.ui.StringResources;
import shared.core.ui.module.StyleableResources;

/**
 * Open a web browser.
 *
 * @see "levelup_styleable_NavigationListEntry"
 */
public final class BrowserStartView extends Button implements View.OnClickListener {
    public final Uri destinationUri;

    public BrowserStartView(final Context context, final AttributeSet attrs) {
        super(context, attrs, AttrResources.levelup_navigation_item_style);

        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.NavigationListEntry,
                AttrResources.levelup_navigation_item_style, 0);
        try {
            // Parsed once here, so every later click reuses the same Uri.
            destinationUri = Uri.parse(array.getString(StyleableResources.NavigationListEntry_destination));
        } finally {
            array.recycle();
        }

        setOnClickListener(this);
    }

    /**
     * Called when clicked to launch an external browser.
     *
     * @param v the view clicked.
     */
    @Override
    public void onClick(final View v) {
        final Context context = getContext();

        // ACTION_VIEW with the Uri as data lets the system choose any handler for that scheme, not
        // only a browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(destinationUri);

        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // When no app matches and when the launch is refused, the same long toast is shown, so
            // neither failure escapes the click handler.
            Toast.makeText(context, StringResources.levelup_global_application_is_not_available,
                    Toast.LENGTH_LONG).show();
        } catch (final SecurityException e) {
            Toast.makeText(context, StringResources.levelup_global_application_is_not_available,
                    Toast.LENGTH_LONG).show();
        }
    }
}
