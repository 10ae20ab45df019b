/*
 * Runs the login screen of the registration flow: arguments holding a Registration must be set
 * before attach, and onAttach throws without one. onViewCreated loads the app name through an
 * RxJava 1 chain kept in mDisposables and uses it for the header. It also fills the description,
 * password hint and email field and wires the keyboard and buttons. submitLogin checks both
 * fields, then posts the credentials through LevelUpWorkerFragment with a LoginSubmitCallback.
 * That callback then fetches the user through an RxJava 2 chain kept in mSubscriptions, and
 * mUserFetchPending lets onResume restart a fetch that onPause cut off.
 */
package com.meldelia.levelup.ui.fragment.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.app.sdk.core.api.HttpCallbackAdapter;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import com.app.sdk.core.api.client.ApiBuilder;
import com.app.sdk.data.repository.AppQuery;
import com.app.sdk.data.repository.AppRepository;
import com.app.sdk.data.repository.AppResult;
import com.app.sdk.data.repository.LoadAppFunction;
import com.app.sdk.data.repository.UserRequestFunction;
import com.app.sdk.data.repository.UserService;
import com.app.sdk.scheduler.DefaultSchedulerProvider;
import com.app.sdk.scheduler.SchedulerProvider;
import com.app.sdk.service.api.ApiFetcher;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.sdk.base.ui.StringResources;
import com.app.sdk.ui.validation.EditTextValidator;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.ui.activity.ForgotPasswordActivity;
import app.mobile.sdk.registration.event.RegistrationEvent;
import com.meldelia.levelup.ui.activity.RegistrationFlowActivity;
import com.meldelia.levelup.ui.callback.AbstractLoginSubmitCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Primary login fragment.
 *
 * <p>Use the {@link #setRegistrationArguments(Bundle, Registration, String)} method to create
 * arguments.
 *
 * @see RegistrationFlowActivity
 */
public abstract class AbstractLoginFragment extends Fragment {

    /** Registration key. */
    public static final String REGISTRATION_KEY =
            FragmentKeyUtils.getArgumentKey(AbstractLoginFragment.class, "registration"); //$NON-NLS-1$

    /** Key holding the email of the current registration. */
    public static final String EMAIL_KEY = FragmentKeyUtils.getArgumentKey(AbstractLoginFragment.class,
            "email"); //$NON-NLS-1$

    /** Name of the app shown in the header. */
    public String mAppName;

    /**
     * Scheduler provider.
     *
     * <p>Used for provide Schedulers to requests.
     */
    @NonNull
    public SchedulerProvider mSchedulerProvider = DefaultSchedulerProvider.INSTANCE;

    /**
     * Collection of subscriptions.
     */
    @NonNull
    public CompositeSubscription mDisposables = new CompositeSubscription();

    /**
     * Collection of disposables.
     */
    @NonNull
    public CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * Whether the user fetch after the login has not delivered its outcome yet.
     */
    public boolean mUserFetchPending;

    /**
     * Get the name held by a loaded result.
     *
     * @param result The loaded result.
     * @return The name held by the result.
     */
    public static String getResultClassName(@NonNull final AppResult.Success result) {
        // Used as the map step of the header chain in onViewCreated, so the header gets the loaded
        // app's name.
        return result.app.getName();
    }


    /**
     * Get the user e-mail.
     *
     * @return The user's e-mail address.
     */
    @NonNull
    public String getEmail() {
        // Reads the email field from the current view, so it can only be called while the view
        // exists; surrounding spaces are trimmed, and that trimmed value is what gets sent.
        return ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1)).getText()
                .toString().trim();
    }

    /**
     * Update the activity header to include the app name appropriately.
     *
     * @param registration The registration associated with this activity's registration job.
     * @param appName The name of the registered app.
     */
    public void updateHeaderText(@NonNull final Registration registration,
                                 @NonNull final String appName) {
        // Kept for later use; this is the only place in the class that assigns mAppName.
        mAppName = appName;
        final TextView tv = (TextView) FragmentKeyUtils.requireViewById(getView(), Id.levelup_login_header);

        final String registrationAppName = registration.getAppName();
        final String levelupName = getString(StringResources.levelup_name);
        // The first matching branch wins: with registration app name "X" and appName "X" the user
        // sees the welcome-back header, even if "X" also equals levelup_name.
        if (TextUtils.equals(registrationAppName, appName)) {
            /*
             * If the registration app name is the app name, show a "Welcome back" message.
             */
            tv.setText(
                    getString(StringResources.levelup_login_welcome_back_header_format, appName));
        } else if (TextUtils.equals(levelupName, appName)) {
            /*
             * If the app name matches the levelup_name string, use the plain login header.
             */
            tv.setText(StringResources.levelup_login_with_levelup_header);
        } else if (TextUtils.equals(levelupName, registrationAppName)) {
            // Reached when the registration belongs to the levelup_name app but the current app
            // has another name, so the header names both.
            tv.setText(
                    getString(StringResources.levelup_login_to_app_with_levelup_header_format, appName));
        } else {
            // Neither name matches the other or levelup_name, so the header names only the current
            // app.
            tv.setText(
                    getString(StringResources.levelup_login_to_app_header_format, appName));
        }
    }

    /**
     * Submit the user-entered credentials for validation.
     */
    public void submitLogin() {
        final View rootView = getView();
        if (null != rootView) {
            // The keyboard is hidden only when a view exists, because hideKeyboard needs a root
            // view.
            FragmentKeyUtils.hideKeyboard(rootView);
        }

        /*
         * Perform some simple validation here in order to keep users from making unnecessary API
         * calls.
         */
        final boolean passwordValid = validatePassword();
        // Both validators run before they are combined, so the email is still checked when the
        // password fails; with an inline && the second check would be skipped.
        final boolean emailValid = validateEmail();
        final boolean formIsValid = passwordValid && emailValid;

        if (formIsValid) {
            /*
             * Create a login request and pass off to an async load by the WorkerFragment
             */
            final Context appContext = requireContext().getApplicationContext();

            // The email is trimmed through getEmail, but the password is sent exactly as typed.
            final String username = getEmail();
            final String password = ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text2))
                    .getText().toString();

            // The body is nested as {"access_token": {username, password, client info,
            // device_identifier}}.
            final JSONObject accessToken = new JSONObject();
            final JSONObject jsonBody = new JSONObject();
            try {
                accessToken.put("username", username); //$NON-NLS-1$
                accessToken.put("password", password); //$NON-NLS-1$
                ApiHeaders.putClientInfo(appContext, accessToken);

                // putOpt leaves the key out when the device identifier is null, so a missing
                // identifier yields a body without that key.
                try {
                    accessToken
                            .putOpt("device_identifier", //$NON-NLS-1$
                                    ApiHeaders.getDeviceIdentifier(
                                            appContext));
                } catch (final JSONException e) {
                    // AssertionError is not a JSONException, so it passes through the outer catch
                    // instead of being swallowed.
                    throw new AssertionError(e);
                }

                jsonBody.put("access_token", accessToken); //$NON-NLS-1$
            } catch (final JSONException e) {
                // Ignored.
            }

            // A POST to version "v14", path "access_tokens", with no query map and the JSON body.
            final ApiRequest request = new ApiRequest(appContext,
                    HttpMethod.POST,
                    "v14", //$NON-NLS-1$
                    "access_tokens", //$NON-NLS-1$
                    null,
                    new JsonRequestBody(jsonBody));

            // The worker fragment runs the request, and LoginSubmitCallback later finds this
            // fragment again by tag instead of holding a reference to it.
            LevelUpWorkerFragment
                    .add(getParentFragmentManager(), request, new LoginSubmitCallback());
        }
    }

    /**
     * Set the latest registration.
     *
     * <p>This method must be called before this fragment is attached to an activity.
     *
     * @param args The bundle to add the arguments to.
     * @param registration registration to set
     * @param email email to show
     */
    public void setRegistrationArguments(@NonNull final Bundle args,
                                         @NonNull final Registration registration,
                                         @NonNull final String email) {
        // The bundle is given to setArguments before the puts; the fragment keeps that same Bundle
        // instance, so the later keys still appear in getArguments.
        super.setArguments(args);
        args.putParcelable(REGISTRATION_KEY, registration);
        args.putString(EMAIL_KEY, email);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        final Bundle args = getArguments();
        // Only the registration is required; EMAIL_KEY may be absent, and then the email field
        // starts from a null string.
        if ((null == args) || !args.containsKey(REGISTRATION_KEY)) {
            throw new IllegalArgumentException("registration is required"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        return inflater.inflate(Layout.levelup_fragment_login, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, any disposable added to mSubscriptions is disposed at once, so a user
        // fetch started after this point never delivers.
        mSubscriptions.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear cancels the running user fetch but keeps the container usable; mUserFetchPending
        // stays true, so onResume can start the fetch again.
        mSubscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user fetch that onPause cut off runs again.
        if (mUserFetchPending) {
            // A fresh callback repeats the post-login step with a null token; the shown onLogin
            // never reads the token, and it finds the fragment again by tag.
            new LoginSubmitCallback().onLogin(requireActivity(), null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the app-name load; clear rather than unsubscribe leaves the
        // CompositeSubscription able to accept new work.
        mDisposables.clear();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentKeyUtils.requireViewById(view, Id.levelup_terms_and_conditions);

        final Bundle args = getArguments();
        // onAttach has already rejected missing arguments, so args is non-null here.
        final Registration registration = (Registration) args.getParcelable(REGISTRATION_KEY);

        // Load the app name and show it in the header.
        final FragmentActivity activity = getActivity();
        // A new API stack is built on every view creation, and it ends in an AppRepository queried
        // by this app's id and API key.
        final ApiResponseHandler responseHandler = new ApiResponseHandler();
        final HttpCallbackAdapter httpCallbackAdapter = new HttpCallbackAdapter(activity, responseHandler);
        final ApiBuilder apiBuilder = new ApiBuilder(activity, httpCallbackAdapter);
        final ApiFetcher apiFetcher = new ApiFetcher(apiBuilder);
        final AppRepository appRepository = new AppRepository(apiFetcher);
        final long appId = FragmentKeyUtils.getAppId(activity);
        final String apiKey = ApiHeaders.getApiKey(activity);
        final AppQuery appQuery = new AppQuery(appId, apiKey);

        // first takes the first emission and ofType keeps it only if it is a Success; for example,
        // a first result that is a failure leaves the stream empty, so defaultIfEmpty puts the
        // app_name string in the header.
        mDisposables.add(
                rx.Observable.just(appQuery)
                        .flatMap(new LoadAppFunction<>(appRepository))
                        .subscribeOn(mSchedulerProvider.backgroundScheduler())
                        .observeOn(mSchedulerProvider.mainScheduler())
                        .first().ofType(AppResult.Success.class)
                .map(AbstractLoginFragment::getResultClassName)
                .defaultIfEmpty(getString(StringResources.app_name))
                .subscribe(name -> updateHeaderText(registration, (String) name)));

        final TextView descriptionView =
                (TextView) FragmentKeyUtils.requireViewById(getView(), Id.levelup_login_description);
        // TextUtils.isEmpty treats null and "" alike, so either hides the description.
        final String association = registration.getDescription();
        if (!TextUtils.isEmpty(association)) {
            descriptionView.setText(association);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        final EditText passwordView = (EditText) FragmentKeyUtils.requireViewById(view, android.R.id.text2);

        // This check compares against app_name, while updateHeaderText compares against
        // levelup_name; the hint uses app_name on a match and levelup_name otherwise.
        final String appName = registration.getAppName();
        final String levelUpName = getString(StringResources.app_name);
        if (TextUtils.equals(appName, levelUpName)) {
            passwordView.setHint(
                    getString(StringResources.levelup_login_password_hint_format, levelUpName));
        } else {
            passwordView.setHint(getString(StringResources.levelup_login_password_hint_format,
                    getString(StringResources.levelup_name)));
        }

        // Prefilled only on first creation, so after recreation the EditText keeps its restored
        // text instead of the original argument.
        if (null == savedInstanceState) {
            final EditText emailView = ((EditText) FragmentKeyUtils.requireViewById(view, android.R.id.text1));
            emailView.setText(args.getString(EMAIL_KEY));
        }

        // The keyboard's done action on the password field goes through the same submitLogin path
        // as the login button.
        FragmentKeyUtils.setImeDoneAction(passwordView, new SubmitRunnable());

        // One listener serves both buttons and tells them apart by view id in onClick.
        final ButtonClickListener clickListener = new ButtonClickListener();
        FragmentKeyUtils.requireViewById(view, android.R.id.button1).setOnClickListener(clickListener);
        FragmentKeyUtils.requireViewById(view, android.R.id.button2).setOnClickListener(clickListener);

        if (registration.isFacebook()) {
            // The Facebook button may be absent from the layout, so it is looked up without
            // requiring it.
            final View fbButton = view.findViewById(Id.facebook_login_migration);
            if (null != fbButton) {
                fbButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Runs only on first creation, so a restored screen keeps its saved focus.
        if (null == savedInstanceState) {
            EditText emailEditText = ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1));
            final EditText passwordEditText = ((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text2));

            // One variable ends up holding the first empty field, or null; for example, email
            // "a@b" with an empty password focuses the password field.
            if (emailEditText.length() == 0) {
                // No email - focus the email field.
            } else if (passwordEditText.length() == 0) {
                // No password - focus the password field.
                emailEditText = passwordEditText;
            } else  {
                // Both e-mail and password are set - nothing to focus.
                emailEditText = null;
            }
            if (null != emailEditText) {
                FragmentKeyUtils.focusAndShowKeyboard(emailEditText);
            }
        }
    }

    /**
     * Validate the e-mail.
     *
     * @return {@code true} if the e-mail is valid. {@code false} otherwise.
     */
    private boolean validateEmail() {
        // Validates the untrimmed field, while getEmail sends the trimmed text.
        return EditTextValidator.validate(
                (EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1));
    }

    /**
     * Validate the password.
     *
     * @return {@code true} if the password is valid. {@code false} otherwise.
     */
    private boolean validatePassword() {
        return EditTextValidator.validate(
                (EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text2));
    }

    /**
     * Runnable used to submit the "Join" click from the keyboard.
     */
    public final class SubmitRunnable implements Runnable {

        /**
         * Constructs a new runnable.
         */
        public SubmitRunnable() {
            super();
        }

        @Override
        public void run() {
            // The same submit path as the login button, reached from the keyboard's done action.
            submitLogin();
        }
    }

    /**
     * Handles click events.
     */
    public final class ButtonClickListener implements View.OnClickListener {

        /** Create a new instance. */
        public ButtonClickListener() {
            super();
        }

        @Override
        public void onClick(final View view) {
            // Clicks that arrive while the fragment is not resumed are dropped, so neither a login
            // nor a new activity starts then.
            if (!isResumed()) {
                return;
            }

            switch (view.getId()) {
                case android.R.id.button1:
                    submitLogin();
                    break;
                case android.R.id.button2:
                    // Opens the forgot-password screen with whatever email is typed, trimmed and
                    // unvalidated, possibly empty.
                    final Context context = requireActivity();
                    final String email = getEmail();

                    final Intent loginIntent =
                            FragmentKeyUtils
                                    .createIntent(context,
                                            context.getString(StringResources.levelup_activity_forgot_password));
                    loginIntent.putExtra(ForgotPasswordActivity.EXTRA_EMAIL, email);

                    startActivity(loginIntent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Retained WorkerFragment callback for storing the callback result.
     */
    public static final class LoginSubmitCallback extends AbstractLoginSubmitCallback {

        /**
         * Lets the retained callback be rebuilt from a Parcel through the shared creator built for
         * this class.
         */
        public static final Parcelable.Creator<LoginSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(LoginSubmitCallback.class);

        /** Used by super class parcelable implementation. */
        public LoginSubmitCallback(final Parcel source) {
            super(source);
        }

        public LoginSubmitCallback() {
        }

        @Override
        public void onLogin(final FragmentActivity context,
                            final AccessToken pAccessToken) {
            // The fragment is found under a tag equal to AbstractLoginFragment's class name; when
            // none carries that tag, the method returns before setting any result.
            final FragmentManager fm = context.getSupportFragmentManager();
            final AbstractLoginFragment loginFragment = (AbstractLoginFragment)
                    fm.findFragmentByTag(AbstractLoginFragment.class
                            .getName());

            if (null == loginFragment) {
                return;
            }

            // The found fragment must be a RegistrationFlowActivity.LoginFragmentImpl, and the
            // host below a RegistrationFlowActivity; otherwise these casts throw.
            final RegistrationFlowActivity.LoginFragmentImpl impl = (RegistrationFlowActivity.LoginFragmentImpl) loginFragment;

            // Return OK to RegistrationFlowActivity
            context.setResult(Activity.RESULT_OK);

            final RegistrationFlowActivity activity =
                    (RegistrationFlowActivity) context;

            // The pending flag is raised before subscribing, so a fetch that onPause cancels is
            // still marked pending and onResume repeats it.
            activity.progressIndicator.show();
            impl.mUserFetchPending = true;

            // The UserService comes from Koin rather than being built here.
            final UserService userService = KoinJavaComponent.get(UserService.class);

            // Fetches the user on the io scheduler and delivers on the main thread; the handler
            // clears the pending flag before passing the outcome to onResult.
            final Disposable subscription = io.reactivex.Observable.just(UserService.Request.Fetch.INSTANCE)
                    .flatMap(new UserRequestFunction<>(userService))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        impl.mUserFetchPending = false;
                        impl.onResult(activity, (RegistrationEvent.Outcome) result);
                    });

            // Tied to the fragment's mSubscriptions, so onPause clears it and onDestroy disposes
            // it.
            impl.mSubscriptions.add(subscription);
        }
    }
}
