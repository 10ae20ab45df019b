package levelup.mobile.sdk.ui.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuItem;

/**
 * The line a menu list shows under an item's name: its description, or nothing.
 */
public final class ItemDisplayFactory {

    private final String text;

    private ItemDisplayFactory(final String text) {
        this.text = text;
    }

    public static ItemDisplayFactory create(@NonNull final Context context, @NonNull final MenuItem item) {
        // A null or empty description becomes "", so get never returns null.
        return new ItemDisplayFactory(TextUtils.isEmpty(item.getDescription()) ? ""
                : item.getDescription());
    }

    @NonNull
    public String get() {
        return text;
    }
}
