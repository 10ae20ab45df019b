package com.meldelia.levelup.core.model.campaign;

/**
 * An item-based loyalty campaign as the user stands in it
 * ({@code GET v15/campaigns/{id}/item_based_loyalty_v1}, read by the campaign progress screens):
 * buying the required number of items (the singular names one) earns the next one free; the
 * progress items are those bought toward it.
 */
public final class ItemBasedLoyaltyV1 {

    /**
     * No constructor or setter assigns these fields, so until reflection fills them the counts are
     * 0 and the singular is null.
     */
    private long progressItemCount;
    private int requiredItemCount;
    private String requiredItemSingular;

    public long getProgressItemCount() {
        return progressItemCount;
    }

    public int getRequiredItemCount() {
        return requiredItemCount;
    }

    public String getRequiredItemSingular() {
        return requiredItemSingular;
    }
}
