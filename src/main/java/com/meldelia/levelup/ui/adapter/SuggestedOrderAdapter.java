/*
 * Shows each suggested order in the given list as a tappable row: the row's text is the order's
 * description above its formatted total, and a tap passes that order to the listener. Rows are
 * inflated from a generated binding, but only the binding's root view is kept.
 */
package com.meldelia.levelup.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadLandingPageSuggestedOrderItemBinding;

import java.util.List;

import app.ui.resources.generated.Id;

/**
 * The order-ahead landing page's suggested orders (the user's past orders at the location), each
 * a card with its description and total; a tapped card recreates the order.
 */
public final class SuggestedOrderAdapter extends RecyclerView.Adapter<SuggestedOrderAdapter.Holder> {

    /** What a tap on a suggested order does. */
    public interface Listener {
        void onSuggestedOrderSelected(@NonNull SuggestedOrder suggestedOrder);
    }

    private final Listener listener;
    private final List<SuggestedOrder> orders;

    public SuggestedOrderAdapter(@NonNull final Listener listener,
            @NonNull final List<SuggestedOrder> orders) {
        this.listener = listener;
        // Keeps the caller's list itself, not a copy, so changes to it show only after the caller
        // notifies this adapter.
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new Holder(LevelupOrderAheadLandingPageSuggestedOrderItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        final SuggestedOrder order = orders.get(position);
        // The holder keeps no view references, so the text view is looked up again on every bind.
        final TextView text = holder.itemView.findViewById(Id.levelup_order_ahead_suggested_order_text);
        // Two lines in one view: e.g. a description of "2 Lattes" and a total that formats as
        // "$7.50" give "2 Lattes\n$7.50".
        text.setText(order.getDescription() + "\n"
                + order.getTotalAmount().getFormattedAmountWithCurrencySymbol(text.getContext()));
        // Set again on every bind so that a recycled row reports the order now at its position,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onSuggestedOrderSelected(order));
    }

    /**
     * Holds only the root of the inflated binding; the binding object is not kept after
     * construction.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(final LevelupOrderAheadLandingPageSuggestedOrderItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
