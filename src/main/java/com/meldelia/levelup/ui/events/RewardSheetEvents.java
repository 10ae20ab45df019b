package com.meldelia.levelup.ui.events;

import android.util.Log;

/**
 * The rewards screen's events of the merchant rewards sheet: it is logged when the user pulls the
 * sheet fully open.
 */
public final class RewardSheetEvents {

    private static final String TAG = "RewardSheetEvents";

    private RewardSheetEvents() {
    }

    /** The reward sheet was fully expanded. */
    public static void onExpanded() {
        // Logs at info level under the class tag. This method records nothing else.
        Log.i(TAG, "reward sheet expanded");
    }
}
