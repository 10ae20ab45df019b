/*
 * Shows a Location handed in through the fragment's arguments. putLocation must run before the
 * view is made. onViewCreated reads the location back, fills the shared location views and wires
 * the call and directions buttons. Both buttons start an outside app through startIfHandled, which
 * ignores a missing handler instead of crashing.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Location;

import app.mobile.sdk.ui.adapter.DefaultLocationsAdapter;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Locale;

/**
 * A location's details: its name, address, hours and phone, with buttons to call it and to get
 * directions to it.
 */
public abstract class AbstractLocationDetailsFragment extends Fragment {

    /** The argument holding the {@link Location}. */
    public static final String ARG_LOCATION =
            FragmentKeyUtils.getArgumentKey(AbstractLocationDetailsFragment.class, "location");

    /**
     * Sets the fragment's arguments to the bundle, holding the location.
     */
    public void putLocation(@NonNull final Bundle arguments, @NonNull final Location location) {
        // Writes into the caller's bundle, so entries already in it are kept, then makes that
        // bundle the arguments.
        arguments.putParcelable(ARG_LOCATION, location);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view, and the container only supplies
        // layout parameters.
        return inflater.inflate(Layout.levelup_fragment_location_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location is used unchecked, so putLocation must have been called; requireArguments
        // throws when there are no arguments.
        final Location location = requireArguments().getParcelable(ARG_LOCATION);
        DefaultLocationsAdapter.showLocation(view, location);

        final View call = view.findViewById(android.R.id.button1);
        // Hidden when the phone is null or empty, since TextUtils.isEmpty covers both.
        call.setVisibility(TextUtils.isEmpty(location.getPhone()) ? View.GONE : View.VISIBLE);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        call.setOnClickListener(v -> startIfHandled(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", location.getPhone(), null))));

        // Locale.US keeps the decimal point a dot on every device. Latitude 40.5 and longitude
        // -73.25 give "geo:40.500000,-73.250000?q=" followed by the encoded street address. The
        // name is used only when the address is null, not when it is empty.
        view.findViewById(android.R.id.button2).setOnClickListener(v -> startIfHandled(
                new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US,
                        "geo:%f,%f?q=%s", location.getLatitude(), location.getLongitude(),
                        Uri.encode(null == location.getStreetAddress() ? location.getName()
                                : location.getStreetAddress()))))));
    }

    /** Starts the intent; with no app for it (no dialer, no maps app) the tap does nothing. */
    private void startIfHandled(@NonNull final Intent intent) {
        try {
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // Nothing can open it; stay on the details.
        }
    }
}
