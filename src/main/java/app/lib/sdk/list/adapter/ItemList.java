package app.lib.sdk.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown in a recycler view; its factory makes and fills the item views.
 *
 * @param <T> the kind of item.
 */
public final class ItemList<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemFactory<T> factory;
    private final List<T> items = new ArrayList<>();

    public ItemList(final ItemFactory<T> factory) {
        this.factory = factory;
    }

    /** Shows these items in place of the ones before. */
    public void submit(final List<? extends T> newItems) {
        // The adapter keeps its own list, so later changes to newItems do not show. Every row is
        // redrawn, without item animations.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Moves the item at one position to another, the items between shifting over. */
    public void move(final int from, final int to) {
        // Removes first, then inserts into the shortened list: moving 0 to 2 in [a, b, c] gives
        // [b, c, a]. Both positions must lie in 0 to size - 1, or IndexOutOfBoundsException is
        // thrown.
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    /** The items shown. */
    public List<T> getItems() {
        // Returns a copy, so a caller cannot change the shown items without the adapter being
        // told.
        return new ArrayList<>(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
            final int viewType) {
        // viewType is not used, so every row has one kind of view.
        return factory.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        factory.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Makes and fills the views of a list's items.
     *
     * @param <T> the kind of item.
     */
    public interface ItemFactory<T> {

        /** A new item view in its holder. */
        RecyclerView.ViewHolder create(ViewGroup parent);

        /** Shows the item in the holder's view. */
        void bind(RecyclerView.ViewHolder holder, T item);
    }
}
