package shared.sdk.core.util.args;

import android.content.Intent;
import android.os.Parcelable;

/**
 * A screen's arguments carried in its intent as one parcelable extra, under the arguments'
 * class name.
 */
public final class IntentArgs {

    private IntentArgs() {
    }

    /**
     * The arguments of the given type in the intent.
     *
     * @throws IllegalStateException when the intent carries none.
     */
    public static <T extends Parcelable> T read(final Intent intent, final Class<T> type) {
        // The key is the type's full class name; the writer must put the extra under the same
        // name.
        final Parcelable args = intent.getParcelableExtra(type.getName());
        // isInstance is false for null, so a missing extra and one of another class both throw.
        if (!type.isInstance(args)) {
            throw new IllegalStateException("No " + type.getSimpleName() + " in " + intent);
        }
        return type.cast(args);
    }
}
