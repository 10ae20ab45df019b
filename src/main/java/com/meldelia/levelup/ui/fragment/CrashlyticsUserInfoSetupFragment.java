/*
 * Labels crash reports with the current user. onCreate restarts two loaders, one for the User and
 * one for a stored long user id preference. Each result sets the Crashlytics user id through
 * CrashReporter.crashlytics. Both loaders write the same user id, so the result that arrives last
 * decides it: either the user's email or "uid:" followed by the id. The fragment builds no view.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meldelia.levelup.core.model.User;

import app.mobile.sdk.crash.CrashReporter;
import shared.client.sdk.ui.loaders.PreferenceLoader;
import app.client.sdk.ui.loader.UserLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class CrashlyticsUserInfoSetupFragment extends Fragment {

    /**
     * Two separate ids, so the user load and the user-id load run as independent loaders.
     */
    public static final int USER_LOADER_ID = LoaderIdProvider.nextId();

    public static final int USER_ID_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Uses the email, or "" when the user or the email is null. Nothing is set while
     * CrashReporter.crashlytics is null.
     */
    public static void setCrashlyticsUser(@NonNull CrashlyticsUserInfoSetupFragment crashlyticsUserInfoSetupFragment, @Nullable User user) {
        String string;
        if (user != null) {
            string = user.getEmail();
        } else {
            string = "";
        }
        if (string == null) {
            string = "";
        }
        FirebaseCrashlytics firebaseCrashlytics = CrashReporter.crashlytics;
        if (firebaseCrashlytics != null) {
            firebaseCrashlytics.setUserId(string);
        }
    }

    /**
     * Example: id 1234 gives "uid:1234". The loader callback only calls this with a non-null id.
     */
    public static void setCrashlyticsUserId(CrashlyticsUserInfoSetupFragment crashlyticsUserInfoSetupFragment, @Nullable Long userId) {
        String string = "uid:" + userId;
        FirebaseCrashlytics firebaseCrashlytics = CrashReporter.crashlytics;
        if (firebaseCrashlytics != null) {
            firebaseCrashlytics.setUserId(string);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // restartLoader drops any earlier loader with these ids, so each creation of the fragment
        // loads fresh values.
        LoaderManager.getInstance(this).restartLoader(USER_LOADER_ID, null, new UserLoaderCallbacks());
        LoaderManager.getInstance(this).restartLoader(USER_ID_LOADER_ID, null, new LongUserIdLoaderCallbacks());
    }

    public final class LongUserIdLoaderCallbacks implements LoaderManager.LoaderCallbacks<Long> {

        public LongUserIdLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(Loader<Long> loader, @Nullable Long number) {
            // Results are ignored while the activity is finishing.
            if (requireActivity().isFinishing()) {
                return;
            }
            if (number != null) {
                CrashlyticsUserInfoSetupFragment.setCrashlyticsUserId(CrashlyticsUserInfoSetupFragment.this, number);
            }
        }

        @Override
        public Loader<Long> onCreateLoader(int id, Bundle bundle) {
            // Reads a Long preference under this storage key.
            return new PreferenceLoader<Long>(requireContext(), "com.meldelia.levelup.core.storage.preference.long_user_id", Long.class);
        }

        @Override
        public void onLoaderReset(Loader<Long> loader) {
        }
    }

    public final class UserLoaderCallbacks implements LoaderManager.LoaderCallbacks<User> {

        public UserLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(Loader<User> loader, @Nullable User user) {
            if (requireActivity().isFinishing()) {
                return;
            }
            // Called even for a null user, which sets the id to an empty string.
            CrashlyticsUserInfoSetupFragment.setCrashlyticsUser(CrashlyticsUserInfoSetupFragment.this, user);
        }

        @Override
        public Loader<User> onCreateLoader(int id, Bundle bundle) {
            return new UserLoader(requireContext());
        }

        @Override
        public void onLoaderReset(Loader<User> loader) {
        }
    }

}
