/*
 * Shows a password lock and finishes with RESULT_OK once the right password is entered.
 * LevelUpLockFragment loads the stored count of failed attempts through a loader. A password
 * entered before the count arrives is kept as pendingPassword behind a progress dialog;
 * applyAttemptCount then verifies it and asks PasswordHandler to dismiss the dialog. Each wrong
 * password raises the count and records the failure, and once the count reaches six a wrong
 * password forces a logout. The count is written back on a background thread when the fragment
 * pauses and after a correct password.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.ui.fragment.AbstractLockFragment;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

import app.sdk.base.analytics.Analytics;
import app.client.sdk.storage.PreferenceStore;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import shared.client.sdk.ui.loaders.PreferenceLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.security.LockStorage;
import client.util.common.base.helpers.FragmentKeyUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.koin.java.KoinJavaComponent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * Activity that provides a lock dialog that asks the user for a password.
 */
public class LockActivity extends BaseActivity {

    @Override
    public void checkLock(final boolean isOnForeground, final boolean tookQuickAction) {
        // The caller's arguments are ignored; the base check always runs with both flags false.
        super.checkLock(false, false);
    }

    /* ********************************************************************************************
     * Lifecycle
     * ******************************************************************************************** */

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_lock);
        setTitle(Strings.levelup_title_lock);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Key releases go to the lock fragment first, found by its class-name tag. The activity
        // handles them only if the fragment is absent or doesn't consume them.
        final LevelUpLockFragment settingsFragment = (LevelUpLockFragment) getSupportFragmentManager()
                .findFragmentByTag(LevelUpLockFragment.class.getName());
        if (settingsFragment != null && settingsFragment.handleKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Fragment that backs the LockActivity
     */
    public static final class LevelUpLockFragment extends AbstractLockFragment {

        /**
         * A scalar value to use as a {@link Loader} ID for the attempt count
         */
        public static final int LOADER_ID = LoaderIdProvider.nextId();

        /**
         * The handler.
         */
        public PasswordHandler handler;

        /**
         * Notified of each incorrect password attempt.
         */
        public LockStorage storage;

        /**
         * The current number of attempts, or -1 while it hasn't been loaded.
         */
        public int attemptCount = -1;

        /**
         * Set when a password is entered before the attempt count has been loaded.
         */
        public String pendingPassword;

        /**
         * Callbacks for the attempt count loader.
         */
        public final AttemptCountLoaderCallbacks loaderCallbacks;

        public final class AttemptCountLoaderCallbacks
                implements LoaderManager.LoaderCallbacks<Integer> {
            @Override
            public void onLoadFinished(final Loader<Integer> attemptCountLoader,
                    final Integer attemptCount) {
                // A count arriving after the activity has started finishing is dropped. A missing
                // preference arrives as null and counts as 0, which also keeps applyAttemptCount
                // from unboxing null into the int field.
                if (!LevelUpLockFragment.this.requireActivity().isFinishing()) {
                    applyAttemptCount(LevelUpLockFragment.this,
                            attemptCount == null ? Integer.valueOf(0) : attemptCount);
                }
            }

            @Override
            public Loader<Integer> onCreateLoader(final int i, final Bundle bundle) {
                // The key string matches the one saveAttemptCount writes, so the loader reads back
                // the persisted count.
                return new PreferenceLoader<>(requireContext(),
                        "com.meldelia.levelup.ui.storage.preference.integer_password_attempt_count",
                        Integer.class);
            }

            @Override
            public void onLoaderReset(final Loader<Integer> integerLoader) {
                // nothing to do
            }
        }

        public LevelUpLockFragment() {
            loaderCallbacks = new AttemptCountLoaderCallbacks();
        }

        @Override
        public void onResume() {
            super.onResume();
            // initLoader reuses an existing loader with this ID, so resuming again delivers the
            // already loaded count rather than starting a new load.
            LoaderManager.getInstance(this)
                    .initLoader(
                            LevelUpLockFragment.LOADER_ID,
                            null,
                            loaderCallbacks);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Saving on pause keeps failed attempts counted when the lock screen is left and
            // opened again, since the count is reloaded on resume.
            persistAttemptCount();
        }

        /**
         * Apply a retrieved attempt count integer to a lock fragment.
         *
         * @param fragment the fragment to apply it to
         * @param integer the count to apply
         */
        public static void applyAttemptCount(
                @NonNull final LevelUpLockFragment fragment,
                @Nullable final Integer integer) {
            // The Integer is unboxed into the int field, so null must not be passed.
            fragment.attemptCount = integer;

            if (null != fragment.pendingPassword) {
                // The pending password is now checked against the loaded count. A correct one
                // finishes the activity before the dialog message is sent, and handleMessage skips
                // dismissal for a finishing activity.
                fragment.verifyPassword(fragment.pendingPassword);

                fragment.pendingPassword = null;
                fragment.handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            if (TextUtils.isEmpty(message)) {
                setMessage(getString(Strings.levelup_lock_enter_password));
            }
        }

        @Override
        public void onCreate(@Nullable final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Created here because the handler needs the host activity, which requireActivity
            // provides once the fragment is attached.
            handler = new PasswordHandler(requireActivity());
            storage = KoinJavaComponent.get(LockStorage.class);
        }

        @Override
        public void onPasswordSubmitted(@NonNull final String password) {
            // With no stored password, an empty entry unlocks at once without touching the attempt
            // count.
            if (password.isEmpty() && TextUtils.isEmpty(storedPassword)) {
                final Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                super.onPasswordSubmitted(password);
            }
        }

        @Override
        public void verifyPassword(@NonNull final String password) {
            // -1 means the count hasn't loaded yet. Only the latest password is kept, and the
            // progress dialog is shown once, guarded by its tag.
            if (-1 == attemptCount) {
                // Preference isn't loaded yet...
                pendingPassword = password;

                final FragmentManager fm = getParentFragmentManager();
                final String pdf = ProgressDialogFragment.class.getName();
                if (null == fm.findFragmentByTag(pdf)) {
                    ProgressDialogFragment.newInstance(
                            false,
                            Strings.levelup_progress_dialog_default_text)
                            .show(fm, pdf);
                }
            } else if (TextUtils.equals(password, storedPassword)) {
                // Password was correct, reset and leave.
                attemptCount = 0;
                // The reset to 0 is persisted before finishing, so the next lock starts with no
                // failures.
                persistAttemptCount();
                final Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                attemptCount++;
                storage.recordFailedAttempt();
                Analytics.trackEventWithValue(
                        getString(Strings.levelup_analytics_action_password_lock_attempt),
                        getString(Strings.levelup_analytics_category_ui_action),
                        getString(Strings.levelup_analytics_label_password_attempt_number),
                        attemptCount);

                // With a loaded count of 0, wrong attempts one through five show the
                // incorrect-password message and the sixth logs out; a persisted count of 4 leaves
                // two wrong attempts before logout.
                if (6 > attemptCount) {
                    setMessage(getString(Strings.levelup_lock_incorrect_password));
                } else {
                    Analytics.trackEvent(
                            getString(Strings.levelup_analytics_action_password_lock_attempt),
                            getString(Strings.levelup_analytics_category_ui_action),
                            getString(Strings.levelup_analytics_label_log_out));
                    FragmentKeyUtils.forceLogout(
                            requireActivity(),
                            Strings.levelup_lock_too_many_attempts);
                }
            }
        }

        /**
         * Persist the current attempt count to disk (synchronously!). Only call this from a
         * background thread.
         *
         * @return the attempt count persisted
         */
        public Integer saveAttemptCount() {
            // Runs on the caller's thread; persistAttemptCount is the path that moves it onto the
            // io scheduler.
            final PreferenceStore preferences = ServiceLocator.getInstance().getPreferenceStore();
            preferences.putString(
                    "com.meldelia.levelup.ui.storage.preference.integer_password_attempt_count",
                    String.valueOf(attemptCount));
            return attemptCount;
        }

        public final void persistAttemptCount() {
            // An unloaded count of -1 is never written, so it can't overwrite the stored value.
            // The save runs on the io scheduler and its result is discarded.
            if (-1 != attemptCount) {
                Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        return saveAttemptCount();
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }
        }

        /**
         * Handler which dismisses the progress dialog when a message is received.
         */
        public static class PasswordHandler extends Handler {
            /**
             * A weak reference to the activity.
             */
            public final WeakReference<FragmentActivity> activityRef;

            /**
             * Constructor.
             *
             * @param fragmentActivity the activity whose progress dialog is dismissed
             */
            public PasswordHandler(@Nullable final FragmentActivity fragmentActivity) {
                // A weak reference, so queued messages don't keep the activity reachable.
                activityRef = new WeakReference<>(fragmentActivity);
            }

            @Override
            public void handleMessage(final Message msg) {
                final FragmentActivity activity = activityRef.get();
                // Only message 0 dismisses the dialog, and only while the activity is still alive
                // and not finishing.
                if (msg.what == 0 && activity != null && !activity.isFinishing()) {
                    ProgressDialogFragment.dismissProgress(activity.getSupportFragmentManager());
                }
            }
        }
    }
}
