/*
 * Extends the user info form with a favorite location chosen from the app's list of locations. On
 * first creation the list comes from the shared locations holder, and afterwards from saved state;
 * clicking the favorite-location view opens a picker dialog in the child fragment manager. When
 * fields are first populated, the favorite is matched against the user's "favorite_location"
 * custom attribute, and building the user update writes it back into that same attribute.
 * updateFavoriteLocationView keeps mFavoriteLocation and the displayed address in step, so it
 * needs the view to exist.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.fragment.dialog.AbstractFavoriteLocationPickerDialogFragment;

import app.ui.resources.generated.Id;
import base.app.core.api.request.builder.user.UserUpdateBuilder;
import client.util.common.base.helpers.FragmentKeyUtils;
import shared.client.sdk.data.cache.components.DataComponents;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * A fragment that allows the user to modify their info, including their favorite location.
 */
@SuppressWarnings("checkstyle:JavadocMethod")
public abstract class AbstractUserInfoFavoriteLocationFragment extends AbstractUserInfoFragment {

    /**
     * Key for saved locations.
     */
    public static final String LOCATIONS_STATE_KEY = FragmentKeyUtils.getStateKey(
            AbstractUserInfoFavoriteLocationFragment.class, "mLocations");

    /**
     * Key for saved selected location.
     */
    public static final String FAVORITE_LOCATION_STATE_KEY = FragmentKeyUtils.getStateKey(
            AbstractUserInfoFavoriteLocationFragment.class, "mFavoriteLocation");

    /**
     * The fragment implementation of the favorite location dialog fragment.
     */
    public static final class FavoriteLocationDialogFragmentImpl
            extends AbstractFavoriteLocationPickerDialogFragment {
    }

    public final class FavoriteLocationClickListener implements View.OnClickListener {

        @Override
        public void onClick(@NonNull final View v) {
            // Clicks are dropped unless the fragment is resumed, so the dialog's fragment
            // transaction is committed only in that state.
            if (!isResumed()) {
                return;
            }

            if (Id.levelup_user_favorite_location == v.getId()) {
                AbstractUserInfoFavoriteLocationFragment.showFavoriteLocationDialog(
                        AbstractUserInfoFavoriteLocationFragment.this);
            }
        }
    }

    /**
     * Available locations for this merchant.
     */
    public ArrayList<Location> mLocations;

    /**
     * Favorite location.
     */
    public Location mFavoriteLocation;

    /**
     * Both the field and the displayed address are set through updateFavoriteLocationView.
     */
    public static void setFavoriteLocation(
            @NonNull final AbstractUserInfoFavoriteLocationFragment fragment,
            @Nullable final Location location) {

        fragment.updateFavoriteLocationView(location);
    }

    /**
     * Shows the favorite location dialog.
     */
    public static void showFavoriteLocationDialog(
            @NonNull final AbstractUserInfoFavoriteLocationFragment fragment) {

        final Fragment currentFragment = fragment.getChildFragmentManager()
                .findFragmentByTag(FavoriteLocationDialogFragmentImpl.class.getName());

        // A dialog already present under this tag is left alone, so repeated taps open only one
        // picker.
        if (currentFragment == null) {
            final AbstractFavoriteLocationPickerDialogFragment dialog = new FavoriteLocationDialogFragmentImpl();
            // The dialog receives the current favorite and the full location list.
            dialog.putLocations(new Bundle(), fragment.mFavoriteLocation,
                    fragment.mLocations);
            dialog.show(fragment.getChildFragmentManager(),
                    FavoriteLocationDialogFragmentImpl.class.getName());
        }
    }

    @NonNull
    @Override
    public UserUpdateBuilder buildUserUpdate() {
        final UserUpdateBuilder update = super.buildUserUpdate();

        // With no favorite, the attribute is left out of the update rather than cleared.
        if (mFavoriteLocation != null) {
            // The id goes out as a decimal string, for example 42 becomes "42", the form that
            // populateFields parses back with Long.valueOf.
            final String favoriteLocationId = String.valueOf(mFavoriteLocation.getId());

            try {
                update.customAttributes.put("favorite_location",
                        favoriteLocationId);
            } catch (final JSONException e) {
                /*
                 * Ignored; the update is returned without the favorite location.
                 */
            }
        }

        return update;
    }

    @Override
    public void populateFields(@NonNull final User user) {
        // Once mUser is set, later calls return here, so fields that are already populated are not
        // filled again.
        if (mUser != null) {
            /*
             * Only do this if we haven't already!
             */
            return;
        }
        super.populateFields(user);

        final String favoriteLocationId;
        // The favorite is matched from the user's attribute only when none was restored from saved
        // state and the location list is present.
        if (mUser != null && mLocations != null && mFavoriteLocation == null) {
            favoriteLocationId = (String) mUser.getCustomAttributes()
                    .get("favorite_location");

            // Example: the attribute "42" matches the location whose id is 42, which becomes the
            // favorite and is shown. The loop does not stop at a match, so with repeated ids the
            // last one wins, and a non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(favoriteLocationId)) {
                for (final Location l : mLocations) {
                    if (l.getId() == Long.valueOf(favoriteLocationId)) {
                        mFavoriteLocation = l;
                        updateFavoriteLocationView(l);
                    }
                }
            }
        }
    }

    /**
     * Updates the view as necessary to reflect the favorite location.
     */
    public final void updateFavoriteLocationView(@Nullable final Location location) {
        // Because requireViewById is given getView, this must only run while the view exists.
        final TextView favoriteLocationTextView = (TextView) FragmentKeyUtils.requireViewById(
                getView(), Id.levelup_user_favorite_location);
        mFavoriteLocation = location;

        // A null location clears the field but leaves the text view showing whatever it had.
        if (mFavoriteLocation != null) {
            final CharSequence favoriteLocationString = FragmentKeyUtils
                    .formatAddress(mFavoriteLocation, requireContext());
            favoriteLocationTextView.setText(favoriteLocationString);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state comes first, so a favorite picked before recreation survives it.
        if (null != savedInstanceState) {
            mLocations = savedInstanceState.getParcelableArrayList(LOCATIONS_STATE_KEY);
            mFavoriteLocation = savedInstanceState.getParcelable(FAVORITE_LOCATION_STATE_KEY);
        } else {
            // The app's locations as the registration step's refresh loaded them.
            mLocations = DataComponents.getInstance().getLocationsHolder().get();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Locations are written only when present, and a missing key reads back as null in
        // onCreate.
        if (mLocations != null) {
            outState.putParcelableArrayList(LOCATIONS_STATE_KEY, mLocations);
        }

        outState.putParcelable(FAVORITE_LOCATION_STATE_KEY, mFavoriteLocation);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View.OnClickListener clickListener = new FavoriteLocationClickListener();

        FragmentKeyUtils.requireViewById(getView(),
                Id.levelup_user_favorite_location).setOnClickListener(
                clickListener);

        if (mFavoriteLocation != null) {
            // A favorite restored in onCreate is displayed here, once the view exists to hold it.
            updateFavoriteLocationView(mFavoriteLocation);
        }
    }
}
