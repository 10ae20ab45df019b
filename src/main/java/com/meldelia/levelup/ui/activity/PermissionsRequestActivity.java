/*
 * Prompts the user to authorize one pending permissions request, given in the intent either as a
 * parcelable PermissionsRequest or as a numeric ID string. A request object is checked for the
 * PENDING state and then shown in a PermissionsRequestFragment. An ID alone starts a GET of
 * permissions_requests/<id> through a LevelUpWorkerFragment, with PermissionsRequestCallback
 * receiving the result. Missing input, or a request that is not pending, ends the activity with
 * RESULT_CANCELED. The shared mFragmentCallback listener is set on the fragment when it is created
 * and again on every onResumeFragments, so a fragment the fragment manager rebuilds gets it back.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractPermissionsRequestCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.connectedapps.PermissionsRequestFragment;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.client.sdk.ui.Anim;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.base.ArgumentFormatException;
import client.util.common.base.helpers.FragmentKeyUtils;

/** Provide a way to prompt a user to authorize pending permissions requests. */
public final class PermissionsRequestActivity extends AbstractSecureLevelUpActivity {

    /** An intent extra key used to identify the {@link PermissionsRequest} to authorize. */
    @NonNull
    public static final String EXTRA_PERMISSIONS_REQUEST_ID =
            FragmentKeyUtils.getExtraKey(PermissionsRequestActivity.class, "permissionsRequestId"); //$NON-NLS-1$

    /** An intent extra key used to receive the {@link PermissionsRequest} to authorize. */
    @NonNull
    public static final String EXTRA_PERMISSIONS_REQUEST =
            FragmentKeyUtils.getExtraKey(PermissionsRequestActivity.class, "permissionsRequest"); //$NON-NLS-1$

    /** The listener attached to the {@link PermissionsRequestFragment}. */
    @NonNull
    public final PermissionsRequestFragment.ResultListener mFragmentCallback =
        new PermissionsRequestFragment.ResultListener() {
        };

    /**
     * Closing pairs with a slide-down exit; the activity underneath uses the hold animation and
     * stays still.
     */
    @Override
    public void finish() {
        super.finish();
        // The transition override must come right after super.finish() for it to apply to this
        // close.
        overridePendingTransition(Anim.hold, Anim.levelup_window_slide_down);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LevelUpStringRes.levelup_title_permissions_request);

        setContentView(Layout.levelup_activity_permissions_request);

        final Intent intent = getIntent();

        // The ID comes as a string extra and must parse as a decimal int, or Integer.valueOf
        // throws NumberFormatException; an absent extra maps to 0, which below means "no ID".
        final String permissionsRequestId = intent.getStringExtra(EXTRA_PERMISSIONS_REQUEST_ID);
        final int id =
            null != permissionsRequestId ? Integer.valueOf(permissionsRequestId).intValue() : 0;

        // The object takes precedence: when both extras are set, only the object is used and no
        // network load happens.
        final PermissionsRequest permissionsRequest =
            intent.getParcelableExtra(EXTRA_PERMISSIONS_REQUEST);

        try {
            if (null != permissionsRequest) {
                // A request in any state other than PENDING takes the same cancel path as missing
                // extras.
                if (PermissionsRequest.State.PENDING != permissionsRequest.getState()) {
                    throw new ArgumentFormatException(
                            "Request '%s' is not pending.", //$NON-NLS-1$
                            permissionsRequest);
                } else if (null == savedInstanceState) {
                    // This runs only on first creation; after recreation the fragment manager
                    // restores the existing fragment under its tag, and onResumeFragments
                    // reattaches the listener.
                    showRequestFragment(permissionsRequest);
                }
            } else if (0 != id) {
                // The ID path does not check savedInstanceState, so the load starts again on every
                // creation that has no request object.
                loadPermissionsRequest(id);
            } else {
                // Reached when neither extra is set, or when the ID extra parses to 0.
                throw new ArgumentFormatException(
                        "Missing arguments. Intent extras %s or %s must be set", //$NON-NLS-1$
                                EXTRA_PERMISSIONS_REQUEST,
                                EXTRA_PERMISSIONS_REQUEST_ID);
            }
        } catch (final ArgumentFormatException e) {
            e.getMessage();

            // The caller sees RESULT_CANCELED whenever arguments are rejected, and finish() then
            // plays the slide-down transition.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Load and display a pending {@link PermissionsRequest}.
     *
     * @param id the ID of the request.
     */
    public final void loadPermissionsRequest(final int id) {
        final Context context = getApplicationContext();
        // The callback's class name doubles as its error dialog tag.
        final String callbackClassName = PermissionsRequestCallback.class.getName();
        // The GET targets API version v15 at permissions_requests/<id>; for example, ID 42 gives
        // the path "permissions_requests/42".
        final ApiRequest request = new ApiRequest(
                context.getApplicationContext(),
                HttpMethod.GET,
                "v15", //$NON-NLS-1$
                "permissions_requests/" + id, //$NON-NLS-1$
                null,
                null,
                new ApiResponseHandler());
        final FragmentManager fm = getSupportFragmentManager();
        // The worker fragment runs the request and reports to PermissionsRequestCallback, which
        // can be stored in a Parcel through its CREATOR.
        LevelUpWorkerFragment.add(
                fm,
                request,
                new PermissionsRequestCallback(request, callbackClassName));
    }

    /**
     * Show a permission request prompt for a specific {@link PermissionsRequest}.
     *
     * @param permissionsRequest the permission request to handle.
     */
    public final void showRequestFragment(@NonNull final PermissionsRequest permissionsRequest) {
        final PermissionsRequestFragment fragment = new PermissionsRequestFragment();
        // The request is packed into a fresh Bundle that becomes the fragment's arguments.
        fragment.setRequestArguments(new Bundle(), permissionsRequest);
        // The listener is a plain field, so a rebuilt fragment does not keep it; that is why
        // onResumeFragments assigns it again.
        fragment.resultListener = mFragmentCallback;
        // The fragment replaces the content container under its class name as tag, the same tag
        // onResumeFragments searches for; commit is asynchronous.
        getSupportFragmentManager().beginTransaction()
                .replace(
                        Id.levelup_activity_content,
                        fragment,
                        PermissionsRequestFragment.class.getName())
                .commit();
    }

    @Override
    public void onResumeFragments() {
        final FragmentManager fm = getSupportFragmentManager();

        final String fragmentTag = PermissionsRequestFragment.class.getName();

        // The lookup finds nothing while the ID-based load has not yet shown a fragment.
        final PermissionsRequestFragment fragment =
            (PermissionsRequestFragment) fm.findFragmentByTag(fragmentTag);

        if (null != fragment) {
            fragment.resultListener = mFragmentCallback;
        }

        // The listener is set before super, because super dispatches resume to the fragments and
        // they should already have it then.
        super.onResumeFragments();
    }

    @Override
    public void setLoadingVisibility(final boolean visible) {
        // No progress bar shown for this activity.
    }

    /**
     * Both arguments are ignored and false is always passed, so this activity never shows
     * progress.
     */
    @Override
    public void setProgressVisibility(final boolean visible, final boolean currentCallbacks) {
        super.setProgressVisibility(false, false);
    }

    /**
     * Background worker callback to fetch a {@link PermissionsRequest}.
     */
    public static class PermissionsRequestCallback
            extends AbstractPermissionsRequestCallback {
        /** A {@link Parcelable.Creator} instance for this class. */
        @SuppressWarnings("synthetic-access")
        public static final Parcelable.Creator<PermissionsRequestCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        PermissionsRequestCallback.class);

        /**
         * Constructor.
         *
         * @param apiRequest the API request associated with this callback.
         * @param errorDialogTag the error dialog tag associated with this callback.
         */
        public PermissionsRequestCallback(
                @NonNull final ApiRequest apiRequest,
                @NonNull final String errorDialogTag) {
            // Passes the request and error dialog tag to the base callback.
            super(apiRequest, errorDialogTag);
        }

        /**
         * Parcelable initializer.
         *
         * @param in the parcel to read from.
         */
        public PermissionsRequestCallback(@NonNull final Parcel in) {
            // Rebuilds the callback from a Parcel; CREATOR uses this constructor.
            super(in);
        }
    }
}
