package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFavoriteLocationFragment;

import app.base.sdk.ui.StringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;

/**
 * A {@link DialogFragment} which lets users choose their favorite location from a list of possible locations.
 */
public abstract class AbstractFavoriteLocationPickerDialogFragment extends DialogFragment {
    /**
     * Argument keys for the current favorite and the list of choices, both stored as parcelables.
     */
    public static final String FAVORITE_LOCATION_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractFavoriteLocationPickerDialogFragment.class, "mFavoriteLocation");
    public static final String LOCATIONS_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractFavoriteLocationPickerDialogFragment.class, "mLocations");
    /**
     * the currently selected favorite location.
     */
    public Location mFavoriteLocation;
    /**
     * the locations to choose from.
     */
    public ArrayList<Location> mLocations;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity activity = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final ArrayList<String> locationNames = new ArrayList<>();

        // Locations with an empty name are skipped, so list positions can differ from the indexes
        // in mLocations.
        for (final Location loc : mLocations) {
            if (!TextUtils.isEmpty(FragmentKeyUtils.getLocationName(loc, activity))) {
                locationNames.add(FragmentKeyUtils.getLocationName(loc, activity));
            }
        }

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_single_choice, locationNames);

        // A value of -1 leaves nothing checked when there is no favorite or no match.
        int checkedItem = -1;

        if (mFavoriteLocation != null && !TextUtils.isEmpty(FragmentKeyUtils.getLocationName(mFavoriteLocation,
                activity))) {
            int row = 0;
            for (final Location loc : mLocations) {
                if (loc.equals(mFavoriteLocation)) {
                    // The row counts only the named locations before it, as the list shows them;
                    // the first equal element wins.
                    checkedItem = row;
                    break;
                }
                if (!TextUtils.isEmpty(FragmentKeyUtils.getLocationName(loc, activity))) {
                    row++;
                }
            }
        }

        // Clicking an item both applies the choice and dismisses the dialog; there is no OK
        // button.
        builder.setSingleChoiceItems(arrayAdapter, checkedItem, new LocationClickListener());

        final String title = getString(
                StringRes.levelup_favorite_location_picker_dialog_title);
        builder.setTitle(title);

        return builder.create();
    }

    /**
     * Put relevant {@link Location}s and the currently selected {@link Location} into a {@link Bundle}, for use with
     * this {@link DialogFragment}.
     *
     * @param bundle the {@link Bundle} in which to put the locations.
     * @param favoriteLocation the currently selected favorite location.
     * @param locations the {@link Location}s to pick from.
     */
    public void putLocations(@NonNull final Bundle bundle,
            @Nullable final Location favoriteLocation, @NonNull final ArrayList<Location> locations) {
        super.setArguments(bundle);

        bundle.putParcelable(FAVORITE_LOCATION_KEY, favoriteLocation);
        bundle.putParcelableArrayList(LOCATIONS_KEY, locations);
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            mFavoriteLocation = args.getParcelable(FAVORITE_LOCATION_KEY);
            // mLocations may be null if the key is absent, and onCreateDialog would then fail when
            // it iterates.
            mLocations = args.getParcelableArrayList(LOCATIONS_KEY);
        } else {
            // Without arguments there is nothing to choose from, so the dialog closes right away.
            dismiss();
        }
    }

    /**
     * Maps a position in the filtered name list to the matching index in mLocations.
     *
     * @param index the position in the filtered name list.
     * @return the index in mLocations, or its size if there is no match.
     */
    private int getLocationIndex(final int index) {
        int position = -1;
        for (int i = 0; i < mLocations.size(); i++) {
            if (!TextUtils.isEmpty(FragmentKeyUtils.getLocationName(mLocations.get(i), requireActivity()))
                    && ++position == index) {
                return i;
            }
        }
        return mLocations.size();
    }

    /**
     * Handles clicking a Location in the list of Locations
     *
     */
    public final class LocationClickListener implements DialogInterface.OnClickListener {
        /**
         * Creates the OnClickListener
         */
        public LocationClickListener() {
        }

        @Override
        public void onClick(@NonNull final DialogInterface dialog, final int index) {
            // The index comes from the filtered name list and is mapped back to mLocations. The
            // bounds check only prevents out-of-range access.
            final int locationIndex = getLocationIndex(index);
            if (locationIndex < mLocations.size()) {
                final Location clickedLocation = mLocations.get(locationIndex);

                // The parent fragment must be an AbstractUserInfoFavoriteLocationFragment, and
                // this instance a FavoriteLocationDialogFragmentImpl, or the casts throw.
                AbstractUserInfoFavoriteLocationFragment.setFavoriteLocation((AbstractUserInfoFavoriteLocationFragment)
                        ((AbstractUserInfoFavoriteLocationFragment.FavoriteLocationDialogFragmentImpl)
                                AbstractFavoriteLocationPickerDialogFragment.this)
                                .getParentFragment(), clickedLocation);
            }

            dismiss();
        }
    }
}
