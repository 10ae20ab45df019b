/*
 * Builds the flat row list of a menu item's detail from its option groups and keeps it in items,
 * which the RecyclerView reads by position. buildRows always puts the description row first, then
 * a header for each visible group, and lists options only under the group whose id equals
 * expandedOptionGroupId. Each rebuild replaces the whole list, and updates and header taps then
 * call notifyDataSetChanged. Whether an option is checked is asked of the listener on each bind,
 * and option taps go back to the listener rather than changing the adapter.
 */
package levelup.sdk.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import java.util.ArrayList;
import java.util.List;

import app.common.core.model.menu.NestedOptionGroupFlattener;
import levelup.sdk.core.viewmodel.orderahead.OptionGroupViewModel;
import levelup.sdk.core.viewmodel.orderahead.OrderAheadViewModel;

/**
 * The menu item detail's rows: the line's description, then each option group's header (with
 * how many options it takes) and, under the expanded group, its options with their prices. A
 * tapped header expands its group (or collapses it); a tapped option is chosen or taken out.
 */
public final class OptionGroupAdapter extends RecyclerView.Adapter<OptionGroupAdapter.RowHolder> {

    /**
     * View types returned by getItemViewType; they differ from OptionGroupViewModel.TYPE (11), and
     * only TYPE_OPTION gets the checkable layout.
     */
    private static final int TYPE_DESCRIPTION = 10;
    private static final int TYPE_OPTION = 12;

    /**
     * Rebuilt in place by buildRows; position 0 is always the description row.
     */
    @NonNull
    public final List<OrderAheadViewModel> items = new ArrayList<>();

    @NonNull
    public OrderAheadCartItem cartItem;

    @NonNull
    public final MenuItemDetailListener listener;

    /**
     * The id of the one group whose options are listed, or null when every group is collapsed; a
     * header tap sets or clears it.
     */
    @Nullable
    public Long expandedOptionGroupId;

    /** Whether the expanded group's options are shown past the first few. */
    public boolean isMoreButtonInExpandedGroup;

    private final Context context;
    private final MenuItem menuItem;
    private String description;

    public OptionGroupAdapter(@NonNull final Context context, @NonNull final MenuItem menuItem,
            @NonNull final OrderAheadCartItem cartItem, @Nullable final Long expandedOptionGroupId,
            final boolean isMoreButtonInExpandedGroup, @NonNull final MenuItemDetailListener listener,
            @NonNull final String description) {
        this.context = context;
        this.menuItem = menuItem;
        this.cartItem = cartItem;
        this.expandedOptionGroupId = expandedOptionGroupId;
        this.isMoreButtonInExpandedGroup = isMoreButtonInExpandedGroup;
        this.listener = listener;
        this.description = description;
        buildRows();
    }

    /** Shows the line's new description and the options as now chosen. */
    public void updateDescription(@NonNull final MenuItemDetailListener listener,
            @NonNull final String description) {
        this.description = description;
        buildRows();
        // The expanded group is kept, so the same group stays open and the check marks are read
        // from the listener again.
        notifyDataSetChanged();
    }

    private void buildRows() {
        items.clear();
        items.add(new TextRow(TYPE_DESCRIPTION, menuItem.getId()));
        for (final MenuOptionGroup group : new NestedOptionGroupFlattener(menuItem).flatten()) {
            // A hidden group is left out together with its options, even when it is the expanded
            // one.
            if (group.isHidden()) {
                continue;
            }
            items.add(new OptionGroupViewModel(group));
            // The null check has to come first, because the comparison unboxes
            // expandedOptionGroupId and would throw on null.
            if (expandedOptionGroupId != null && expandedOptionGroupId == group.getId()) {
                for (final MenuOption option : group.getOptions()) {
                    if (!option.isHidden()) {
                        items.add(new OptionRow(group.getId(), option));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Option rows use the platform's multiple-choice layout, whose text1 is a CheckedTextView;
        // headers and the description share the one-line layout.
        final int layout = viewType == TYPE_OPTION
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, final int position) {
        final OrderAheadViewModel row = items.get(position);
        final TextView text = holder.itemView.findViewById(android.R.id.text1);
        // Cleared first so that a recycled holder keeps no listener from an earlier binding when
        // the new row sets none.
        holder.itemView.setOnClickListener(null);
        if (row instanceof OptionGroupViewModel) {
            final MenuOptionGroup group = ((OptionGroupViewModel) row).optionGroup;
            text.setText(describe(group));
            holder.itemView.setOnClickListener(v -> {
                final long groupId = group.getId();
                // Tapping the open group collapses it; tapping any other group opens that one
                // instead, so at most one group is expanded.
                expandedOptionGroupId =
                        expandedOptionGroupId != null && expandedOptionGroupId == groupId
                                ? null : groupId;
                buildRows();
                notifyDataSetChanged();
            });
        } else if (row instanceof OptionRow) {
            // The cast to CheckedTextView below holds because option rows are only inflated with
            // the multiple-choice layout.
            final OptionRow optionRow = (OptionRow) row;
            final MenuOption option = optionRow.option;
            final long price = option.getPriceAmount().getAmount();
            // An option with a price amount of 0 shows just its name; any other shows the name,
            // two spaces, a plus and the formatted amount.
            text.setText(price == 0L ? option.getName() : option.getName() + "  +"
                    + option.getPriceAmount().getFormattedAmountWithCurrencySymbol(context));
            ((CheckedTextView) text).setChecked(listener.isOptionSelected(option.getId()));
            // The tap only tells the listener; the check mark changes when the row is bound again,
            // such as after updateDescription rebuilds the rows.
            holder.itemView.setOnClickListener(
                    v -> listener.toggleOption(optionRow.groupId, option.getId()));
        } else {
            // Only the description row reaches here; it shows the text last given to the
            // constructor or to updateDescription.
            text.setText(description);
        }
    }

    private String describe(final MenuOptionGroup group) {
        final Long maximum = group.getMaximumChoices();
        // The range appears only when the minimum is above 0 and a maximum is set: minimum 1 and
        // maximum 2 give "Sauce (1–2)", anything else just the name.
        if (group.getMinimumChoices() > 0 && maximum != null) {
            return group.getName() + " (" + group.getMinimumChoices() + "–" + maximum + ")";
        }
        return group.getName();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(final View view) {
            super(view);
        }
    }

    /** The description row. */
    private static final class TextRow extends OrderAheadViewModel {
        private final long id;

        TextRow(final int type, final long id) {
            super(type);
            this.id = id;
        }

        @Override
        public long getId() {
            return id;
        }
    }

    /** An option of the expanded group. */
    private static final class OptionRow extends OrderAheadViewModel {
        /**
         * Kept so that a tap can tell the listener which group the option belongs to.
         */
        final long groupId;
        final MenuOption option;

        OptionRow(final long groupId, final MenuOption option) {
            super(TYPE_OPTION);
            this.groupId = groupId;
            this.option = option;
        }

        @Override
        public long getId() {
            return option.getId();
        }
    }
}
