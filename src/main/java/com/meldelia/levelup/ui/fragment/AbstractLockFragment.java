package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.ui.util.LoaderIdProvider;

import app.client.sdk.ui.Drawables;
import app.client.sdk.ui.security.LockStorage;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import shared.client.sdk.ui.Dimens;
import shared.client.sdk.ui.loaders.PreferenceLoader;

/**
 * Base of the PIN lock: the user types the PIN on the keypad or with the keyboard's digit keys,
 * the indicators show how many of the stored PIN's digits are in, and once all are typed the entry
 * is submitted ({@link #onPasswordSubmitted}). The keypad shows once the stored PIN
 * ({@link LockStorage#PASSWORD_KEY}) is read.
 */
public abstract class AbstractLockFragment extends AbstractContentFragment {

    /** The loader id of the stored PIN. */
    public static final int PASSWORD_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * The index is the digit: KEY_IDS[3] is key 3. onViewCreated relies on this order.
     */
    private static final int[] KEY_IDS = {
            Id.levelup_keypad_key_0, Id.levelup_keypad_key_1, Id.levelup_keypad_key_2,
            Id.levelup_keypad_key_3, Id.levelup_keypad_key_4, Id.levelup_keypad_key_5,
            Id.levelup_keypad_key_6, Id.levelup_keypad_key_7, Id.levelup_keypad_key_8,
            Id.levelup_keypad_key_9 };

    /** The message shown over the keypad. */
    public String message;

    /** The stored PIN; null until it is read, empty when none is stored. */
    public String storedPassword;

    /**
     * Digits typed so far. It is emptied on every submission.
     */
    private final StringBuilder enteredPassword = new StringBuilder();

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_lock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int digit = 0; digit < KEY_IDS.length; digit++) {
            // A fresh final copy of the digit for each key's listener.
            final int typed = digit;
            view.findViewById(KEY_IDS[digit]).setOnClickListener(v -> appendDigit(typed));
        }
        view.findViewById(Id.levelup_lock_key_backspace).setOnClickListener(v -> deleteDigit());
        setMessage(message);
        // The keypad stays hidden until the stored PIN is read, because the indicators and the
        // submit length depend on it.
        setContentShown(false);
        LoaderManager.getInstance(this).initLoader(PASSWORD_LOADER_ID, null,
                new LoaderManager.LoaderCallbacks<String>() {
                    @NonNull
                    @Override
                    public Loader<String> onCreateLoader(final int id, @Nullable final Bundle args) {
                        return new PreferenceLoader<>(requireContext(), LockStorage.PASSWORD_KEY,
                                String.class);
                    }

                    @Override
                    public void onLoadFinished(@NonNull final Loader<String> loader,
                            final String password) {
                        // After the load, storedPassword is never null. With no PIN stored, the
                        // length is 0, so the showEntry below submits an empty entry at once (0 >=
                        // 0).
                        storedPassword = password == null ? "" : password;
                        showEntry();
                        setContentShown(true);
                    }

                    @Override
                    public void onLoaderReset(@NonNull final Loader<String> loader) {
                        // nothing to do
                    }
                });
    }

    /** Shows the message over the keypad. */
    public void setMessage(@Nullable final String message) {
        this.message = message;
        if (getView() != null) {
            ((TextView) getView().findViewById(android.R.id.text1)).setText(message);
        }
    }

    /**
     * Types a digit or deletes one from the keyboard.
     *
     * @return whether the key was a digit or delete.
     */
    public boolean handleKeyUp(final int keyCode, @NonNull final KeyEvent event) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so the difference is the digit: KEYCODE_7 -
        // KEYCODE_0 = 7.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            appendDigit(keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteDigit();
            return true;
        }
        return false;
    }

    /** The user typed a whole PIN. */
    public void onPasswordSubmitted(@NonNull final String password) {
        verifyPassword(password);
    }

    /** How many digits make a whole PIN: as many as the stored PIN has. */
    public int getPasswordLength() {
        // Valid only once the stored PIN is read; before that, storedPassword is null.
        return storedPassword.length();
    }

    /** Checks the typed PIN against {@link #storedPassword}. */
    public abstract void verifyPassword(@NonNull String password);

    private void appendDigit(final int digit) {
        // Digits typed before the stored PIN is read are dropped, so an entry never starts against
        // an unknown length.
        if (storedPassword != null) {
            enteredPassword.append(digit);
            showEntry();
        }
    }

    private void deleteDigit() {
        // Delete on an empty entry does nothing.
        if (enteredPassword.length() > 0) {
            enteredPassword.setLength(enteredPassword.length() - 1);
            showEntry();
        }
    }

    /** Marks the typed digits; once a whole PIN is in ({@link #getPasswordLength}), submits it. */
    private void showEntry() {
        final LinearLayout indicators = getView().findViewById(Id.levelup_lock_indicators);
        // Indicators are only ever added, one per digit of the stored PIN. A 4-digit PIN gives 4
        // views, each with size/2 margins, so neighbours sit one full size apart.
        while (indicators.getChildCount() < getPasswordLength()) {
            final View indicator = new View(requireContext());
            final int size = getResources().getDimensionPixelSize(Dimens.levelup_lock_indicator_size);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.setBackgroundResource(Drawables.levelup_lock_indicator);
            indicators.addView(indicator, params);
        }
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setActivated(i < enteredPassword.length());
        }
        // The entry and indicators are reset before the callback. A wrong PIN then starts a fresh
        // entry, and verifyPassword sees an empty state.
        if (enteredPassword.length() >= getPasswordLength()) {
            final String password = enteredPassword.toString();
            enteredPassword.setLength(0);
            for (int i = 0; i < indicators.getChildCount(); i++) {
                indicators.getChildAt(i).setActivated(false);
            }
            onPasswordSubmitted(password);
        }
    }
}
