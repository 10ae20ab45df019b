/*
 * A drawer navigation button that opens the activity named by its destination attribute, or only
 * closes the drawer when the current activity already is that destination. The constructor reads
 * the destination resource id once, and onClick compares it with the host activity's class name.
 */
package com.meldelia.levelup.ui.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import shared.core.ui.module.AttrResources;
import app.ui.resources.generated.Id;
import shared.core.ui.module.StyleableResources;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Launch an activity.
 *
 * @see "levelup_styleable_NavigationListEntry"
 */
public final class ActivityStartView extends Button implements View.OnClickListener {

    /**
     * Resource id of a string that holds a canonical activity class name; 0 when the attribute is
     * absent.
     */
    public final int destinationId;

    public ActivityStartView(final Context context, final AttributeSet attrs) {
        super(context, attrs, AttrResources.levelup_navigation_item_style);

        final TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableResources.NavigationListEntry,
                AttrResources.levelup_navigation_item_style, 0);

        try {
            destinationId = array.getResourceId(
                    StyleableResources.NavigationListEntry_destination, 0);
        } finally {
            array.recycle();
        }

        setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        final Context context = getContext();
        // The cast requires the view to be inflated with an Activity context; any other context
        // throws ClassCastException.
        final Activity activity = (Activity) context;

        if (activity.getClass().getCanonicalName()
                .equals(getResources().getString(destinationId))) {
            // We are already on this destination, so just close the drawer.
            final DrawerLayout drawer =
                    (DrawerLayout) activity.findViewById(Id.levelup_drawer_layout);

            drawer.closeDrawers();
        } else {
            // Otherwise FragmentKeyUtils maps the same id to an activity intent.
            final Intent intent = FragmentKeyUtils.getActivityIntent(context,
                    destinationId);
            context.startActivity(intent);
        }
    }
}
