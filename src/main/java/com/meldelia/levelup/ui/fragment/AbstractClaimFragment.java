/*
 * Loads a scan when the fragment is created and, once it arrives, posts a claim for the scan's
 * data to the API through a headless worker fragment. The loader callbacks pass the loaded scan to
 * a static helper. That helper URL-encodes the scan data into the request path and builds the
 * request with a claim-submit callback. It adds the worker only when none with the same tag is
 * attached to the parent fragment manager. onCreate is final, so subclasses cannot skip starting
 * the loader.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Scan;
import com.meldelia.levelup.ui.activity.ClaimActivity;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.shared.base.ui.loader.ScanLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

/**
 * An abstract version of the claim fragment.
 */
public abstract class AbstractClaimFragment extends Fragment {

    /**
     * The loader ID for this loader.
     */
    public static final int claimLoaderId = LoaderIdProvider.nextId();

    /**
     * Loader callbacks for the scan to claim.
     */
    public final class ScanLoaderCallbacks implements LoaderManager.LoaderCallbacks<Scan> {
        @NonNull
        @Override
        public Loader<Scan> onCreateLoader(final int id, @Nullable final Bundle args) {
            return new ScanLoader(requireContext());
        }

        @Override
        public void onLoadFinished(
                @NonNull final Loader<Scan> loader, @Nullable final Scan data) {
            // Results that arrive while the activity is finishing are dropped, so a closing screen
            // starts no claim request.
            if (requireActivity().isFinishing()) {
                return;
            }
            final int id = loader.getId();

            onScanLoaded(AbstractClaimFragment.this, data);
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<Scan> loader) {

        }
    }

    /**
     * Called when the loader has loaded the scan.
     *
     * @param abstractClaimFragment The fragment.
     * @param scan The new scan.
     */
    private static void onScanLoaded(@NonNull final AbstractClaimFragment abstractClaimFragment, @Nullable final Scan scan) {
        // A null scan means nothing was loaded, so no request is built.
        if (scan == null) {
            return;
        }

        final Context context = abstractClaimFragment.requireContext();

        final ApiResponseHandler handler = new ApiResponseHandler();
        final Context applicationContext = context.getApplicationContext();
        String data = scan.getData();

        try {
            // Encoding keeps spaces or slashes in the scan data from breaking the
            // "codes/%s/claims" path; for example "a b/c" becomes "a+b%2Fc". If encoding throws,
            // the raw data is used.
            data = URLEncoder.encode(data, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            // We should be guaranteed to have UTF-8 encoding on Android.
        }

        final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.POST,
                "v15", FragmentKeyUtils.format("codes/%s/claims", data), null, null, handler);

        final LevelUpWorkerFragment<?> workerFragment = LevelUpWorkerFragment.newInstance(
                request, new ClaimActivity.ClaimSubmitCallback(scan));

        // The worker is tagged with LevelUpWorkerFragment's class name, so a repeated load result
        // while a claim is in flight finds that worker and adds nothing.
        if (abstractClaimFragment.getParentFragmentManager().findFragmentByTag(LevelUpWorkerFragment.class.getName())
                == null) {
            final FragmentManager parentFragmentManager = abstractClaimFragment.getParentFragmentManager();
            final FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.add(workerFragment, LevelUpWorkerFragment.class.getName());
            // Allowing state loss lets the add go through even when the load finishes after state
            // was saved, but the transaction may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initLoader reuses an existing loader with this ID across recreation, so its last scan is
        // delivered again instead of being reloaded.
        LoaderManager.getInstance(this)
                .initLoader(claimLoaderId, null, new ScanLoaderCallbacks());
    }
}
