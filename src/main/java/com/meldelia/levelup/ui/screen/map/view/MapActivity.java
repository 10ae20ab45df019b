/*
 * Shows the app's locations in a list and, on a tap, a details panel in place of the list.
 * onCreate inflates the layout, hides the unused map controls and the details, resolves the menu
 * navigation from the injector with this activity as its parameter, and observes the map view
 * model, whose every state replaces the shared locations list the adapter reads.
 * showLocationDetails fills the panel from one location, hides the controls this screen leaves
 * out, and wires the menu button to the navigation, telling it whether the cart holds another
 * location's items.
 */
package com.meldelia.levelup.ui.screen.map.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.databinding.LevelupActivityMapBinding;
import com.meldelia.levelup.ui.databinding.LevelupMapListItemLocationBinding;
import com.meldelia.levelup.ui.screen.map2.di.MapModuleList;
import com.meldelia.levelup.ui.view.OpenHoursView;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.screen.map.MapLocationDetails;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;
import sdk.shared.app.ui.screen.map.navigation.MapMenuNavigation;
import sdk.shared.app.ui.screen.map2.viewmodel.MapViewModel;

/**
 * The older locations map ({@code levelup_activity_map}): the sheet lists the app's locations (the
 * map screen's {@link MapViewModel}); a tapped one shows its details (name, address, phone, hours)
 * in the details container, with the menu button of a location that takes orders ahead, which the
 * map's menu navigation ({@link MapMenuNavigation}, from the map's module list) carries out.
 */
@Injectable(moduleListClass = MapModuleList.class)
public class MapActivity extends BaseActivity implements MapLocationDetails {

    /**
     * Shared between the view model observer, which fills it, and the adapter, which reads it.
     */
    private final List<Location> locations = new ArrayList<>();

    private final LocationAdapter adapter = new LocationAdapter();

    private LevelupActivityMapBinding binding;

    private View details;

    private MapMenuNavigation menuNavigation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelupActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The floating button and search area are never used here; the details stay hidden until a
        // row is tapped.
        binding.locationsMapFab.setVisibility(View.GONE);
        binding.locationsMapSearchArea.setVisibility(View.GONE);
        details = binding.getRoot().findViewById(Id.levelup_map_details_container);
        details.setVisibility(View.GONE);
        binding.mapList.setLayoutManager(new LinearLayoutManager(this));
        binding.mapList.setAdapter(adapter);

        // The navigation receives this activity as its definition parameter and is registered as a
        // lifecycle observer, so it follows this activity's lifecycle.
        menuNavigation = KoinJavaComponent.get(MapMenuNavigation.class, null,
                () -> DefinitionParametersKt.parametersOf(this));
        getLifecycle().addObserver(menuNavigation);

        final MapViewModel viewModel = (MapViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                Reflection.getOrCreateKotlinClass(MapViewModel.class), null);
        viewModel.state.observe(this, state -> {
            // Each state replaces the whole list, and notifyDataSetChanged rebinds every row.
            locations.clear();
            locations.addAll(state.getLocations());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showLocationDetails(@NonNull final LocationDetailsState locationDetailsState) {
        final Location location = locationDetailsState.location;
        setText(Id.levelup_map_item_location_name, location.getName());
        setText(Id.levelup_map_item_location_address1, location.getStreetAddress());
        setText(Id.levelup_map_item_location_address2, location.getExtendedAddress());
        // The third address line joins locality, region and postal code, e.g. Springfield, IL
        // 62701; the joined text always holds the comma, so setText never hides this line.
        setText(Id.levelup_map_item_location_address3,
                location.getLocality() + ", " + location.getRegion() + " " + location.getPostalCode());
        setText(Id.levelup_map_item_location_phone, location.getPhone());
        final OpenHoursView hours = details.findViewById(Id.levelup_map_item_location_open_hours);
        // An empty hours text hides the hours view and leaves its old hours unchanged.
        hours.setVisibility(TextUtils.isEmpty(location.getHours()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(location.getHours())) {
            hours.setHours(location.getHours());
        }
        // These controls are hidden on each call, since this screen offers no calling, directions,
        // distance, favorite or progress.
        for (final int id : new int[] {Id.levelup_map_item_location_call_button,
                Id.levelup_map_item_location_directions_button, Id.levelup_map_item_location_distance,
                Id.levelup_map_item_location_favorite_button,
                Id.levelup_map_item_location_proximate_distance, android.R.id.progress}) {
            details.findViewById(id).setVisibility(View.GONE);
        }

        // Only a location that takes orders ahead has a menu; a cart holding another location's
        // items is emptied first, once the user agrees.
        final TextView menu = details.findViewById(Id.levelup_map_item_location_menu_button);
        menu.setText(Strings.levelup_map_details_order);
        menu.setVisibility(TextUtils.isEmpty(location.getPickupMenuUrl()) ? View.GONE : View.VISIBLE);
        menu.setOnClickListener(view -> {
            final OrderAheadState state = OrderAheadStores.getInstance();
            final Long cartLocation = state.orderSettings().getConfiguration().getCartLocationId();
            // The flag is true only when the cart has items, its location id is set and differs
            // from this one: items from location 7 and a tap on 9 give true, an empty cart gives
            // false.
            menuNavigation.selectLocation(location, !state.cart().getItems().isEmpty()
                    && cartLocation != null && cartLocation != location.getId());
        });
        // The list is hidden while the details show, so the two share the screen's space.
        binding.mapList.setVisibility(View.GONE);
        details.setVisibility(View.VISIBLE);
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so a missing field hides its view.
     */
    private void setText(final int id, final String text) {
        final TextView view = details.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The sheet's rows: a location's name and address; a tap shows its details. */
    private final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                final int viewType) {
            // Inflated against the parent for its layout params but not attached, since the
            // RecyclerView adds the row itself.
            final View row = LevelupMapListItemLocationBinding.inflate(getLayoutInflater(), parent,
                    false).getRoot();
            // Hidden once at creation; binding never shows them again, so recycled rows keep them
            // hidden.
            row.findViewById(Id.levelup_map_item_location_directions_button).setVisibility(View.GONE);
            row.findViewById(Id.levelup_map_item_location_menu_button).setVisibility(View.GONE);
            row.findViewById(Id.levelup_map_item_location_distance).setVisibility(View.GONE);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Rows set their text directly, so an empty field keeps its view visible here, unlike
            // in the details.
            final Location location = locations.get(position);
            final View row = holder.itemView;
            ((TextView) row.findViewById(Id.levelup_map_item_location_name)).setText(location.getName());
            ((TextView) row.findViewById(Id.levelup_map_item_location_address1))
                    .setText(location.getStreetAddress());
            ((TextView) row.findViewById(Id.levelup_map_item_location_address2))
                    .setText(location.getExtendedAddress());
            ((TextView) row.findViewById(Id.levelup_map_item_location_address3)).setText(
                    location.getLocality() + ", " + location.getRegion() + " " + location.getPostalCode());
            ((TextView) row.findViewById(Id.levelup_map_item_location_phone)).setText(location.getPhone());
            // The listener captures this row's location, so a tap always shows the location bound
            // last.
            row.setOnClickListener(view -> showLocationDetails(new LocationDetailsState(location)));
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, which the observer changes before notifying.
            return locations.size();
        }
    }
}
