package lib.sdk.base.loyalty;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.UserState;

import org.json.JSONArray;

/**
 * What a visit-based loyalty progress view shows: the user's visits in the campaign, the
 * campaign's rewards and the progress through the current cycle.
 */
public final class VisitProgressItem {

    /** The user's state in the visit-based campaign. */
    @NonNull
    public final UserState visitStatus;

    /**
     * The campaign's rewards, each a JSON object with its {@code visit_number} and
     * {@code reward_description}.
     */
    @NonNull
    public final JSONArray rewards;

    /** The progress through the current cycle, 0.0 to 1.0. */
    public final double progress;

    /**
     * Values are stored as passed. Progress is not clamped to 0.0–1.0, and the array is kept, not
     * copied, so later changes to it show here.
     */
    public VisitProgressItem(@NonNull final UserState visitStatus, @NonNull final JSONArray rewards,
            final double progress) {
        this.visitStatus = visitStatus;
        this.rewards = rewards;
        this.progress = progress;
    }
}
