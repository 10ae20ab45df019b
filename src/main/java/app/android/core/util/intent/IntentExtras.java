package app.android.core.util.intent;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import shared.tools.android.common.helpers.IntentUtil;

/**
 * A screen's typed intent extra, kept under a key made from its type.
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    /** Puts the extra on the intent, under its type's key. */
    @NonNull
    public static Intent putExtra(@NonNull final Intent intent, @NonNull final Parcelable extra) {
        // Keyed by the runtime class, so a subclass's extra is not found under its superclass's
        // key.
        return intent.putExtra(IntentUtil.extra(extra.getClass(), "value"), extra);
    }

    /** The extra of the type on the intent; an intent without it is a failure. */
    @NonNull
    public static <T extends Parcelable> T getExtra(@NonNull final Intent intent,
            @NonNull final Class<T> type) {
        // The type given must be the exact class that was put.
        final T extra = intent.getParcelableExtra(IntentUtil.extra(type, "value"));
        // A missing extra throws instead of yielding null, so callers never see null.
        if (extra == null) {
            throw new IllegalArgumentException("Missing intent extra " + type.getName());
        }
        return extra;
    }
}
