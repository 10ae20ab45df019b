package com.meldelia.levelup.sdk.wrapper.core;

import androidx.annotation.NonNull;

import com.client.core.data.RewardQueries;

import app.sdk.android.di.component.access.ComponentHolder;

/**
 * The SDK's entry to the data it keeps for the signed-in user; the older rewards list stores a
 * paused or resumed reward through it. The data are the app component's
 * ({@link ComponentHolder}).
 */
public final class LevelUpWrapper {

    /**
     * Created eagerly; it holds no state of its own.
     */
    private static final LevelUpWrapper INSTANCE = new LevelUpWrapper();

    private LevelUpWrapper() {
    }

    @NonNull
    public static LevelUpWrapper getInstance() {
        return INSTANCE;
    }

    /** The stored rewards of the user, which the rewards lists watch. */
    @NonNull
    public RewardQueries getSharedPreferences() {
        // Looked up on every call rather than kept, so it follows whatever component
        // ComponentHolder holds at that moment.
        return ComponentHolder.get().rewardStore();
    }
}
