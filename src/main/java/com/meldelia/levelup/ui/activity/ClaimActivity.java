/*
 * Submits a claim for a scan and sends the user to a success or failure screen. onCreate adds a
 * ClaimFragment with no container, under its class name, on a first start only.
 * ClaimSubmitCallback holds the Scan. Its parseResponse turns the response body into a Claim and
 * notifies the component's claim observer. onSuccess then finds the ClaimFragment by tag, sets
 * RESULT_OK, starts the success screen with the claim and finishes the activity. On an error
 * response, showError instead starts the failure screen with the ApiResponse and finishes.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.core.model.Scan;
import com.meldelia.levelup.core.model.factory.json.ClaimJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.fragment.AbstractClaimFragment;

import com.loyalty.app.core.net.ApiResponse;
import app.sdk.android.di.component.access.ComponentHolder;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity used to submit a claim to the Claim server endpoint.
 */
public class ClaimActivity extends AppCompatActivity {

    /**
     * Callback which handles the result of submitting a claim.
     */
    public static final class ClaimSubmitCallback extends AbstractSubmitRequestCallback {

        /**
         * The {@link android.os.Parcelable.Creator} for this {@link android.os.Parcelable}
         * implementation.
         */
        public static final Parcelable.Creator<ClaimSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(ClaimSubmitCallback.class);

        /**
         * The scan being submitted.
         */
        @NonNull
        public final Scan mScan;

        /**
         * @param scan the scan
         */
        public ClaimSubmitCallback(@NonNull final Scan scan) {
            // Only the scan is stored; the parent is built with its no-argument constructor.
            mScan = scan;
        }

        /**
         * Parcelable constructor.
         *
         * @param parcel the parcel to populate from.
         */
        public ClaimSubmitCallback(@NonNull final Parcel parcel) {
            super(parcel);
            // The Scan is read with its own class loader so it can be unmarshalled.
            mScan = parcel.readParcelable(Scan.class.getClassLoader());
        }

        @Override
        public void showError(@NonNull final FragmentActivity activity,
                @NonNull final ApiResponse response, final boolean fromCache) {
            // The failure intent is built from the levelup_activity_claim_failure string.
            final Intent failureIntent =
                    FragmentKeyUtils.createIntent(activity,
                            activity.getString(Strings.levelup_activity_claim_failure));

            // ClaimFailureActivity reads this extra and finishes itself at once if it is missing.
            failureIntent.putExtra(ClaimFailureActivity.RESPONSE_EXTRA, response);

            activity.startActivity(failureIntent);
            // Finishing after starting the failure screen keeps the user from returning to this
            // activity with Back.
            activity.finish();
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable result, final boolean fromCache) {
            Claim succeededClaim = (Claim) result;

            ClaimFragment frag = (ClaimFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ClaimFragment.class.getName());

            // If the fragment is not found under its tag, nothing happens: no result is set, no
            // screen starts, and the activity stays open.
            if (frag != null) {
                // RESULT_OK is set before finish so the caller that started this activity receives
                // it.
                frag.requireActivity().setResult(Activity.RESULT_OK);

                Intent successIntent = FragmentKeyUtils.getActivityIntent(frag.requireContext(),
                        Strings.levelup_activity_claim_success);

                // ClaimSuccessActivity reads the claim under CLAIM_EXTRA and finishes at once if
                // it is missing.
                successIntent.putExtra(ClaimSuccessActivity.CLAIM_EXTRA, succeededClaim);
                frag.startActivity(successIntent);
                frag.requireActivity().finish();
            }
        }

        @NonNull
        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            // The body must be a JSON object; otherwise JSONException is thrown here and the
            // observer below is not notified.
            final Claim result = new ClaimJsonFactory()
                    .from(new JSONObject(response.body));

            // The observer is notified during parsing, before onSuccess runs.
            ComponentHolder.get()
                    .getClaimObserver()
                    .onClaimSubmitted();

            return result;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel dest, final int flags) {
            // Only the scan is written.
            dest.writeParcelable(mScan, flags);
        }

    }

    /**
     * The claim fragment hosted by this activity.
     */
    public static final class ClaimFragment extends AbstractClaimFragment {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.levelup_title_claim);

        if (savedInstanceState == null) {
            final ClaimFragment claimFragment = new ClaimFragment();

            /* Add the fragment without a container and commit. */
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is added with no container id, so it is not placed into any view of
            // this activity.
            transaction.add(claimFragment, ClaimFragment.class.getName());
            transaction.commit();
        }
    }


}
