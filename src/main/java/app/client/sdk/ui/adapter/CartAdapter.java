/*
 * Lists the review's rows in a fixed order: the error rows first, then one row per cart line, then
 * subtotal, tip and total. Every row uses the same price-line view, so one view type and one
 * holder serve all of them. setCart replaces the lines and the tip and redraws. Subtotal and total
 * are worked out again from the current lines on each bind. Taps on a line or on the tip go to the
 * optional listener and are dropped when none is set.
 */
package app.client.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderPriceLineBinding;

import java.util.ArrayList;
import java.util.List;

import client.sdk.ui.base.Strings;

/**
 * The review's rows: the error the order met, each cart line with its price, the subtotal, the
 * tip and the total. A tapped line opens it; a tapped tip offers another.
 */
public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.LineHolder> {

    /** What the review does with taps. */
    public interface Listener {
        void onCartItemClicked(@NonNull OrderAheadCartItem item);

        void onTipClicked(@NonNull MonetaryValue tip);
    }

    /** The error shown above the cart. */
    public static final class ErrorItem {
        public final String error;
        public final String title;

        public ErrorItem(final String error, final String title) {
            this.error = error;
            this.title = title;
        }
    }

    /** A section of rows. */
    public static final class Section<T> {
        public final List<T> items = new ArrayList<>();
    }

    public final Section<ErrorItem> errorSection = new Section<>();

    @Nullable
    public Listener listener;

    private final Context context;
    private final List<OrderAheadCartItem> cartItems = new ArrayList<>();
    /**
     * Starts at zero so getTotal works before setCart is called; setCart also turns a null tip
     * into zero.
     */
    private MonetaryValue tip = new MonetaryValue(0L);

    public CartAdapter(@NonNull final Context context) {
        this.context = context;
    }

    /** Shows the cart's lines and the tip. */
    public void setCart(@NonNull final List<OrderAheadCartItem> items, @Nullable final MonetaryValue tip) {
        cartItems.clear();
        cartItems.addAll(items);
        this.tip = tip == null ? new MonetaryValue(0L) : tip;
        // Every position after the errors may shift when the line count changes, so the whole list
        // is redrawn.
        notifyDataSetChanged();
    }

    /** The sum of the cart's lines. */
    @NonNull
    public MonetaryValue getSubtotal() {
        long amount = 0L;
        for (final OrderAheadCartItem item : cartItems) {
            // Takes each line's amount as that line's full price; the quantity is not applied
            // here.
            amount += item.getAmount().getAmount();
        }
        return new MonetaryValue(amount);
    }

    /** The subtotal and the tip. */
    @NonNull
    public MonetaryValue getTotal() {
        // Lines of 450 and 300 with a tip of 100 give a subtotal of 750 and a total of 850.
        return new MonetaryValue(getSubtotal().getAmount() + tip.getAmount());
    }

    @Override
    public int getItemCount() {
        // The three summary rows appear only when there are cart lines. One error and two lines
        // give 1 + 2 + 3 = 6 rows; an error with an empty cart gives a single row.
        return errorSection.items.size() + cartItems.size() + (cartItems.isEmpty() ? 0 : 3);
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new LineHolder(LevelupOrderAheadCompletedOrderPriceLineBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LineHolder holder, final int position) {
        int index = position;
        // Holders are reused, so a row that last showed a cart line or the tip would otherwise
        // keep that tap.
        holder.itemView.setOnClickListener(null);
        if (index < errorSection.items.size()) {
            final ErrorItem error = errorSection.items.get(index);
            holder.bind(error.title, error.error);
            return;
        }
        // Positions are walked section by section. With one error and two lines, position 3
        // becomes 2 here, then 0 below, which is the subtotal; position 5 reaches 2 below, which
        // is the total.
        index -= errorSection.items.size();
        if (index < cartItems.size()) {
            final OrderAheadCartItem item = cartItems.get(index);
            holder.bind(item.getQuantity() + " × " + item.getName(), format(item.getAmount()));
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still gets the tap.
                if (listener != null) {
                    listener.onCartItemClicked(item);
                }
            });
            return;
        }
        index -= cartItems.size();
        if (index == 0) {
            holder.bind(context.getString(Strings.levelup_review_order_subtotal), format(getSubtotal()));
        } else if (index == 1) {
            holder.bind(context.getString(Strings.levelup_review_order_tip), format(tip));
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Passes the tip held when the tap comes, which is not always the value shown
                    // when the row was bound.
                    listener.onTipClicked(tip);
                }
            });
        } else {
            // Only index 2 reaches here, because getItemCount adds exactly three summary rows.
            holder.bind(context.getString(Strings.levelup_order_ahead_review_order_total), format(getTotal()));
        }
    }

    private String format(final MonetaryValue value) {
        return value.getFormattedAmountWithCurrencySymbol(context);
    }

    /** A row of a title and an amount. */
    static final class LineHolder extends RecyclerView.ViewHolder {
        private final LevelupOrderAheadCompletedOrderPriceLineBinding binding;

        LineHolder(final LevelupOrderAheadCompletedOrderPriceLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both texts are set on every bind, so a reused row shows nothing from its last position.
         */
        void bind(final CharSequence title, final CharSequence amount) {
            binding.levelupOrderAheadCompletedOrderPriceTitle.setText(title);
            binding.levelupOrderAheadCompletedOrderPriceAmount.setText(amount);
        }
    }
}
