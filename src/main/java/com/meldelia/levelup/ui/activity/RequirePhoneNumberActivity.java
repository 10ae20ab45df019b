/*
 * Blocks progress until the user saves a valid phone number, with the base activity's navigation
 * turned off. On a Save click, EditTextValidator checks the entry; if it passes, a user-update
 * request carrying the phone text is built and handed to a newly added worker fragment. That
 * fragment's UserSubmitCallback parses the returned user and stores it in application state, and
 * on success it navigates to the screen set for a saved phone number. The callback parcels only a
 * marker int, so a restored callback is always a fresh instance.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.databinding.LevelupActivityRequirePhoneNumberBinding;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import app.common.util.android.extensions.KeysUtil;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import base.app.core.api.request.builder.user.UserUpdateBuilder;
import app.sdk.core.di.application.component.AppComponentHolder;
import app.mobile.sdk.navigation.host.NavigationHost;
import app.common.sdk.ui.screen.ScreenSets;
import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import com.app.sdk.ui.validation.EditTextValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class RequirePhoneNumberActivity extends BaseActivity {

    /**
     * The binding is assigned in onCreate and is null before then, so getPhoneNumberEntry cannot
     * be used earlier.
     */
    public LevelupActivityRequirePhoneNumberBinding binding;

    public final EditText getPhoneNumberEntry() {
        return binding.levelupRequirePhoneNumberEntry;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelupActivityRequirePhoneNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(StringRes.levelup_require_phone_number_title);
        // The watcher inserts formatting characters as the user types, so the text read on Save is
        // the formatted text and not bare digits.
        getPhoneNumberEntry().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        final Button saveButton = binding.levelupRequirePhoneNumberSaveButton;

        saveButton.setOnClickListener(v -> {
            // If the input is not valid, the click does nothing in this method.
            if (EditTextValidator.isValid(getPhoneNumberEntry())) {
                final UserUpdateBuilder builder =
                        new UserUpdateBuilder(this,
                                new ApiResponseHandler());
                // The builder uses this activity and a new response handler, and only the phone
                // field is set.
                builder.setPhone(getPhoneNumberEntry().getText().toString());
                final AbstractRequest request = builder.build();
                final LevelUpWorkerFragment submitCallbackLevelUpWorkerFragment =
                        LevelUpWorkerFragment.newInstance(request, new UserSubmitCallback());
                final FragmentManager supportFragmentManager = getSupportFragmentManager();
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The worker fragment is added without a container, tagged with its class name.
                transaction.add(submitCallbackLevelUpWorkerFragment, LevelUpWorkerFragment.class.getName());
                transaction.commit();
            }
        });
    }

    @Override
    public boolean isNavigationEnabled() {
        // Returning false turns off the base activity's navigation on this screen.
        return false;
    }

    /**
     * The {@link RequirePhoneNumberActivity} callback class.
     */
    public static final class UserSubmitCallback extends AbstractSubmitRequestCallback {

        /**
         * {@link Parcelable.Creator}.
         */
        @NonNull
        public static final Parcelable.Creator CREATOR = new UserSubmitCallbackCreator();

        @Override
        public int describeContents() {
            // No file descriptors are parceled, so the content flags are 0.
            return 0;
        }

        @NonNull
        @Override
        public Parcelable parseResponse(@NonNull final Context workerContext,
                                           @NonNull final ApiResponse response)
                throws JSONException {
            final JsonModelFactory<User> userJsonFactory = new UserJsonFactory();
            final String data = response.body;
            // A null body fails with NullPointerException before it reaches the parser; malformed
            // JSON raises JSONException.
            if (data == null) {
                throw new NullPointerException();
            }
            final User user = userJsonFactory.from(
                    new JSONObject(data));

            // The user is stored in application state during parsing, before onSuccess runs.
            KeysUtil.storeUser(AppComponentHolder.get().getApplicationState(), user);

            return user;
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity, @NonNull final Parcelable result,
                                 final boolean isOffline) {
            final User user = (User) result;

            // Continue to the screens that follow a saved phone number.
            final NavigationHost navigation = KeysUtil.navigationFor(activity, 0, 1);
            // The saved-phone screen set is attached to the navigation host first, and navigate
            // below is then called on that same host.
            KeysUtil.withScreens(navigation, ScreenSets.PHONE_NUMBER_SAVED, null, 2, null);
            KeysUtil.navigate(navigation, null, 1, null);
        }

        @Override
        public void writeToParcel(@NonNull final Parcel dest, final int flags) {
            // Only a non-zero marker is written; the creator reads it back and returns a new
            // callback, while a zero would make it return null.
            dest.writeInt(1);
        }

        /**
         * {@link Parcelable.Creator} for {@link UserSubmitCallback}.
         */
        public static final class UserSubmitCallbackCreator
                implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(@NonNull final Parcel in) {
                // Reads the marker int that writeToParcel wrote.
                final boolean nonNull = in.readInt() != 0;
                if (!nonNull) {
                    return null;
                }

                // No state is restored, because writeToParcel writes none beyond the marker.
                return new UserSubmitCallback();
            }

            @Override
            public final Object[] newArray(final int size) {
                // The array is typed to UserSubmitCallback even though the creator is a raw type.
                return new UserSubmitCallback[size];
            }
        }
    }
}
