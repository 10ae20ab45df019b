package app.core.shared.kit.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a menu item's icon with a color and puts the tinted icon back on the item.
 */
public final class MenuIconStyler {

    private final Drawable icon;
    private final Context context;
    private final MenuItem item;

    public MenuIconStyler(final Drawable icon, final Context context, final MenuItem item) {
        this.icon = icon;
        this.context = context;
        this.item = item;
    }

    /** The context whose theme gives the color. */
    public Context getContext() {
        return context;
    }

    /** Tints a copy of the icon with the color and sets it on the item. */
    public void style(final int color) {
        // wrap plus mutate gives the icon its own state, so the tint does not reach other places
        // that share the same drawable.
        final Drawable tinted = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(tinted, color);
        // The item gets the tinted copy; the icon passed in is left untinted.
        item.setIcon(tinted);
    }
}
