package app.main.core.ui.arguments;

import androidx.annotation.NonNull;

/**
 * Where a fragment keeps its {@link ArgumentsParcel} in its arguments bundle.
 */
public final class FragmentArguments {

    /** The arguments bundle's key of the screen's arguments. */
    public static final String KEY = FragmentArguments.class.getName() + ".arguments";

    /**
     * Holds only a constant and a helper, so it is never instantiated.
     */
    private FragmentArguments() {
    }

    /** The failure of a screen started without the arguments it needs. */
    @NonNull
    public static IllegalStateException missing(@NonNull final Class<? extends ArgumentsParcel> type) {
        // The type's full name goes in the message, for example "Missing arguments of type
        // app.main.core.ui.arguments.AlertDialog1Arguments".
        return new IllegalStateException("Missing arguments of type " + type.getName());
    }
}
