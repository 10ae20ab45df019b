/*
 * Creates and binds the developer menu's environment rows. create inflates a row and keeps its
 * binding as the item view's tag. bind casts that tag back and hands it, with the option, to
 * EnvironmentBinding, so every bound holder must have come from create.
 */
package app.android.core.ui.screen.developer.shared.modules;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.databinding.LevelupItemDeveloperMenuOptionBinding;

import app.android.core.ui.screen.developer.menu.viewmodel.DeveloperMenuFragmentViewModel.EnvironmentOption;
import app.lib.sdk.list.adapter.ItemList;

/**
 * Makes the developer menu's environment rows ({@code levelup_item_developer_menu_option}).
 */
public final class EnvironmentAdapterSetup implements ItemList.ItemFactory<EnvironmentOption> {

    @NonNull
    private final EnvironmentBinding binding;

    public EnvironmentAdapterSetup(@NonNull final EnvironmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public RecyclerView.ViewHolder create(final ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the rows itself.
        final LevelupItemDeveloperMenuOptionBinding row = LevelupItemDeveloperMenuOptionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {
        };
        holder.itemView.setTag(row);
        return holder;
    }

    @Override
    public void bind(final RecyclerView.ViewHolder holder, final EnvironmentOption item) {
        binding.bind((LevelupItemDeveloperMenuOptionBinding) holder.itemView.getTag(), item);
    }
}
