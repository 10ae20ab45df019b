package levelup.mobile.sdk.ui.menulist.adapter.row.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.core.ui.adapter.MenuAdapter;
import com.meldelia.levelup.ui.screens.menulist.MenuListFragment;

/**
 * A row of the older menu list for a menu category (type 1) or a category group (type 2); a tap
 * opens what it holds.
 */
public final class CategoryRow implements MenuAdapter.Item {

    public final long id;
    @NonNull
    private final String name;
    @Nullable
    private final String imageUrl;
    public final int type;

    /**
     * The type is stored as given; nothing checks it against 1 or 2.
     */
    public CategoryRow(final long id, @NonNull final String name, @Nullable final String imageUrl,
            final int type) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.type = type;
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
        // Only the id reaches the fragment, and category and group rows use the same call.
        fragment.onCartItemsChanged(id);
    }
}
