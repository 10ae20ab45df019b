/*
 * Holds the values of one menu item row in the older menu list, fixed when the row is built, and
 * gives the name and picture to the menu adapter through the Item getters. A tap hands only the
 * row's id to the fragment.
 */
package levelup.mobile.sdk.ui.menulist.adapter.row.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.core.ui.adapter.MenuAdapter;
import com.meldelia.levelup.ui.screens.menulist.MenuListFragment;

/**
 * A row of the older menu list for a menu item (type 3): its name, picture, description and
 * price; a tap opens the item.
 */
public final class MenuItemRow implements MenuAdapter.Item {

    public final long id;
    @NonNull
    private final String name;
    @Nullable
    private final String imageUrl;
    @NonNull
    public final String description;
    @NonNull
    public final String price;
    public final int type;
    public final boolean isFree;

    public MenuItemRow(final long id, @NonNull final String name, @Nullable final String imageUrl,
            @NonNull final String description, @NonNull final String price, final int type,
            final boolean isFree) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.price = price;
        this.type = type;
        this.isFree = isFree;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void onClick(@NonNull final MenuListFragment fragment) {
        // Only the id goes to the fragment; the row's type, price, description and free flag are
        // not passed.
        fragment.onCartItemsChanged(id);
    }
}
