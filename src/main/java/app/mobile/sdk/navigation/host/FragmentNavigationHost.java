package app.mobile.sdk.navigation.host;

import androidx.fragment.app.Fragment;

import app.common.sdk.ui.screen.Screen;

/**
 * Opens screens from a fragment, so that their results come back to the fragment's
 * {@code onActivityResult}.
 */
public final class FragmentNavigationHost {

    public final Fragment fragment;

    public FragmentNavigationHost(final Fragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the screen; its result comes back to the fragment under the request code. */
    public void navigate(final Screen screen, final int requestCode) {
        // requireContext throws IllegalStateException when the fragment is detached. Starting from
        // the fragment sends the result to the fragment's onActivityResult.
        fragment.startActivityForResult(screen.intent(fragment.requireContext()), requestCode);
    }
}
