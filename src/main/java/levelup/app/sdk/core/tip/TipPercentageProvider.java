package levelup.app.sdk.core.tip;

import android.content.Context;

import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The percentages offered as tips for an order's fulfillment. The app offers the same
 * percentages ({@code levelup_tip_percentages}) whichever way an order is handed over.
 */
public final class TipPercentageProvider {

    /**
     * Kept as passed in, so an activity given here stays referenced while the provider lives.
     */
    private final Context context;

    public TipPercentageProvider(final Context context) {
        this.context = context;
    }

    /** The tip percentages for the fulfillment, smallest first. */
    public int[] getTipPercentages(final OrderConveyance.FulfillmentType fulfillmentType) {
        return FragmentKeyUtils.getValuesForPercentageTip(context);
    }
}
