/*
 * Creates and binds the order picker's rows. create inflates a row and keeps its binding as the
 * item view's tag. bind passes the holder and the item's string value to
 * ConfigurationEditorBinding, which reads that tag back, so each bound holder must have come from
 * create.
 */
package app.android.core.ui.screen.developer.shared.modules;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorArrayOrderPickerItemBinding;

import app.client.core.ui.screen.developer.configuration.items.array.ArrayItem;
import app.lib.sdk.list.adapter.ItemList;

/**
 * Makes the rows of an array configuration's order picker
 * ({@code levelup_configuration_editor_array_order_picker_item}).
 */
public final class ConfigurationEditorAdapterSetup implements ItemList.ItemFactory<ArrayItem> {

    @NonNull
    private final ConfigurationEditorBinding binding;

    public ConfigurationEditorAdapterSetup(@NonNull final ConfigurationEditorBinding binding) {
        this.binding = binding;
    }

    @Override
    public RecyclerView.ViewHolder create(final ViewGroup parent) {
        final LevelupConfigurationEditorArrayOrderPickerItemBinding row =
                LevelupConfigurationEditorArrayOrderPickerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {
        };
        // ConfigurationEditorBinding casts this tag back, so it must stay this binding type.
        holder.itemView.setTag(row);
        return holder;
    }

    @Override
    public void bind(final RecyclerView.ViewHolder holder, final ArrayItem item) {
        binding.bind(holder, item.getValue());
    }
}
