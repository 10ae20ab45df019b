/*
 * Renders a sign-up form, validates its fields, and posts a registration request followed by a
 * login request through a worker fragment. While the fragment is resumed it waits for one device
 * location fix and keeps it in a field, so a later submit can add latitude and longitude to the
 * user JSON. Submission starts from the submit button or the password field's done action. When
 * login succeeds, the static callback marks the hosting flow activity complete, requests fresh app
 * constants and loads a sign-up service on a background thread, delivering its results to the
 * sign-up fragment on the main thread.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.meldelia.levelup.core.model.AccessToken;
import app.mobile.sdk.registration.event.RegistrationEvent;
import com.meldelia.levelup.ui.activity.RegistrationFlowActivity;
import com.meldelia.levelup.ui.callback.AbstractLoginSubmitCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.RegisterUserCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.LevelupBoolResources;
import com.app.sdk.ui.validation.EditTextValidator;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import e.a.a.m.a.LocationFallback;
import e.a.a.m.a.LocationFilter;
import e.a.a.m.a.LocationMapper;
import e.a.a.m.a.LocationResult;
import e.a.a.m.a.ServiceAdapter;
import e.a.a.m.a.SignUpService;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * A base abstraction for the {@link androidx.fragment.app.Fragment} class that renders a register
 * user UI.
 */
public abstract class AbstractSignUpFragment extends Fragment {
    /**
     * {@link Bundle} argument key containing a {@link String} pre-filled into the email address
     * field.
     */
    public static final String ARG_EMAIL = FragmentKeyUtils.getExtraKey(AbstractSignUpFragment.class, "email");
    /**
     * {@link Bundle} argument key containing a {@link String} pre-filled into the telephone number
     * field.
     */
    public static final String ARG_PHONE = FragmentKeyUtils.getExtraKey(AbstractSignUpFragment.class, "phone");

    /** Holds the most recent location data. */
    public Location location;

    /**
     * Contains the currently active subscription, this is used to stop it at the appropriate time.
     */
    public Subscription subscription;

    /**
     * RxJava 2 subscriptions tied to this fragment, including the one LoginSubmitCallback adds;
     * onPause clears them and onDestroy disposes the container for good.
     */
    @NonNull
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(Layout.levelup_fragment_sign_up, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike clear, dispose leaves the container unusable, so any disposable added after this
        // point is disposed at once.
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the location stream started in onResume, which assigns this field; the fragment
        // lifecycle always runs onResume before onPause.
        subscription.unsubscribe();
        // clear disposes the current subscriptions but keeps the container usable for the next
        // resume.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application context is used so the location objects built on each resume do not hold
        // the activity's context.
        final Context context = requireContext().getApplicationContext();
        LocationDataSource dataSource = new LocationDataSource(context);
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        LocationRepository repository = new LocationRepository(dataSource, client);

        // take(1) ends the stream after the first location that passes the filter, and
        // onErrorReturn turns an error into a fallback result, because the subscriber below
        // handles values only and has no error handler.
        rx.Observable<LocationResult> observable = repository
                .observeLocation()
                .filter(LocationFilter.INSTANCE)
                .take(1)
                .map(LocationMapper.INSTANCE)
                .onErrorReturn(LocationFallback.INSTANCE);
        // Kept so onPause can unsubscribe.
        subscription = observable.subscribe(this::onLocationResult);
    }

    public void onLocationResult(LocationResult result) {
        // Only a Found result updates the field; any other result, such as the error fallback,
        // leaves the previous value, so a fix from an earlier resume is kept.
        if (result instanceof LocationResult.Found) {
            Location location = ((LocationResult.Found) result).location;
            this.location = location;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentKeyUtils.requireViewById(view, Id.levelup_terms_and_conditions);

        Button submitButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button1);
        // The button text is a format string filled in with the app name.
        submitButton.setText(getString(LevelUpStringRes.levelup_sign_up_submit_button_text_format, getString(
                LevelUpStringRes.app_name)));

        // Arguments fill the fields only on first creation; after recreation the EditText restores
        // its own text, so user edits are not overwritten.
        if (null == savedInstanceState) {
            EditText emailField = (EditText) FragmentKeyUtils.requireViewById(view, android.R.id.text1);
            emailField.setText(getArguments().getString(ARG_EMAIL));
        }

        EditText passwordField = (EditText) FragmentKeyUtils.requireViewById(view, android.R.id.text2);
        // The keyboard's done action on the password field submits the form just as the button
        // does.
        FragmentKeyUtils.setImeDoneAction(passwordField, new SubmitRunnable());

        EditText phoneField = getPhoneField();
        // The layout may not contain a phone view, in which case getPhoneField returns null and
        // this block is skipped.
        if (null != phoneField) {
            // The field is shown if either flag is true, e.g. required true and shown false still
            // makes it visible.
            if (getResources().getBoolean(
                    LevelupBoolResources.levelup_is_phone_number_shown_during_registration)
                    || getResources().getBoolean(
                            LevelupBoolResources.levelup_is_phone_number_required)) {
                if (null == savedInstanceState) {
                    phoneField.setText(getArguments().getString(ARG_PHONE));
                }
                phoneField.setVisibility(View.VISIBLE);
                phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            } else {
                phoneField.setVisibility(View.GONE);
            }
        }

        submitButton.setOnClickListener(new SubmitClickListener());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Initial focus is set only on a fresh start, not when restoring saved state.
        if (savedInstanceState == null) {
            // Focus the first empty field.
            List<EditText> list = Arrays.asList(
                    (EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1),
                    (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_user_first_name),
                    (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_user_last_name),
                    getPhoneField(),
                    (EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text2));
            // Fields are tried in screen order: email, first name, last name, phone, password. A
            // null phone field is skipped. For example, with the email prefilled from the
            // arguments and the first name empty, focus goes to the first name.
            for (EditText field : list) {
                if (field != null && field.length() == 0) {
                    FragmentKeyUtils.focusAndShowKeyboard(field);
                    break;
                }
            }
        }
    }

    @Nullable
    public final EditText getPhoneField() {
        // Returns null when the layout has no phone view; getView must be non-null, so call this
        // only while the view exists.
        return getView().findViewById(Id.levelup_user_phone);
    }

    @UiThread
    public void submitRegistration() {
    View parent = getView();

    // Hide the keyboard first.
    if (parent != null) {
        FragmentKeyUtils.hideKeyboard(parent);
    }

    // Every field is checked, even after an invalid one.
    boolean valid = EditTextValidator.isValid((EditText) FragmentKeyUtils
                    .requireViewById(parent, android.R.id.text2));

    {
        EditText phoneField = getPhoneField();
        if (null != phoneField) {
            // The phone check passes when the number is not required, when the field is hidden, or
            // when its content is valid. isValid is not called in the first two cases. valid stays
            // on the right of && so earlier results never cause a later check to be skipped.
            valid = (!getResources().getBoolean(
                    LevelupBoolResources.levelup_is_phone_number_required)
                    || phoneField.getVisibility() != View.VISIBLE
                    || EditTextValidator.isValid(phoneField)) && valid;
        }
    }

    // As with the other checks, the isValid call sits on the left of &&, so it runs even when
    // valid is already false.
    valid = EditTextValidator
                    .isValid((EditText) FragmentKeyUtils.requireViewById(parent, Id.levelup_user_last_name))
            && valid;

    valid = EditTextValidator
                    .isValid((EditText) FragmentKeyUtils.requireViewById(parent, Id.levelup_user_first_name))
            && valid;

    valid = EditTextValidator.isValid((EditText) FragmentKeyUtils.requireViewById(parent, android.R.id.text1))
            && valid;

    if (valid) {
        // The email and the names are trimmed, but the password is not, so leading or trailing
        // spaces stay part of it.
        String email = ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1))
                .getText().toString().trim();
        String password = ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text2))
                .getText().toString();

        Context applicationContext = requireContext().getApplicationContext();
        String firstName = ((EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_user_first_name))
                .getText().toString().trim();
        String lastName = ((EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_user_last_name))
                .getText().toString().trim();
        EditText phoneField = getPhoneField();
        // A blank or whitespace-only phone becomes null, and the "phone" key is then left out of
        // the body.
        String phone = phoneField != null
                && (phoneField.getText().toString().trim()).length() > 0 ? phoneField.getText()
                .toString().trim() : null;
        // The location is captured once here, so a fix that arrives later does not change this
        // request.
        Location lastLocation = location;
        
        JSONObject postObject = new JSONObject();

        JSONObject userBody = new JSONObject();
        try {
            // Client info goes into the top-level object, while the user fields are nested under
            // "user".
            ApiHeaders.putClientInfo(applicationContext, postObject);

            userBody.put("email", email);
            userBody.put("first_name", firstName);
            userBody.put("last_name", lastName);

            if (phone != null) {
                userBody.put("phone", phone);
            }

            userBody.put("password", password);
            // terms_accepted is always sent as true.
            userBody.put("terms_accepted", true);

            try {
                // putOpt adds the key only when the device identifier is non-null.
                userBody.putOpt("device_identifier", ApiHeaders.getDeviceIdentifier(applicationContext));
            } catch (JSONException e) {
                throw new AssertionError(e); // Should never happen
            }

            // Latitude and longitude are sent only when a location fix has been received.
            if (lastLocation != null) {
                userBody.put("lat", lastLocation.getLatitude());
                userBody.put("lng", lastLocation.getLongitude());
            }

            postObject.put("user", userBody);
        } catch (JSONException e) {
            // The request is still sent with the JSON built so far.
        }

        // POST to "users" on API version v14, with no query parameters and the JSON built above as
        // its body.
        ApiRequest request = new ApiRequest(applicationContext,
                HttpMethod.POST,
                "v14",
                "users",
                null,
                new JsonRequestBody(postObject));

        // Login request run once the registration is complete.
        Context loginContext = requireContext().getApplicationContext();
        // The login body reuses the same trimmed email and untrimmed password, adds the API key,
        // and nests them under "access_token".
        JSONObject loginObject = new JSONObject();
        JSONObject accessTokenBody = new JSONObject();
        try {
            accessTokenBody.put("username", email);
            accessTokenBody.put("password", password);

            try {
                accessTokenBody.put("api_key", ApiHeaders.getApiKey(loginContext));
            } catch (JSONException e) {
                throw new AssertionError(e); // Should never happen
            }

            try {
                accessTokenBody.putOpt("device_identifier", ApiHeaders.getDeviceIdentifier(loginContext));
            } catch (JSONException e) {
                throw new AssertionError(e); // Should never happen
            }

            loginObject.put("access_token", accessTokenBody);
        } catch (JSONException e) {
            // The request is still sent with the JSON built so far.
        }

        ApiRequest loginRequest = new ApiRequest(loginContext,
                HttpMethod.POST,
                "v14",
                "access_tokens",
                null,
                new JsonRequestBody(loginObject));

        // The registration callback carries the login request, and LoginSubmitCallback receives
        // the access token when that login succeeds.
        LevelUpWorkerFragment workerFragment = LevelUpWorkerFragment.newInstance(request,
                new RegisterUserCallback(loginRequest, new LoginSubmitCallback()));

        // If a worker fragment with this tag is already present, nothing is added, so a repeated
        // tap does not start a second registration while one is attached.
        if (getParentFragmentManager().findFragmentByTag(LevelUpWorkerFragment.class.getName()) == null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(workerFragment, LevelUpWorkerFragment.class.getName());
            transaction.commit();
        }
    }
}

    /**
     * Instructs the Fragment to submit the form for processing.
     */
    public class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks are ignored unless the fragment is resumed and the click came from the submit
            // button's id.
            if (isResumed() && view.getId() == android.R.id.button1) {
                submitRegistration();
            }
        }
    }

    /**
     * Instructs the Fragment to submit the form for processing.
     */
    public final class SubmitRunnable implements Runnable {

        @Override
        public void run() {
            // Called from the password field's done action; unlike the click listener it does not
            // check isResumed.
            submitRegistration();
        }
    }

    public void setSignUpArguments(@NonNull final Bundle builder,
            @Nullable final String email,
            @Nullable final String phoneNumber) {
        // The keys are put into the bundle after it is handed to the fragment, which works because
        // setArguments keeps the same Bundle object. Null values are stored as null, and the
        // fields then show empty text.
        super.setArguments(builder);

        builder.putString(ARG_EMAIL, email);
        builder.putString(ARG_PHONE, phoneNumber);
    }

    /**
     * A callback which will be executed when the login request succeeds from
     * {@link LevelUpWorkerFragment}.
     */
    public static final class LoginSubmitCallback extends AbstractLoginSubmitCallback {
        /**
         * Parcelable creator built by the shared helper for this class, so the callback can be
         * written into and read back from a Parcel.
         */
        public static final Parcelable.Creator<LoginSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(LoginSubmitCallback.class);

        public LoginSubmitCallback(Parcel in) {
            super(in);
        }

        /**
         * Creates a new {@link LoginSubmitCallback}.
         */
        public LoginSubmitCallback() {
        }

        @Override
        public void onLogin(FragmentActivity activity, AccessToken accessToken) {
            // The fragment tagged with the base class name is cast to the flow activity's
            // implementation, and the activity is cast to RegistrationFlowActivity. If no fragment
            // has that tag, the login result is ignored.
            final RegistrationFlowActivity.SignUpFragmentImpl signUpFragment =
                    (RegistrationFlowActivity.SignUpFragmentImpl) activity
                            .getSupportFragmentManager()
                            .findFragmentByTag(AbstractSignUpFragment.class.getName());

            if (null != signUpFragment) {
                final RegistrationFlowActivity flowActivity = (RegistrationFlowActivity) activity;
                // The flow is marked done, the activity result is set to OK and the registration
                // listener is told, all before the follow-up requests start.
                flowActivity.registrationCompleted = true;
                activity.setResult(Activity.RESULT_OK);
                flowActivity.registrationListener.onRegistrationComplete();

                // Refresh the app constants for the newly logged in user.
                Context context = signUpFragment.getContext();
                ApiResponseHandler responseHandler = new ApiResponseHandler();
                Context applicationContext = context.getApplicationContext();
                String apiKey = ApiHeaders.getApiKey(signUpFragment.getContext());
                // The app id is narrowed to int for the %d path segment.
                int appId = (int) FragmentKeyUtils.getAppId(signUpFragment.getContext());
                HashMap<String, String> queryParams = new HashMap<>();
                queryParams.put("api_key", apiKey);
                // GET on API version v15 for "white_label_apps/<appId>", with the API key as a
                // query parameter; for example, appId 42 gives the path "white_label_apps/42".
                ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15",
                        FragmentKeyUtils.format("%s/%d", "white_label_apps", Integer.valueOf(appId)),
                        queryParams, null, responseHandler);
                RegistrationFlowActivity.SignUpFragmentImpl.RefreshAppConstantsCallback callback =
                        new RegistrationFlowActivity.SignUpFragmentImpl.RefreshAppConstantsCallback(request,
                                RegistrationFlowActivity.SignUpFragmentImpl.RefreshAppConstantsCallback.class
                                        .getName());
                // The refresh worker is added to the sign-up fragment's parent manager, not the
                // activity's.
                LevelUpWorkerFragment.addAllowingStateLoss(signUpFragment.getParentFragmentManager(), request,
                        callback);

                SignUpService service = KoinJavaComponent.get(SignUpService.class);
                // One Load request is emitted, and flatMap passes it through the adapter to the
                // service.
                io.reactivex.Observable observable = io.reactivex.Observable.just(SignUpService.Request.Load.INSTANCE);
                // The service is loaded on a background scheduler, and results are delivered on
                // the main thread to onResult.
                Disposable disposable = observable.flatMap(new ServiceAdapter<>(service)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> signUpFragment.onResult(flowActivity,
                                (RegistrationEvent.Outcome) result));
                // Adding it to the sign-up fragment's disposables ends delivery to onResult when
                // that fragment pauses or is destroyed.
                signUpFragment.disposables.add(disposable);
            }
        }
    }
}
