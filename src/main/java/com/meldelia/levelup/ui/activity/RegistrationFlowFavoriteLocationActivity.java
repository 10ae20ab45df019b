/*
 * Runs the registration flow variant that ends on a favorite-location info screen. Its
 * registration fragment routes by the result of an email lookup: a found registration opens the
 * login fragment, and a missing one starts a location-list refresh through a worker fragment and
 * then opens the sign-up fragment. The user-info fragment sends its submit request through a
 * worker fragment whose UserSubmitCallback parses the returned user and stores it in application
 * state. On success, that callback either clears the back stack and shows the assimilation
 * fragment, or finishes the activity, depending on whether any barcode images are stored.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractAssimilationFragment;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFavoriteLocationFragment;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractLoginFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractRegistrationFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractSignUpFragment;
import com.meldelia.levelup.ui.screen.subscriptions.di.SubscriptionModuleList;

import app.common.util.android.extensions.KeysUtil;
import client.util.common.base.helpers.FragmentKeyUtils;
import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.sdk.core.barcode.BarcodeImageStore;
import app.sdk.core.barcode.BarcodeImageUrl;
import app.sdk.core.di.application.component.AppComponentHolder;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity that lets you log in or register, then
 * proceeds to ask a user for further optional information.
 */
public class RegistrationFlowFavoriteLocationActivity extends RegistrationFlowActivity {


    /**
     * Supplies this variant's registration fragment, whose two callbacks below decide between the
     * login and sign-up paths.
     */
    @Override
    public AbstractRegistrationFragment createRegistrationFragment() {
        return new RegistrationFavoriteLocationFragmentImpl();
    }

    /**
     * Supplies the favorite-location user-info fragment, whose worker callback decides between
     * finishing the activity and continuing to assimilation.
     */
    @Override
    public AbstractUserInfoFragment createUserInfoFragment() {
        return new UserInfoFavoriteLocationFragmentImpl();
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set only after the superclass onCreate has run.
        setContentView(Layout.levelup_activity_registration_flow_favorite_location);

        setTitle(StringRes.levelup_title_registration);
    }

    /**
     * A registration fragment impl for the {@link RegistrationFlowFavoriteLocationActivity}.
     */
    public static final class RegistrationFavoriteLocationFragmentImpl extends AbstractRegistrationFragment {

        /**
         * Called with the registration found for the email; both values go into a fresh argument
         * bundle on a new login fragment, which then replaces the current fragment.
         */
        @Override
        public void onRegistrationLoaded(@Nullable final String email,
                                            @Nullable final Registration registration) {
            final AbstractLoginFragment fragment = new LoginFragmentImpl();
            fragment.setRegistrationArguments(new Bundle(), registration, email);

            RegistrationFlowActivity.replaceFragment(requireActivity(),
                    fragment, AbstractLoginFragment.class.getName(), true);
        }

        /**
         * Called when no registration matches the email; the location list is requested first, and
         * only then is the sign-up fragment shown with the email in its arguments.
         */
        @Override
        public void onRegistrationNotFound(@Nullable final String email) {
            // The cast requires this fragment to be hosted by
            // RegistrationFlowFavoriteLocationActivity; any other host throws ClassCastException
            // here.
            final RegistrationFlowFavoriteLocationActivity activity = (RegistrationFlowFavoriteLocationActivity) requireActivity();

            // Refresh the location list, reusing the callback of a running refresh if there is one.
            final ApiResponseHandler handler = new ApiResponseHandler();
            final long appId = FragmentKeyUtils.getAppId(activity);
            final Context applicationContext = activity.getApplicationContext().getApplicationContext();
            final HashMap<String, String> queryParams = new HashMap<>();
            // The app id fills the %d placeholder, so an app id of 42 gives apps/42/locations.
            final String path = KeysUtil.format("apps/%d/locations", appId);
            // The query map is empty, and the response is delivered to the handler created above.
            final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15", path,
                    queryParams, null, handler);
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Looks for a worker fragment tagged with the callback's class name; the casts assume
            // that any fragment under this tag is a LevelUpWorkerFragment holding a
            // LocationListRefreshCallback.
            final LevelUpWorkerFragment existingFragment = (LevelUpWorkerFragment) supportFragmentManager
                    .findFragmentByTag(LocationListRefreshCallback.class.getName());
            // When an earlier worker exists, its callback is reused; otherwise a new callback is
            // built with the current Date.
            LevelUpWorkerFragment.add(supportFragmentManager, request,
                    existingFragment != null ? (LocationListRefreshCallback) existingFragment.getCallback()
                            : new LocationListRefreshCallback(new Date()));

            final AbstractSignUpFragment fragment =
                    new SignUpFragmentImpl();
            // The looked-up email goes into a fresh bundle, with null as the third argument.
            fragment.setSignUpArguments(new Bundle(), email, null);

            RegistrationFlowActivity.replaceFragment(requireActivity(),
                    fragment, AbstractSignUpFragment.class.getName(), true);
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The title is set again here because the user-info fragment sets a different title on
            // the same activity.
            requireActivity().setTitle(StringRes.levelup_title_registration);
        }
    }


    /**
     * The "optional user info" fragment that appears when users begin sign up flows.
     */
    @Injectable(moduleListClass = SubscriptionModuleList.class)
    public static final class UserInfoFavoriteLocationFragmentImpl extends AbstractUserInfoFavoriteLocationFragment {
        @Override
        public int getLayoutResId() {
            // The layout is specific to the favorite-location variant of the optional user-info
            // screen.
            return Layout.levelup_fragment_optional_user_info_favorite_location;
        }

        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(@NonNull final AbstractRequest request) {
            // Each submit request gets a new worker fragment wired to a fresh UserSubmitCallback,
            // and that callback handles the server response below.
            return LevelUpWorkerFragment.newInstance(request, new UserSubmitCallback());
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(StringRes.levelup_title_optional_user_info);
        }

        @Override
        public boolean shouldRequireSubscription() {
            // Always reports that a subscription is required on this screen.
            return true;
        }

        /**
         * The {@link AbstractUserInfoFragment} callback class.
         */
        public static final class UserSubmitCallback extends AbstractSubmitRequestCallback {

            /**
             * {@link Parcelable.Creator}.
             */
            @NonNull
            public static final Parcelable.Creator<UserSubmitCallback> CREATOR =
                    AbstractParcelableLevelUpWorkerCallback.creatorFor(UserSubmitCallback.class);

            /**
             * Default constructor.
             */
            public UserSubmitCallback() {
                // The callback holds no fields of its own, so all state lives in the base class.
                super();
            }

            /**
             * {@link Parcel} constructor.
             *
             * @param in the {@link Parcel} containing the properties.
             */
            public UserSubmitCallback(@NonNull final Parcel in) {
                // Restores only base-class state, because this subclass writes nothing extra to
                // the parcel.
                super(in);
            }

            /**
             * Parses a {@link User} from the given response.
             * @param workerContext Worker fragment context.
             * @param response The API response.
             * @return The parsed user.
             * @throws JSONException if a {@link JSONException} is raised while parsing.
             */
            @NonNull
            @Override
            public Parcelable parseResponse(@NonNull final Context workerContext,
                                               @NonNull final ApiResponse response)
                    throws JSONException {
                // The raw body is parsed as a JSON object; malformed JSON raises JSONException to
                // the caller.
                final User user = new UserJsonFactory().from(
                        new JSONObject(response.body));

                // The user is stored in application state while parsing, before onSuccess runs.
                KeysUtil.storeUser(AppComponentHolder.get().getApplicationState(), user);

                return user;
            }

            @Override
            public void onSuccess(@NonNull final FragmentActivity activity,
                                  @NonNull final Parcelable result, final boolean isOffline) {
                // The cast relies on the result being the User that parseResponse returns.
                final User user = (User) result;

                final BarcodeImageUrl barcodeImageUrl = new BarcodeImageUrl();

                // Counts the stored barcode images for a new BarcodeImageUrl; any count above zero
                // sends the user to the assimilation step.
                final boolean needsRegistrationCard = BarcodeImageStore.count(activity,
                        barcodeImageUrl) > 0;

                if (needsRegistrationCard) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so
                    // Back cannot return to earlier registration steps; the assimilation fragment
                    // is then added with false, where the earlier steps pass true.
                    activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    RegistrationFlowActivity.replaceFragment(activity,
                            new RegisterFlowAssimilationFragment(),
                            AbstractAssimilationFragment.class.getName(), false);
                } else {
                    // When no barcode images are stored, there is no further step and the activity
                    // closes.
                    activity.finish();
                }
            }

        }
    }
}
