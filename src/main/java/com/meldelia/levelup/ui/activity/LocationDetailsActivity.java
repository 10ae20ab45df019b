/*
 * Shows the details of one Location passed in the launching Intent. It puts the location into a
 * LocationDetailsFragment and places that fragment in the content container under its class-name
 * tag. The fragment is created only on first creation; the fragment manager restores it
 * afterwards.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.fragment.AbstractLocationDetailsFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * An Activity which shows the location details.
 */
public class LocationDetailsActivity extends BaseActivity {

    /**
     * Key to use in the {@link android.os.Bundle} for the {@link
     * com.meldelia.levelup.core.model.Location} {@link android.os.Parcelable}.
     */
    public static final String LOCATION_EXTRA_KEY =
            FragmentKeyUtils.getExtraKey(LocationDetailsActivity.class, "location");

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_location_details);
        setTitle(Strings.levelup_title_location_details);

        final Intent i = getIntent();

        // Checked on every creation, including recreation, so an Intent without the location extra
        // always fails at startup.
        if (!i.hasExtra(LOCATION_EXTRA_KEY)) {
            throw new IllegalArgumentException("location cannot be null");
        }

        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (null == savedInstanceState) {
            /*
             * Read the Location from the Intent extra, and use it to
             * instantiate the Fragment.
             */

            final Location l = (Location) i.getParcelableExtra(LOCATION_EXTRA_KEY);

            final AbstractLocationDetailsFragment f = new LocationDetailsFragment();
            // The location is stored through the fragment's putLocation, using a fresh Bundle.
            f.putLocation(new Bundle(), l);

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding this one.
            transaction.replace(Id.levelup_activity_content, f,
                    LocationDetailsFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * An instance of the {@link AbstractLocationDetailsFragment}.
     */
    public static final class LocationDetailsFragment extends
            AbstractLocationDetailsFragment {
    }

}
