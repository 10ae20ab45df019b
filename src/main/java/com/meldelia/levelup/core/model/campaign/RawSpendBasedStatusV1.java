package com.meldelia.levelup.core.model.campaign;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A spend-based status campaign as the user stands in it, with its levels' raw parts
 * ({@code GET v15/campaigns/{id}/raw_spend_based_status_v1}): the level a user starts at, the
 * levels reached by spending their required amount and what the user has spent.
 */
public final class RawSpendBasedStatusV1 {

    /**
     * baselineGoal has no default and may be null. The amount starts at zero and the list starts
     * empty, so neither is null until replaced.
     */
    private SpendBasedGoal baselineGoal;
    private MonetaryValue progressAmount = new MonetaryValue(0);
    private List<SpendBasedGoal> spendBasedGoals = new ArrayList<>();

    public SpendBasedGoal getBaselineGoal() {
        return baselineGoal;
    }

    public MonetaryValue getProgressAmount() {
        return progressAmount;
    }

    /**
     * Returns the list held here, not a copy, so changes made through it show in this object.
     */
    public List<SpendBasedGoal> getSpendBasedGoals() {
        return spendBasedGoals;
    }

    /** One status level: its name's parts, colour, description and the spend that reaches it. */
    public static final class SpendBasedGoal {

        /**
         * Until filled, requiredSpendAmount is null, unlike the zero progress amount of the status
         * itself.
         */
        private long id;
        private boolean accomplished;
        private String color;
        private String conceptArticle;
        private String conceptModifier;
        private String conceptType;
        private String description;
        private String imageUrl;
        private MonetaryValue requiredSpendAmount;

        public long getId() {
            return id;
        }

        /** Whether the user has reached this level. */
        public boolean isAccomplished() {
            return accomplished;
        }

        public String getColor() {
            return color;
        }

        public String getConceptArticle() {
            return conceptArticle;
        }

        public String getConceptModifier() {
            return conceptModifier;
        }

        public String getConceptType() {
            return conceptType;
        }

        public String getDescription() {
            return description;
        }

        /** Whether the level has an image ({@code {goals}/{id}/image}). */
        public boolean hasImage() {
            // Only the presence of an image URL is exposed; an empty URL counts as no image.
            return imageUrl != null && !imageUrl.isEmpty();
        }

        public MonetaryValue getRequiredSpendAmount() {
            return requiredSpendAmount;
        }
    }
}
