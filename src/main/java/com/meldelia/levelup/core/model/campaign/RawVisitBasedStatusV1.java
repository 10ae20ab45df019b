package com.meldelia.levelup.core.model.campaign;

import java.util.ArrayList;
import java.util.List;

/**
 * A visit-based status campaign as the user stands in it, with its levels' raw parts
 * ({@code GET v15/campaigns/{id}/raw_visit_based_status_v1}): the level a user starts at, the
 * levels reached after their required visits and the user's visits.
 */
public final class RawVisitBasedStatusV1 {

    /**
     * baselineGoal may be null. Visits start at 0 and the level list starts empty rather than
     * null.
     */
    private VisitBasedGoal baselineGoal;
    private long progressVisitCount;
    private List<VisitBasedGoal> visitBasedGoals = new ArrayList<>();

    public VisitBasedGoal getBaselineGoal() {
        return baselineGoal;
    }

    public long getProgressVisitCount() {
        return progressVisitCount;
    }

    /**
     * Returns the list held here, not a copy, so changes made through it show in this object.
     */
    public List<VisitBasedGoal> getVisitBasedGoals() {
        return visitBasedGoals;
    }

    /** One status level: its name's parts, colour, description and the visits that reach it. */
    public static final class VisitBasedGoal {

        private long id;
        private boolean accomplished;
        private String color;
        private String conceptArticle;
        private String conceptModifier;
        private String conceptType;
        private String description;
        private String imageUrl;
        /**
         * Unlike the spend amount of a spend-based level, this is a primitive, so it reads 0
         * rather than null until filled.
         */
        private long requiredVisitCount;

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

        public long getRequiredVisitCount() {
            return requiredVisitCount;
        }
    }
}
