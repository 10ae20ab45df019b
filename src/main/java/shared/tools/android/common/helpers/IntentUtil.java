package shared.tools.android.common.helpers;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Intent helpers; the extra keys are {@link FragmentKeyUtils}'s.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /** The key of an intent extra of the given class ({@link FragmentKeyUtils#getExtraKey}). */
    public static String extra(final Class<?> owner, final String name) {
        return FragmentKeyUtils.getExtraKey(owner, name);
    }

    /** The key of a saved-state value of the given class ({@link FragmentKeyUtils#getStateKey}). */
    public static String state(final Class<?> owner, final String name) {
        return FragmentKeyUtils.getStateKey(owner, name);
    }
}
