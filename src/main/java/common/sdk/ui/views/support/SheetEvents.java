package common.sdk.ui.views.support;

import com.meldelia.levelup.ui.events.RewardSheetEvents;

/**
 * The app's events of the merchant rewards sheet; they are the SDK's {@link RewardSheetEvents}.
 */
public final class SheetEvents {

    /**
     * Holds only static calls; it is never instantiated.
     */
    private SheetEvents() {
    }

    /** The reward sheet was fully expanded. */
    public static void notifyExpanded() {
        RewardSheetEvents.onExpanded();
    }
}
