package app.android.core.ui.screen.developer.configuration.editor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user grabs a value of an array configuration's order picker to drag it.
 */
public interface ConfigurationEditorCallback {

    /**
     * Called on the row's first touch down, so a drag starts without a long press.
     */
    void startDrag(@NonNull RecyclerView.ViewHolder viewHolder);
}
