package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.LevelUpLocationsListFragment;

import app.core.ui.data.location.LocationResultContract;
import app.mobile.sdk.ui.model.LocationListItem;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The location picker ({@link LocationResultContract}): the app's locations as the locations list
 * shows them; a tapped one ends the screen with it as the result.
 */
public class LocationPickerActivity extends LocationsListActivity {

    @Override
    public LevelUpLocationsListFragment createFragment() {
        // The same list as the locations screen, but a tap picks instead of opening details.
        return new PickerFragment();
    }

    /** The locations list whose tapped location is the picker's result. */
    public static final class PickerFragment extends LevelUpLocationsListFragment {

        @Override
        public void onLocationClick(@NonNull final AdapterView<?> adapterView, @NonNull final View view,
                final int position, final long id) {
            // ListView positions count header views too, so the item is read from the list itself
            // at the tapped position.
            final ListView listView = FragmentKeyUtils.requireViewById(getView(), android.R.id.list);
            final LocationListItem item = (LocationListItem) listView.getItemAtPosition(position);
            // A null item at that position is ignored and the picker stays open.
            if (item != null) {
                requireActivity().setResult(Activity.RESULT_OK,
                        new Intent().putExtra(LocationResultContract.EXTRA_LOCATION, item.location));
                requireActivity().finish();
            }
        }
    }
}
