/*
 * Turns one completed order into a flat list of typed rows for a RecyclerView. setCompletedOrder
 * rebuilds the row list from the order and refreshes the whole view. getItemViewType reports each
 * row's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder copies the
 * row's texts into whichever binding the holder carries. The rows keep a fixed order: header,
 * location, one row per item, then the price lines.
 */
package app.client.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.OrderItem;
import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderHeaderBinding;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderLocationBinding;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderOrderItemV2Binding;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderPriceLineBinding;

import java.util.ArrayList;
import java.util.List;

import client.sdk.ui.base.Strings;

/**
 * The older completed order's rows: its number, the location, each item with its options,
 * quantity and price, then the subtotal, the tax, delivery fee and discount it has, the tip and
 * the total.
 */
public final class CompletedOrderAdapter extends RecyclerView.Adapter<CompletedOrderAdapter.RowHolder> {

    /** What the screen does with the rows. */
    public interface Listener {
    }

    /**
     * These row types double as RecyclerView view types, and onCreateViewHolder inflates the price
     * line layout for any type other than the first three.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOCATION = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_PRICE = 3;

    /** One row: its type and texts. */
    private static final class Row {
        /**
         * A field that a type does not show stays null: the header uses only the title, the
         * location uses the title and subtitle, and a price line uses the title and amount.
         */
        final int type;
        final CharSequence title;
        final CharSequence subtitle;
        final CharSequence quantity;
        final CharSequence amount;

        Row(final int type, final CharSequence title, final CharSequence subtitle,
                final CharSequence quantity, final CharSequence amount) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
            this.quantity = quantity;
            this.amount = amount;
        }
    }

    @Nullable
    public Listener listener;

    private final Context context;
    /**
     * Each setCompletedOrder call rebuilds this list in full, and its order is the order the rows
     * take on screen.
     */
    private final List<Row> rows = new ArrayList<>();

    public CompletedOrderAdapter(@NonNull final Context context) {
        this.context = context;
    }

    /** Shows the order's rows; null shows none. */
    public void setCompletedOrder(@Nullable final CompletedOrder order) {
        // The list is cleared before it is refilled, so a second order replaces the first instead
        // of being added after it.
        rows.clear();
        if (order != null) {
            rows.add(new Row(TYPE_HEADER, context.getString(Strings.levelup_completed_order_number,
                    order.getOrderNumber()), null, null, null));
            rows.add(new Row(TYPE_LOCATION, order.getLocationTitle(), order.getLocationSubtitle(),
                    null, null));
            for (final OrderItem item : order.getItems()) {
                // The subtitle gets the instructions on a second line only when they are non-null
                // and non-empty. Otherwise it is the options description alone.
                final String instructions = item.getSpecialInstructions();
                // The amount is the unit price with options times the quantity. For example, 350
                // with a quantity of 2 gives 700, which format then renders with its currency
                // symbol.
                rows.add(new Row(TYPE_ITEM, item.getName(), instructions == null
                        || instructions.isEmpty() ? item.getSelectedOptionsDescription()
                        : item.getSelectedOptionsDescription() + "\n" + instructions,
                        item.getQuantity() + " ×", format(new MonetaryValue(
                        item.getPriceWithSelectedOptionsAmount().getAmount() * item.getQuantity()))));
            }
            // Subtotal, tip and total pass true, so they are always listed. Tax, delivery fee and
            // discount pass false, so they appear only when they are nonzero.
            addPrice(Strings.levelup_review_order_subtotal, order.getSubtotal(), true);
            addPrice(Strings.levelup_order_ahead_completed_order_tax, order.getTaxAmount(), false);
            addPrice(Strings.levelup_order_ahead_completed_order_delivery_fee,
                    order.getDeliveryFeeAmount(), false);
            addPrice(Strings.levelup_order_ahead_completed_order_discount,
                    order.getDiscountAmount(), false);
            addPrice(Strings.levelup_review_order_tip, order.getTipAmount(), true);
            addPrice(Strings.levelup_order_ahead_review_order_total, order.getTotalAmount(), true);
        }
        // Any row may have changed, so the whole list is redrawn instead of single items.
        notifyDataSetChanged();
    }

    /**
     * Adds a price line unless always is false and the amount is zero. For example, a discount of
     * 0 adds no row, but a tip of 0 still shows one. The value must not be null, since its amount
     * is read.
     */
    private void addPrice(final int titleRes, final MonetaryValue value, final boolean always) {
        if (always || value.getAmount() != 0L) {
            rows.add(new Row(TYPE_PRICE, context.getString(titleRes), null, null, format(value)));
        }
    }

    private String format(final MonetaryValue value) {
        return value.getFormattedAmountWithCurrencySymbol(context);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new RowHolder(LevelupOrderAheadCompletedOrderHeaderBinding.inflate(inflater, parent, false));
            case TYPE_LOCATION:
                final LevelupOrderAheadCompletedOrderLocationBinding location =
                        LevelupOrderAheadCompletedOrderLocationBinding.inflate(inflater, parent, false);
                // The map and its buttons are not driven here: only the address shows.
                location.levelupOrderAheadCompletedOrderLocationMap.setVisibility(View.GONE);
                location.levelupOrderAheadCompletedOrderLocationMapButtons.setVisibility(View.GONE);
                location.levelupOrderAheadCompletedOrderLocationMapDivider.setVisibility(View.GONE);
                location.levelupOrderAheadCompletedOrderLocationDirections.setVisibility(View.GONE);
                location.levelupOrderAheadCompletedOrderLocationPhone.setVisibility(View.GONE);
                return new RowHolder(location);
            case TYPE_ITEM:
                return new RowHolder(LevelupOrderAheadCompletedOrderOrderItemV2Binding.inflate(inflater, parent, false));
            // This branch covers TYPE_PRICE and any unknown type.
            default:
                return new RowHolder(LevelupOrderAheadCompletedOrderPriceLineBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, final int position) {
        final Row row = rows.get(position);
        final ViewBinding binding = holder.binding;
        // The branch is picked by the holder's binding class. onCreateViewHolder chose that class
        // from the same row's view type, so the row and the binding match in kind.
        if (binding instanceof LevelupOrderAheadCompletedOrderHeaderBinding) {
            ((LevelupOrderAheadCompletedOrderHeaderBinding) binding).levelupOrderAheadCompletedOrderHeaderTitle.setText(row.title);
        } else if (binding instanceof LevelupOrderAheadCompletedOrderLocationBinding) {
            final LevelupOrderAheadCompletedOrderLocationBinding location =
                    (LevelupOrderAheadCompletedOrderLocationBinding) binding;
            location.levelupOrderAheadCompletedOrderLocationTitle.setText(row.title);
            location.levelupOrderAheadCompletedOrderLocationSubtitle.setText(row.subtitle);
        } else if (binding instanceof LevelupOrderAheadCompletedOrderOrderItemV2Binding) {
            final LevelupOrderAheadCompletedOrderOrderItemV2Binding item =
                    (LevelupOrderAheadCompletedOrderOrderItemV2Binding) binding;
            item.levelupOrderAheadCompletedOrderOrderItemTitle.setText(row.title);
            item.levelupOrderAheadCompletedOrderOrderItemSubtitle.setText(row.subtitle);
            item.levelupOrderAheadCompletedOrderOrderItemQuantity.setText(row.quantity);
            item.levelupOrderAheadCompletedOrderOrderItemPrice.setText(row.amount);
        } else {
            final LevelupOrderAheadCompletedOrderPriceLineBinding price =
                    (LevelupOrderAheadCompletedOrderPriceLineBinding) binding;
            price.levelupOrderAheadCompletedOrderPriceTitle.setText(row.title);
            price.levelupOrderAheadCompletedOrderPriceAmount.setText(row.amount);
        }
    }

    /** A row's views. */
    static final class RowHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is held as the general ViewBinding so one holder class serves all four
         * layouts. onBindViewHolder casts it back to the specific type.
         */
        final ViewBinding binding;

        RowHolder(final ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
