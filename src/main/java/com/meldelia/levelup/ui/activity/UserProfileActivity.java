/*
 * Hosts the profile editing screen, whose fragment is declared in the activity's layout.
 * UserProfileFragmentImpl supplies that fragment's layout and builds the worker fragment that runs
 * the save request, pairing it with UserUpdateCallback. The callback parses the API's answer into
 * a User on the worker thread and writes it to the local database. It then sets RESULT_OK and
 * finishes the activity on success, so the caller learns the profile changed.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.client.core.data.local.provider.DatabaseProvider;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.screen.subscriptions.di.SubscriptionModuleList;

import app.client.sdk.ui.activity.BaseActivity;
import app.mobile.sdk.ui.R;
import lib.client.sdk.core.net.AbstractRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's profile, opened by {@code levelup_activity_user_profile} (the settings' edit profile
 * row): shows the account's details from the platform API and saves the changes. It finishes with
 * {@link Activity#RESULT_OK} once the changes are saved.
 */
public class UserProfileActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds the profile fragment.
        setContentView(R.layout.levelup_activity_user_profile);
        // Set after the layout, as the screen's title.
        setTitle(R.string.levelup_title_user_profile);
    }

    /**
     * Implementation of {@link AbstractUserInfoFragment} that edits the logged-in user's profile.
     */
    @Injectable(moduleListClass = SubscriptionModuleList.class)
    public static final class UserProfileFragmentImpl extends AbstractUserInfoFragment {

        /**
         * Each save request gets a new UserUpdateCallback, so the worker fragment handles the
         * answer through it.
         */
        @NonNull
        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(
                @NonNull final AbstractRequest request) {
            return LevelUpWorkerFragment.newInstance(request, new UserUpdateCallback());
        }

        @Override
        @LayoutRes
        public int getLayoutResId() {
            return R.layout.levelup_fragment_user_profile;
        }

        @Override
        public boolean shouldRequireSubscription() {
            // The base fragment's subscription check answers false for this screen.
            return false;
        }
    }

    /**
     * Stores the updated user and finishes the profile with {@link Activity#RESULT_OK}.
     */
    public static final class UserUpdateCallback extends AbstractSubmitRequestCallback<User> {

        /**
         * Parcelable creator built by creatorFor for this class. It hides the base class's
         * CREATOR, which the suppression allows.
         */
        @SuppressWarnings("hiding")
        public static final Creator<UserUpdateCallback> CREATOR =
                creatorFor(UserUpdateCallback.class);

        /**
         * Constructor.
         */
        public UserUpdateCallback() {
        }

        /**
         * Parcel constructor.
         *
         * @param in {@link Parcel} in.
         */
        public UserUpdateCallback(final Parcel in) {
            // Restores whatever state the base callback wrote to the parcel.
            super(in);
        }

        @WorkerThread
        @NonNull
        @Override
        public User parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            // A body that is not a JSON object throws JSONException here, before the store is
            // touched.
            final User user = new UserJsonFactory().from(new JSONObject(response.body));
            // Later screens read the user from the store.
            DatabaseProvider.get().userQueries().replace(user);
            // Runs on the worker thread, so the database write stays off the main thread.
            return user;
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final User user, final boolean dataWasCached) {
            // The result is set before finish so the caller receives it. The same happens whether
            // the data was cached or not.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
