package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.databinding.LevelupActivityCreateLockBinding;
import com.meldelia.levelup.ui.fragment.AbstractLockFragment;

import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.security.LockStorage;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import client.sdk.ui.base.Integers;
import client.sdk.ui.base.Strings;

/**
 * Sets up or turns off the PIN lock ({@code levelup_activity_create_lock}, the drawer's and the
 * settings' PIN lock row). Without a stored PIN the user types a new one twice; with one, typing
 * it turns the lock off. Either ends the screen with {@link Activity#RESULT_OK}.
 */
public class CreateLockActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No fragment is added here; onKeyUp finds the keypad only if the layout places it under
        // its class name as tag.
        setContentView(LevelupActivityCreateLockBinding.inflate(getLayoutInflater()).getRoot());
        setTitle(Strings.levelup_title_create_lock);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Keys go to the keypad first; those it does not handle fall through to the activity.
        final CreateLockFragment fragment = (CreateLockFragment) getSupportFragmentManager()
                .findFragmentByTag(CreateLockFragment.class.getName());
        if (fragment != null && fragment.handleKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * The keypad of {@link CreateLockActivity}: a new PIN and its confirmation, or the stored PIN
     * to turn the lock off.
     */
    public static final class CreateLockFragment extends AbstractLockFragment {

        /** The new PIN typed first, waiting for its confirmation; null before it is typed. */
        public String newPassword;

        @Override
        public void onViewCreated(@NonNull final View view,
                @Nullable final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The prompt is set only when none is set yet, so a prompt already there, such as the
            // confirm prompt, is not replaced.
            if (TextUtils.isEmpty(message)) {
                // With a PIN stored, the screen turns the lock off; without, it sets one up.
                final boolean locked = !TextUtils.isEmpty(ServiceLocator.getInstance()
                        .getPreferenceStore().getString(LockStorage.PASSWORD_KEY));
                setMessage(getString(locked
                        ? Strings.levelup_create_lock_enter_current_password
                        : Strings.levelup_create_lock_enter_new_password));
            }
        }

        @Override
        public int getPasswordLength() {
            // A new PIN has the length the app's lock asks for.
            return storedPassword.isEmpty()
                    ? getResources().getInteger(Integers.levelup_lock_password_length)
                    : super.getPasswordLength();
        }

        @Override
        public void onPasswordSubmitted(@NonNull final String password) {
            // storedPassword must not be null here. Empty means no PIN is stored, so the entry
            // starts or confirms a new one.
            if (storedPassword.isEmpty()) {
                createPassword(password);
            } else {
                verifyPassword(password);
            }
        }

        /** The stored PIN typed right turns the lock off. */
        @Override
        public void verifyPassword(@NonNull final String password) {
            // TextUtils.equals accepts null on either side.
            if (TextUtils.equals(password, storedPassword)) {
                // Storing null clears the PIN, which turns the lock off.
                ServiceLocator.getInstance().getPreferenceStore()
                        .putString(LockStorage.PASSWORD_KEY, null);
                finishWithResult();
            } else {
                setMessage(getString(Strings.levelup_lock_incorrect_password));
            }
        }

        /** The first entry is the new PIN, the second must repeat it; then it is stored. */
        private void createPassword(@NonNull final String password) {
            // The first entry is kept as the new PIN and the user is asked to repeat it.
            if (newPassword == null) {
                newPassword = password;
                setMessage(getString(Strings.levelup_create_lock_confirm_password));
            } else if (newPassword.equals(password)) {
                ServiceLocator.getInstance().getPreferenceStore()
                        .putString(LockStorage.PASSWORD_KEY, password);
                finishWithResult();
            } else {
                // A mismatch drops the first entry too, so the user starts again from a new PIN.
                newPassword = null;
                setMessage(getString(Strings.levelup_create_lock_mismatch));
            }
        }

        private void finishWithResult() {
            // requireActivity() throws if the fragment is no longer attached.
            final Activity activity = requireActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
