/*
 * Forwards a bottom sheet reaching the expanded state to RewardSheetEvents.onExpanded; every other
 * state and all slide movement are ignored.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meldelia.levelup.ui.events.RewardSheetEvents;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onStateChanged(@NonNull final View bottomSheet,
                               final int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                RewardSheetEvents.onExpanded();
                break;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Any two instances compare equal by exact class, so equality-based lookups on a callback
        // list, such as contains or remove, match whichever instance is there.
        return null != obj && obj.getClass() == BottomSheetStateListener.class;
    }

    @Override
    public void onSlide(@NonNull final View bottomSheet,
                        final float slideOffset) {
    }
}
