/*
 * Inflates the menu layout and uses the adapter's item list both as the RecyclerView's adapter and
 * as the store of its rows. Each render hands the whole new row list to that item list.
 */
package app.android.core.ui.screen.developer.menu.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldelia.levelup.ui.databinding.LevelupFragmentDeveloperMenuBinding;

import java.util.List;

import app.lib.sdk.list.adapter.ItemList;
import app.main.core.list.adapter.ItemListAdapter;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * The developer menu's view ({@code levelup_fragment_developer_menu}): its rows in a list.
 */
public final class DeveloperMenuViewBinder extends DeveloperMenuBinder {

    @NonNull
    private final LevelupFragmentDeveloperMenuBinding menu;

    @NonNull
    private final ItemList<Object> rows;

    @SuppressWarnings("unchecked")
    public DeveloperMenuViewBinder(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @NonNull final ItemListAdapter adapter) {
        // attachToRoot is false: the container only supplies layout parameters, and whoever takes
        // getRoot() attaches the view.
        menu = LevelupFragmentDeveloperMenuBinding.inflate(inflater, container, false);
        binding = menu;
        rows = (ItemList<Object>) adapter.itemList;
        menu.list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        menu.list.setAdapter(rows);
    }

    @Override
    public void render(final Object state) {
        // The state must be a List, as DeveloperMenuFragmentViewModel's viewState holds; any other
        // object fails this cast.
        rows.submit((List<?>) state);
    }

    @Override
    public View getRoot() {
        return menu.getRoot();
    }
}
