/*
 * Interstitial whose button saves a claim code and then opens the claim screen. A click on button1
 * calls claim, which starts a ClaimActionTask with the action's code. The task stores the code in
 * the preference store off the main thread, then launches the claim activity for a result if the
 * fragment is still resumed. A RESULT_OK for the CLAIM request code finishes the host activity;
 * other results go to the superclass.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.util.RequestCode;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Interstitial for claims.
 */
public final class ClaimInterstitialFragment extends
        AbstractImageCaptionedInterstitialFragment {

    /**
     * Handler for the claim button clicks.
     */
    public final View.OnClickListener mClaimClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(@NonNull final View v) {
                    // Only button1 is wired to this listener in onViewCreated, so any other id
                    // would mean the listener was attached somewhere else.
                    if (android.R.id.button1 == v.getId()) {
                        claim(ClaimInterstitialFragment.this);
                    } else {
                        throw new AssertionError("Unknown view clicked");
                    }
                }
            };

    /**
     * Utility method for executing the claim action from an interstitial.
     *
     * @param fragment the fragment whose activity and interstitial information will be used to
     *                 execute the claim intent and flag.
     */
    public static void claim(@NonNull final ClaimInterstitialFragment fragment) {

        // The action is cast without a type check, so an interstitial with a different action type
        // throws ClassCastException here.
        final Interstitial.ClaimAction action = (Interstitial.ClaimAction)
                fragment.getInterstitial().getAction();
        // A null action or a detached fragment does nothing: no code is stored and no screen
        // opens.
        if (null != action) {
            if (null != fragment.getActivity()) {
                // The task is an inner class, so it is created with the fragment as its outer
                // instance and can call the fragment's isResumed and startActivityForResult.
                fragment.new ClaimActionTask(action.getCode()).execute();
            }
        }
    }

    @Override
    @LayoutRes
    public int getContentLayoutId() {
        return Layout.levelup_fragment_claim_interstitial;
    }

    @Override
    public void bindOverlay(@NonNull final WebImageViewWithOverlay imageView,
            @NonNull final Interstitial interstitial) {

        // Both title and callout go through resolveCalloutText with a claim-specific and a generic
        // string id plus the interstitial's own value; the title goes to the image overlay and the
        // callout becomes the activity title.
        final Context titleContext = requireContext();
        final int[] titleIds = new int[] {
                Strings.levelup_title_claim_interstitial,
                Strings.levelup_title_generic_interstitial };
        final String name  = FragmentKeyUtils.resolveCalloutText(
                titleContext, titleIds, interstitial.getTitle());

        final Context calloutContext = requireContext();
        final int[] textIds = new int[] {
                Strings.levelup_callout_claim_interstitial,
                Strings.levelup_callout_generic_interstitial };
        final String calloutText = FragmentKeyUtils.resolveCalloutText(
                calloutContext, textIds, interstitial.getCalloutText());

        // bind the title into the overlay
        imageView.setOverlayTitle(name);

        // bind the calloutText as the title
        final FragmentActivity activity = requireActivity();
        activity.setTitle(calloutText);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            @Nullable final Intent data) {
        // A finished claim with RESULT_OK closes the whole interstitial activity; a cancel or any
        // other request code falls through to the default handling.
        if (requestCode == RequestCode.CLAIM.code && Activity.RESULT_OK == resultCode) {
            requireActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // CHECKSTYLE:OFF
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // CHECKSTYLE:ON
        super.onViewCreated(view, savedInstanceState);

        // button1 must exist in the claim content layout; findViewById returning null would throw
        // here.
        view.findViewById(android.R.id.button1)
                .setOnClickListener(mClaimClickListener);
    }

    /**
     * Executes the 'claim' action from an interstitial in the background, then opens the claim
     * screen if the fragment is still resumed.
     */
    @MainThread
    public final class ClaimActionTask extends AsyncTask<Void, Void, Void> {

        /**
         * The code of the claim action.
         */
        public final String mActionCode;

        /**
         * Constructs a task for executing a claim action.
         *
         * @param actionCode the code to use for the action.
         */
        public ClaimActionTask(@NonNull final String actionCode) {
            super();

            mActionCode = actionCode;
        }

        @WorkerThread
        @Override
        protected Void doInBackground(final Void... params) {
            // The fragment may have been detached while the task was queued; in that case the code
            // is not saved.
            if (null != getActivity()) {
                final String code = mActionCode;

                FragmentKeyUtils.saveScannedCode(ServiceLocator.getInstance().getPreferenceStore(), code);
            }

            return null;
        }

        @MainThread
        @Override
        protected void onPostExecute(final Void unused) {
            // If the user left the screen while the save ran, the claim screen is not opened, but
            // the code saved above stays stored.
            if (isResumed()) {
                final Fragment fragment = ClaimInterstitialFragment.this;
                final Context context = fragment.requireContext();
                final Intent intent = FragmentKeyUtils.getActivityIntent(
                        context, Strings.levelup_activity_claim);
                // The CLAIM request code ties the result back to onActivityResult, which finishes
                // the host activity on success.
                fragment.startActivityForResult(intent, RequestCode.CLAIM.code);
            }
        }
    }
}
