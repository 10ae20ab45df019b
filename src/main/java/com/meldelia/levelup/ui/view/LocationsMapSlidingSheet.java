package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The locations map's sheet (levelup_map_bottom_sheet) that slides up over the map; the map, its
 * logo and its location button follow it ({@code LocationsMapParallaxBehavior},
 * {@code LocationsMapLogoBehavior}, {@code LocationsMapMyLocationFabBehavior}).
 */
public final class LocationsMapSlidingSheet extends FrameLayout {

    /**
     * Layout inflation calls this two-argument constructor; without it the sheet could not be
     * declared in XML.
     */
    public LocationsMapSlidingSheet(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
