/*
 * Binds a row made by ConfigurationEditorAdapterSetup. It reads the row binding from the item
 * view's tag and sets the value's text. It then installs a touch listener that reports a first
 * finger down, with the row's holder, to the callback.
 */
package app.android.core.ui.screen.developer.shared.modules;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorArrayOrderPickerItemBinding;

import app.android.core.ui.screen.developer.configuration.editor.ConfigurationEditorCallback;

/**
 * Shows a value of an array configuration in its order picker; touching the row starts dragging
 * it.
 */
public final class ConfigurationEditorBinding {

    @NonNull
    private final ConfigurationEditorCallback callback;

    public ConfigurationEditorBinding(@NonNull final ConfigurationEditorCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(@NonNull final RecyclerView.ViewHolder holder, @NonNull final String value) {
        final LevelupConfigurationEditorArrayOrderPickerItemBinding row =
                (LevelupConfigurationEditorArrayOrderPickerItemBinding) holder.itemView.getTag();
        row.orderItem.setText(value);
        // setOnTouchListener replaces the earlier listener, so a rebound recycled row keeps just
        // one.
        row.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                // Only the first pointer going down starts a drag; moves, ups and further pointers
                // pass through.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    callback.startDrag(holder);
                }
                // Returning false leaves the event to the row's own touch handling.
                return false;
            }
        });
    }
}
