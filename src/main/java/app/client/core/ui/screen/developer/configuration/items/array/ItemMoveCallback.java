package app.client.core.ui.screen.developer.configuration.items.array;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.screen.developer.configuration.items.array.ConfigurationEditorArrayOrderPickerDialogFragment;

import java.util.List;

/**
 * Moves a dragged value of an array setting's order picker to the row it is dropped over, in the
 * picker's values and in its list. Drags start from the rows (the picker's startDrag), not from a
 * long press.
 */
public final class ItemMoveCallback extends ItemTouchHelper.SimpleCallback {

    private final ConfigurationEditorArrayOrderPickerDialogFragment picker;

    public ItemMoveCallback(final ConfigurationEditorArrayOrderPickerDialogFragment picker,
            final int dragDirs, final int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.picker = picker;
    }

    @Override
    public boolean onMove(@NonNull final RecyclerView recyclerView,
            @NonNull final RecyclerView.ViewHolder viewHolder,
            @NonNull final RecyclerView.ViewHolder target) {
        final int from = viewHolder.getAdapterPosition();
        final int to = target.getAdapterPosition();
        final List<String> items = ConfigurationEditorArrayOrderPickerDialogFragment.getItems(picker);
        // Remove, then insert at the target: moving 0 to 2 in [a, b, c] gives [b, c, a]. The
        // values and the adapter's list must move alike so they stay in step.
        items.add(to, items.remove(from));
        picker.getAdapter().itemList.move(from, to);
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // new row.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning true would also start drags on a long press.
        return false;
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction) {
        // The picker's rows are not swiped (no swipe directions).
    }
}
