package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import shared.client.sdk.ui.loaders.PreferenceLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.loader.app.LoaderManager;

/**
 * Fragment to use to display the create lock option.
 */
public class NavigationListCreateLockFragment extends AbstractContentFragment
        implements View.OnClickListener {

    /**
     * The password loader id.
     */
    public static final int loaderId = LoaderIdProvider.nextId();

    /**
     * The callback used to show the password contents.
     */
    public final class PasswordLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        @Override
        public androidx.loader.content.Loader<String> onCreateLoader(final int id, final Bundle args) {
            return new PreferenceLoader<>(requireContext(),
                    "com.meldelia.levelup.ui.storage.preference.string_security_password", String.class);
        }

        @Override
        public void onLoadFinished(final androidx.loader.content.Loader loader, final Object data) {
            final String password = (String) data;

            // Results delivered while the activity is finishing are ignored, so views are not
            // updated while the screen tears down.
            if (requireActivity().isFinishing()) {
                return;
            }

            // A missing preference is treated the same as an empty password, meaning no lock
            // exists.
            if (null != password) {
                applyPassword(NavigationListCreateLockFragment.this, password);
            } else {
                applyPassword(NavigationListCreateLockFragment.this, "");
            }
        }

        @Override
        public void onLoaderReset(final androidx.loader.content.Loader loader) {
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /* Wait for the password to load to know if we should enable clicks. */
        LoaderManager.LoaderCallbacks cb = new PasswordLoaderCallbacks();
        // Loader init reuses an existing loader for this id, so a configuration change redelivers
        // its last result instead of reloading.
        LoaderManager.getInstance(this).initLoader(loaderId, null, cb);
    }

    @Override
    public void onClick(final View view) {
        final Context context = requireContext();
        final Intent intent = FragmentKeyUtils.getActivityIntent(context,
                Strings.levelup_activity_create_lock);
        startActivity(intent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        return inflater.inflate(Layout.levelup_fragment_navigation_create_lock, container, false);
    }

    /**
     * The content starts hidden and the click listener stays unset until the password loads, which
     * blocks clicks made before the lock state is known.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Show a spinner until the loader loads. */
        setContentShown(false);
    }

    /**
     * Applies data from a lock to this fragment's views.
     *
     * @param fragment The {@link NavigationListCreateLockFragment} to affect.
     * @param password The password string, or an empty string if no password is
     *         defined.
     */
    public static void applyPassword(
            final NavigationListCreateLockFragment fragment, final String password) {

        final View passwordView = FragmentKeyUtils.requireViewById(
                fragment.getView(), Id.levelup_fragment_content);

        // Only a non-empty password counts as an existing lock.
        final boolean initialized = !password.isEmpty();

        /* Show the appropriate text. */
        fragment.setLockLabel(initialized);

        /* Clicking the view will either create or disable the lock. */
        passwordView.setOnClickListener(fragment);
        /* Show the password view */
        fragment.setContentShown(true);
    }

    /**
     * Sets the label to a string based on the current lock state.
     *
     * @param initialized Whether a lock has been initialized.
     */
    public void setLockLabel(final boolean initialized) {
        final int textId;

        textId = initialized
                ? Strings.levelup_navigation_label_pin_lock_disable
                : Strings.levelup_navigation_label_pin_lock_enable;

        final int passwordViewId = Id.levelup_fragment_content;

        final TextView passwordView = (TextView) FragmentKeyUtils.requireViewById(getView(),
                passwordViewId);

        passwordView.setText(textId);
    }
}
