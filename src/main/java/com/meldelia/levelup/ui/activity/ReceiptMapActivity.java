package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.screen.map.view.MapActivity;

import app.client.sdk.navigation.destination.MissedPointsClaim;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.screen.map.MapLocationDetails;
import app.levelup.sdk.ui.base.navigation.intent.launcher.ActivityLauncher;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A map activity that sends the user to the Missed Points flow for the location whose
 * details are shown.
 */
public class ReceiptMapActivity extends MapActivity {

    /** An intent extra describing the text of the Missed Points button. */
    @NonNull
    public static final String EXTRA_MISSED_POINTS_TEXT =
            FragmentKeyUtils.getExtraKey(LevelUpSupportActivity.class, "missed_points"); //$NON-NLS-1$

    /**
     * The request code used to start the Missed Points flow.
     */
    public static final int REQUEST_CODE = LoaderIdProvider.nextId();

    @Override
    public void showLocationDetails(
            @NonNull final MapLocationDetails.LocationDetailsState locationDetailsState) {
        final Location location = locationDetailsState.location;
        final Intent intent = getIntent();

        if (null != intent) {
            final Bundle extras = intent.getExtras();

            if (null != extras) {
                // Without this text the Missed Points flow cannot start, and the method throws
                // instead.
                final String missedPointsText = extras.getString(EXTRA_MISSED_POINTS_TEXT);

                if (null != missedPointsText) {
                    final MissedPointsClaim request =
                            new MissedPointsClaim(location, missedPointsText);

                    // The result is returned to onActivityResult under the same REQUEST_CODE.
                    ActivityLauncher.from(this).startForResult(request, REQUEST_CODE);
                    return;
                }
            }
        }
        throw new IllegalArgumentException(
                "Intent is missing EXTRA_MISSED_POINTS_TEXT"); //$NON-NLS-1$
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
        final Intent data) {

        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {

              // If the Missed Points flow returned with a success, exit
              // ReceiptMapActivity.
              case RESULT_OK:
                  // Passes RESULT_OK to this activity's caller before closing.
                  setResult(resultCode);
                  finish();
                  break;

              // If the Missed Points flow was canceled, go back.
              case RESULT_CANCELED:
                  // There is no break, so this falls through to default, which does nothing more.
                  onBackPressed();
              default:
                  break;
            }
        } else {
            // Other request codes are passed to MapActivity unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
