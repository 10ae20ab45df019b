/*
 * Shows one connected-apps permission request with accept and reject buttons. The screen includes
 * the app's description, image and action bar title, plus the request's description and a bulleted
 * list of its permissions. The request comes in as a parcelable argument read in onAttach. It may
 * be replaced from saved state in onCreate, and it is written back in onSaveInstanceState. Once
 * the view exists, an AppCallback worker fetches the app by id, hiding the content behind a
 * two-second countdown spinner until the fetch finishes and then binding the app details. Accept
 * or reject sends a PUT through PermissionsRequestSubmitCallback, whose onSuccess finds the
 * fragment again by tag, stores the returned request, shows a toast and may finish the hosting
 * activity with a result code.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.App;
import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.factory.json.AppJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;
import com.meldelia.levelup.ui.callback.AbstractErrorHandlingCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.view.CountdownProgressView;
import com.meldelia.levelup.ui.view.SecureButton;
import com.meldelia.levelup.ui.view.WebImageView;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.sdk.lib.ui.animation.CountdownAnimationListener;
import app.sdk.lib.ui.animation.SpinnerAnimationListener;
import app.sdk.lib.ui.fragment.permissions.PermissionsCountdownEndListener;
import lib.sdk.base.ui.feature.permissions.SuspiciousTouchFragment;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.gson.JsonParseException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A fragment which displays details about a specific connected apps
 * permission request. Tapping the 'accept' or 'reject' buttons causes the
 * request to be accepted or rejected, respectively.
 */
public class PermissionsRequestFragment extends AbstractContentFragment {

    /**
     * Argument key built from this class and "mRequest". setRequestArguments writes the request
     * under it, and onAttach requires it, throwing if it is absent.
     */
    public static final String ARGUMENT_REQUEST_KEY =
            FragmentKeyUtils.getArgumentKey(PermissionsRequestFragment.class, "mRequest");

    /**
     * A separate saved-state key for the same request. The copy written in onSaveInstanceState may
     * carry a state returned by the server, and onCreate reads it back in preference to the
     * original argument.
     */
    public static final String STATE_REQUEST_KEY =
            FragmentKeyUtils.getStateKey(PermissionsRequestFragment.class, "mRequest");

    /**
     * Called when the permission request result occurs.
     */
    public interface ResultListener {
        // Empty
    }

    /**
     * Find the {@link PermissionsRequestFragment} for the given {@link FragmentActivity}.
     *
     * @param activity the activity
     * @return the fragment or {@code null} if not found
     */
    @Nullable
    public static PermissionsRequestFragment findFragment(@NonNull FragmentActivity activity) {
        // Looks up by the class name as tag, so this finds the fragment only if it was added with
        // exactly that tag. Both callbacks rely on it and do nothing when it returns null.
        return (PermissionsRequestFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionsRequestFragment.class.getName());
    }

    /**
     * Handles the clicks.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(@NonNull final View v) {
            // Only the two SecureButtons set up in onViewCreated get this listener: button1
            // accepts and button2 rejects. Any other view id throws AssertionError.
            switch (v.getId()) {
                case android.R.id.button1:
                    acceptRequest();
                    break;
                case android.R.id.button2:
                    rejectRequest();
                    break;
                default:
                    throw new AssertionError("Unhandled click");
            }
        }
    };

    /**
     * The object used to download bitmaps.
     */
    @Nullable
    public com.android.volley.toolbox.ImageLoader imageLoader;

    /**
     * The current request to display information on.
     */
    @NonNull
    public PermissionsRequest permissionsRequest;

    /**
     * The result callback listener.
     */
    @Nullable
    public PermissionsRequestFragment.ResultListener resultListener;

    /**
     * Accept the request in view.
     */
    public void acceptRequest() {
        // Sends the ACCEPTED state for the current request; the outcome arrives later in
        // PermissionsRequestSubmitCallback.onSuccess, not here.
        PermissionsRequestSubmitCallback.submitState(this, permissionsRequest,
                PermissionsRequest.State.ACCEPTED);
    }

    /**
     * Reject the request in view.
     */
    public void rejectRequest() {
        // Same path as acceptRequest with REJECTED, which createRequestBody turns into the
        // "reject" event.
        PermissionsRequestSubmitCallback.submitState(this, permissionsRequest,
                PermissionsRequest.State.REJECTED);
    }

    /**
     * Sets the arguments required for this fragment.
     *
     * @param arguments the arguments bundle
     * @param request the request
     */
    public void setRequestArguments(@NonNull final Bundle arguments,
            @NonNull final PermissionsRequest request) {
        // The request is put into the bundle after the bundle is handed to setArguments; onAttach
        // later reads it back under ARGUMENT_REQUEST_KEY.
        super.setArguments(arguments);
        arguments.putParcelable(ARGUMENT_REQUEST_KEY, request);
    }

    /**
     * Runs before onCreate, so the request from the arguments is set first and onCreate can then
     * replace it with a saved copy. A missing argument bundle and a missing request both end in
     * the same IllegalArgumentException.
     */
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        final PermissionsRequest request;

        final Bundle arguments = getArguments();

        if (arguments != null) {
            request = arguments.getParcelable(ARGUMENT_REQUEST_KEY);
        } else {
            request = null;
        }

        if (request == null) {
            throw new IllegalArgumentException(FragmentKeyUtils
                    .format("Argument %s required", ARGUMENT_REQUEST_KEY));
        }

        permissionsRequest = request;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // On a fresh start there is no bundle and the request from onAttach is kept. A saved
        // bundle without the key also leaves it unchanged.
        if (savedInstanceBundle != null) {
            final PermissionsRequest restoredRequest =
                    savedInstanceBundle.getParcelable(STATE_REQUEST_KEY);

            if (restoredRequest != null) {
                permissionsRequest = restoredRequest;
            }
        }

        // Created here and used later by AppCallback.bindApp to fetch the app image.
        imageLoader = ImageLoaderFactory.get(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater
                .inflate(Layout.levelup_fragment_connected_apps_permissions, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, PermissionsRequestSubmitCallback.onSuccess sees a null listener for this
        // instance and skips setResult and finish.
        resultListener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current request, including any state stored by
        // PermissionsRequestSubmitCallback.onSuccess, under the key onCreate reads.
        outState.putParcelable(STATE_REQUEST_KEY, permissionsRequest);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the UI elements.
        final PermissionsRequest request = permissionsRequest;
        final View content = getView();

        // The accept button.
        final SecureButton yes =
                (SecureButton) FragmentKeyUtils.requireViewById(content, android.R.id.button1);
        // Button labels come from the request itself, not from string resources.
        yes.setText(request.getAcceptText());
        yes.setOnClickListener(clickListener);
        // Only the accept button gets a suspicious-touch listener; the reject button below has
        // none.
        yes.setOnSuspiciousTouchListener(new SuspiciousTouchFragment(this));

        // The reject button.
        final SecureButton no = (SecureButton) FragmentKeyUtils.requireViewById(content, android.R.id.button2);
        no.setText(request.getRejectText());
        no.setOnClickListener(clickListener);

        // The description.
        final TextView listDescription = (TextView) FragmentKeyUtils.requireViewById(content,
                Id.levelup_connected_apps_permissions_description);
        // The request description is inserted into a format string resource rather than shown as
        // is.
        listDescription.setText(getString(
                Strings.levelup_connected_apps_permissions_description_format,
                request.getDescription()));

        // Set the permissions.
        final ViewGroup permissions = (ViewGroup) FragmentKeyUtils.requireViewById(content,
                Id.levelup_connected_apps_permissions_list);
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Cleared first so the list holds exactly one row per permission, in the order
        // getPermissions returns them, whatever children the layout already had.
        permissions.removeAllViews();

        for (final Permission permission : request.getPermissions()) {
            final View child = layoutInflater.inflate(
                    Layout.levelup_list_item_permissions_request_permission, permissions, false);
            final TextView textView = (TextView) FragmentKeyUtils.requireViewById(child,
                    Id.levelup_connected_apps_permissions_permission_item);
            final SpannableString bulletString = new SpannableString(permission.getDescription());
            // The span covers the whole text, so each row shows a single bullet with an 8-pixel
            // gap before the description. An empty description gives a zero-length span.
            bulletString.setSpan(new BulletSpan(8), 0, bulletString.length(), 0);
            textView.setText(bulletString);
            permissions.addView(child);
        }

        // Start loading the app information.
        final long appId = permissionsRequest.getAppId();
        final String appFragmentTag = AppCallback.class.getName();
        final FragmentManager fm = getParentFragmentManager();

        // Starts the fetch only when the parent fragment manager holds no fragment tagged with
        // AppCallback's class name. For app id 42 the GET goes to "apps/42" under "v15", with no
        // query or body.
        if (fm.findFragmentByTag(appFragmentTag) == null) {
            final Context context = requireContext().getApplicationContext();
            LevelUpWorkerFragment.add(fm,
                    new ApiRequest(context, HttpMethod.GET, "v15",
                            FragmentKeyUtils.format("%s/%d", "apps", appId),
                            null, null), new AppCallback());
        }
    }

    /**
     * A callback for submitting the transaction.
     */
    public static final class PermissionsRequestSubmitCallback
            extends AbstractSubmitRequestCallback {

        /**
         * Parcelable creator for this callback, built from its class by the shared helper.
         */
        public static final Parcelable.Creator<PermissionsRequestSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(PermissionsRequestSubmitCallback.class);

        /**
         * No-argument constructor used by submitState for each submission.
         */
        public PermissionsRequestSubmitCallback() {
        }

        /**
         * Submit the permission state to the service.
         *
         * @param fragment the callback fragment
         * @param request the request
         * @param state the type of state to set the request to
         */
        public static void submitState(@NonNull final Fragment fragment,
                @NonNull final PermissionsRequest request,
                @NonNull final PermissionsRequest.State state) {

            final Context context = fragment.requireContext();
            final ApiResponseHandler handler = new ApiResponseHandler();
            // createRequestBody runs before the request is built, so an unsupported state throws
            // here and nothing is sent. For request id 7 and ACCEPTED this is a PUT to
            // "permissions_requests/7" with the body {"event":"accept"}.
            final ApiRequest submitRequest =
                    new ApiRequest(context.getApplicationContext(),
                            HttpMethod.PUT,
                            "v15",
                            FragmentKeyUtils.format("%s/%d", "permissions_requests",
                                    request.getId()), null,
                            new JsonRequestBody(createRequestBody(state)), handler);

            // The worker goes into the fragment's parent fragment manager, the same one the
            // AppCallback worker uses. It is paired with a fresh callback that finds the fragment
            // again by tag when the response arrives.
            LevelUpWorkerFragment
                    .add(fragment.getParentFragmentManager(), submitRequest,
                            new PermissionsRequestSubmitCallback());
        }

        /**
         * Create the request body.
         *
         * @param state the state to submit
         * @return the JSON body
         */
        @NonNull
        private static JSONObject createRequestBody(
                @NonNull final PermissionsRequest.State state) {

            final JSONObject object = new JSONObject();

            final String action;

            // Only ACCEPTED and REJECTED map to an event; any other state throws
            // IllegalArgumentException.
            switch (state) {
                case ACCEPTED:
                    action = "accept";
                    break;
                case REJECTED:
                    action = "reject";
                    break;
                default:
                    throw new IllegalArgumentException(FragmentKeyUtils
                            .format("Cannot set state to %s", state));
            }

            // The checked JSONException is rethrown unchecked, so a failure here ends submitState
            // with a RuntimeException.
            try {
                object.put("event", action);
            } catch (final JSONException e) {
                throw new RuntimeException(e);
            }

            return object;
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @Nullable final Parcelable parcelable, final boolean unique) {
            // The parcelable is whatever parseResponse returned: a PermissionsRequest, or null for
            // an empty body, in which case nothing changes.
            final PermissionsRequest request = (PermissionsRequest) parcelable;

            if (request == null) {
                return;
            }

            final PermissionsRequestFragment fragment =
                    PermissionsRequestFragment.findFragment(activity);

            if (fragment == null) {
                return;
            }

            // Branches on the state the server reports, not on the one that was sent. Any other
            // state leaves the stored request, the screen and the activity untouched.
            switch (request.getState()) {
                case ACCEPTED:
                    // Storing the returned request means a later onSaveInstanceState saves the
                    // updated state.
                    fragment.permissionsRequest = request;

                    Toast.makeText(fragment.requireContext(),
                            Strings.levelup_connected_apps_permissions_request_accepted_toast,
                            Toast.LENGTH_LONG)
                            .show();

                    final PermissionsRequestFragment.ResultListener listener =
                            fragment.resultListener;

                    // The activity is finished only while resultListener is set; with it null, the
                    // toast still shows and the activity stays open. The cast expects a
                    // PermissionsRequestActivity host and throws ClassCastException otherwise.
                    if (listener != null) {
                        final PermissionsRequestActivity acceptListener =
                                (PermissionsRequestActivity) fragment.requireActivity();
                        // Accepted requests finish the hosting activity with RESULT_OK, so the
                        // caller can tell acceptance from rejection.
                        acceptListener.setResult(Activity.RESULT_OK);
                        acceptListener.finish();
                    }

                    break;
                case REJECTED:
                    fragment.permissionsRequest = request;

                    Toast.makeText(fragment.requireContext(),
                            Strings.levelup_connected_apps_permissions_request_rejected_toast,
                            Toast.LENGTH_LONG)
                            .show();

                    final PermissionsRequestFragment.ResultListener rejectListener =
                            fragment.resultListener;

                    // Same rule as the accepted branch: without a listener the activity is left
                    // open, and the cast expects a PermissionsRequestActivity.
                    if (rejectListener != null) {
                        final PermissionsRequestActivity activityListener =
                                (PermissionsRequestActivity) fragment.requireActivity();
                        // Rejected requests finish with RESULT_CANCELED, the same code a caller
                        // sees when the user backs out without deciding.
                        activityListener.setResult(Activity.RESULT_CANCELED);
                        activityListener.finish();
                    }

                    break;
                default:
                    // Fall out, do nothing
                    break;
            }

        }

        @Override
        @Nullable
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {

            try {
                final String body = response.body;

                // A null or empty body gives null, which onSuccess treats as nothing to do.
                if (body == null || TextUtils.isEmpty(body)) {
                    return null;
                }

                return new PermissionsRequestJsonFactory().from(body);
            } catch (final JsonParseException e) {
                // Gson parse errors are rethrown as ResponseException carrying the response, so
                // the failure goes to the worker's error handling with that response.
                throw new LevelUpWorkerFragment.ResponseException(response, e);
            }
        }

        @Override
        @NonNull
        public BasicDialogFragment createErrorDialog(
                @NonNull final FragmentActivity activity, @NonNull final ApiResponse response) {
            final BasicDialogFragment dialog;

            // Status 409, HTTP Conflict, gets its own title and message; every other status uses
            // the superclass dialog.
            switch (response.statusCode) {
                case 409:
                    dialog = BasicDialogFragment.newInstance(
                            activity.getText(Strings.levelup_connected_apps_permissions_error_dialog_conflict_title),
                            activity.getText(Strings.levelup_connected_apps_permissions_error_dialog_conflict_message),
                            true);
                    break;
                default:
                    dialog = super.createErrorDialog(activity, response);
            }

            return dialog;
        }

        /**
         * Parcel constructor; reading the parcel is left to the superclass.
         */
        public PermissionsRequestSubmitCallback(final Parcel parcel) {
            super(parcel);
        }
    }

    /**
     * Loads the app behind the request for display. onRequestStarted hides the content and starts
     * the countdown spinner, parseResponse turns the body into an App, onSuccess binds it, and
     * onRequestFinished shows the content again. Each hook that touches the screen looks up the
     * fragment by tag and returns when it is gone.
     */
    public static class AppCallback extends AbstractErrorHandlingCallback {

        /**
         * Parcelable creator for this callback, built from its class by the shared helper.
         */
        public static final Parcelable.Creator<AppCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(AppCallback.class);

        public AppCallback() {
        }

        @Override
        public void onRequestStarted(@NonNull final FragmentActivity activity) {

            final PermissionsRequestFragment fragment =
                    PermissionsRequestFragment.findFragment(activity);

            if (fragment == null) {
                return;
            }

            // Content stays hidden for the whole fetch; onRequestFinished reverses this.
            fragment.setContentShown(false);

            final View content = fragment.getView();


            // Set up the spinner
            final CountdownProgressView spinner =
                    (CountdownProgressView) FragmentKeyUtils.requireViewById(content,
                            Id.levelup_connected_apps_permissions_timeout);
            final FragmentActivity fragmentActivity = fragment.getActivity();
            final PermissionsCountdownEndListener listener =
                    new PermissionsCountdownEndListener(fragment, content, fragmentActivity);

            spinner.listener = listener;

            // Spin endlessly while counting down from two seconds.
            final ObjectAnimator spinAnimator = ObjectAnimator.ofInt(spinner, "angle", 0, 720);
            // 720 degrees over 2000 ms is two turns per cycle, 360 degrees a second with the
            // linear interpolator, restarting from 0 with no end of its own.
            spinAnimator.setDuration(2000L);
            spinAnimator.setRepeatMode(ValueAnimator.RESTART);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());

            final ObjectAnimator countdownAnimator =
                    ObjectAnimator.ofInt(spinner, "countdownValue", 2, 0);
            final long countdownSeconds = 2;
            countdownAnimator.setDuration(TimeUnit.SECONDS.toMillis(countdownSeconds));
            countdownAnimator.setInterpolator(new LinearInterpolator());

            final AnimatorSet set = new AnimatorSet();
            // A duration set on an AnimatorSet applies to all its children, so both animators run
            // for two seconds whatever they set themselves.
            set.setDuration(TimeUnit.SECONDS.toMillis(countdownSeconds));
            set.addListener(new SpinnerAnimationListener(spinner));
            // Both listeners are attached before start, so neither misses the start of the run.
            // The countdown listener receives the set, while the set's own listener receives the
            // spinner.
            countdownAnimator.addListener(new CountdownAnimationListener(spinner, set));
            set.playTogether(spinAnimator, countdownAnimator);
            set.start();
        }

        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) {
            // Delegates to parseApp, which gives null for a null body.
            return parseApp(response);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @Nullable final Parcelable parcelable,
                final boolean unique) {
            // Null when the body was null; bindApp then returns without touching the screen.
            final App app = (App) parcelable;

            bindApp(activity, app);
        }

        @Override
        public void onRequestFinished(@NonNull final FragmentActivity activity) {

            final AbstractContentFragment fragment =
                    PermissionsRequestFragment.findFragment(activity);

            if (fragment == null) {
                return;
            }

            // Shows the content hidden in onRequestStarted; nothing happens if the fragment is no
            // longer found.
            fragment.setContentShown(true);
        }

        public void bindApp(@NonNull final FragmentActivity activity,
                @Nullable final App app) {
            // A null app leaves the description, image and title as they were.
            if (app == null) {
                return;
            }

            final PermissionsRequestFragment fragment = PermissionsRequestFragment
                    .findFragment(activity);

            if (fragment == null) {
                return;
            }

            final View content = fragment.getView();
            fragment.getResources();

            // Set up the app description.
            final TextView appDescription = (TextView) FragmentKeyUtils
                    .requireViewById(content,
                            Id.levelup_connected_apps_permissions_app_description);

            appDescription.setText(app.getDescription());

            // Set the image.
            final WebImageView appImage =
                    (WebImageView) FragmentKeyUtils.requireViewById(content,
                            Id.levelup_connected_apps_permissions_app_image);
            final String imageUrl = app.getImageUrl();

            // Without an image URL the image view is left as it is; with one, the fragment's
            // imageLoader fetches it.
            if (imageUrl != null) {
                appImage.setImageUrl(imageUrl, fragment.imageLoader);
            }

            // The title fills a format resource with the app_name string and the app's own name.
            final String title = fragment
                    .getString(Strings
                            .levelup_connected_apps_permissions_title_format, fragment
                            .getString(Strings.app_name), app.getName());

            // The hosting activity must be an AppCompatActivity. Any other activity makes this cast throw.
            final AppCompatActivity activitySupport =
                    (AppCompatActivity) fragment.requireActivity();

            activitySupport.getSupportActionBar().setTitle(title);
        }

        public App parseApp(@NonNull final ApiResponse response) {
            final String jsonString = response.body;

            // Only null is filtered here; an empty body is still passed to the factory.
            if (jsonString == null) {
                return null;
            }

            return new AppJsonFactory().from(jsonString);
        }

        /**
         * Parcel constructor; reading the parcel is left to the superclass.
         */
        public AppCallback(final Parcel parcel) {
            super(parcel);
        }
    }
}
