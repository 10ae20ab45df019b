/*
 * Shows the signed-in user's profile in a form and sends edits back as an update request. On
 * create, the user is loaded through a UserService on a background scheduler, falling back to the
 * cached user on error, and the result is copied into the form fields. Date of birth and gender
 * are picked in child dialog fragments, which write the chosen value back through the static
 * notify methods. On submit, the required fields are validated, the field values are turned into a
 * UserUpdateBuilder request, and a worker fragment supplied by the subclass is added to run it.
 * The loaded user, the gender labels and the phone-verification flag are shared by loading,
 * populating and building; loads are cancelled in onStop and restarted in onStart while still
 * pending.
 */
package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.activity.RegistrationFlowActivity;
import com.meldelia.levelup.ui.fragment.dialog.AbstractDateOfBirthPickerDialogFragment;
import com.meldelia.levelup.ui.fragment.dialog.AbstractGenderPickerDialogFragment;
import com.meldelia.levelup.ui.screen.subscriptions.view.SubscriptionFragment;

import base.app.core.access.permission.DeveloperMenuPermissions;
import base.app.core.api.request.ApiClient;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import lib.client.sdk.core.net.AbstractRequest;
import base.app.core.api.request.builder.user.UserUpdateBuilder;
import base.app.core.api.request.factory.RequestFactory;
import base.app.core.api.request.factory.UserRequestFactory;
import app.mobile.sdk.navigation.screen.AuthScreen;
import com.app.sdk.scheduler.DefaultSchedulerProvider;
import com.app.sdk.scheduler.SchedulerProvider;
import base.app.core.service.user.UserService;
import base.app.core.ui.R;
import base.app.core.ui.feature.developer.menu.gate.DeveloperMenuGate;
import base.app.core.ui.feature.developer.menu.module.DeveloperMenuModule;
import base.app.core.ui.feature.phone.config.PhoneVerificationFeature;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel;
import base.app.core.ui.feature.subscription.state.event.SubscriptionEvent;
import base.app.core.ui.loader.callbacks.AppConstantsLoaderCallbacks;
import com.app.sdk.ui.validation.EditTextValidator;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import base.app.core.ui.widget.CustomAttributesView;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

import rx.subscriptions.CompositeSubscription;

/**
 * Base class for fragments that display and edit the user's info.
 *
 * <p>For subclasses, use of {@link #getView()} is considered unsafe and should be avoided. {@link
 * #getView()} will result in null pointer exceptions when the view is not initialized.
 */
public abstract class AbstractUserInfoFragment extends AbstractContentFragment {
    /** Key for the currently-loaded {@link User}. */
    public static final String SAVED_USER_KEY =
            FragmentKeyUtils.getStateKey(AbstractUserInfoFragment.class, "mUser"); //$NON-NLS-1$

    /**
     * Loader id for the app-constants loader, taken from LoaderIdProvider once when the class is
     * initialised and shared by every instance.
     */
    public static final int APP_CONSTANTS_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Request code used when the phone field opens the auth screen; onActivityResult matches it
     * together with RESULT_OK to reload the user.
     */
    public static final int REQUEST_CODE_LOGIN = LoaderIdProvider.nextId();

    /** The currently-loaded {@link User}. */
    @Nullable public User mUser;

    /** Implementation of the date of birth picker that notifies the parent {@link
     * AbstractUserInfoFragment} when a date is picked. */
    public static final class DateOfBirthPickerDialogFragmentImpl
            extends AbstractDateOfBirthPickerDialogFragment {
        /**
         * Sends the picked date, which may be null, to the parent fragment; the cast fails if the
         * dialog is not hosted by an AbstractUserInfoFragment.
         */
        @Override
        public void onDateOfBirthPicked(@Nullable final Date date) {
            // Goes through the static notify method, which only forwards to setBirthDate on the
            // parent.
            AbstractUserInfoFragment.notifyDateSelected(
                    (AbstractUserInfoFragment) getParentFragment(), date);
        }
    }

    /** Implementation of the gender picker that notifies the parent {@link
     * AbstractUserInfoFragment} when a gender is selected. */
    public static final class GenderPickerDialogFragmentImpl
            extends AbstractGenderPickerDialogFragment {
        /**
         * Sends the picked gender text to the parent fragment; the cast fails if the parent is not
         * an AbstractUserInfoFragment.
         */
        @Override
        public void onGenderPicked(@Nullable final String gender) {
            AbstractUserInfoFragment.notifyGenderSelected(
                    (AbstractUserInfoFragment) getParentFragment(), gender);
        }
    }

    /**
     * Set by the app-constants callback to the inverse of the phone-verification setting;
     * buildUserUpdate reads the phone field only when this is true, and it stays false until the
     * constants arrive.
     */
    public boolean mPhoneVerificationDisabled;

    /**
     * Labels from levelup_gender_labels. Positions 0 to 2 map to User.Gender ordinals in both
     * populateFields and buildUserUpdate; any other text is treated as a custom gender.
     */
    @Nullable public String[] mGenderLabels;

    /**
     * View ids that validateAndSubmit checks. Ids whose view is missing from the layout are
     * skipped, so only fields that exist are validated.
     */
    public final List<Integer> reqFieldIds = new ArrayList<>();

    /**
     * Created on the first loadUser call through Koin and reused by later loads and by the
     * cached-user fallback.
     */
    @Nullable public UserService userService;

    /**
     * Holds the running user-load subscription. onStop clears it, and onStart uses its emptiness
     * to tell whether a pending load was cancelled.
     */
    public CompositeSubscription disposables = new CompositeSubscription();

    private boolean mUserLoadPending;

    /**
     * Supplies the background and main-thread schedulers for loadUser; it is public and not final,
     * so it can be replaced.
     */
    public SchedulerProvider schedulers = DefaultSchedulerProvider.INSTANCE;
    public final DeveloperMenuGate developerMenuGate;

    /**
     * Email, last name and first name are required for every subclass; subclasses can add more ids
     * to reqFieldIds.
     */
    public AbstractUserInfoFragment() {
        reqFieldIds.add(R.id.levelup_user_email);
        reqFieldIds.add(R.id.levelup_user_last_name);
        reqFieldIds.add(R.id.levelup_user_first_name);
        // The gate is read once per instance and later passed to the developer-menu access check
        // in onPrepareOptionsMenu.
        developerMenuGate = (DeveloperMenuGate) DeveloperMenuModule.GATE.getValue();
    }

    /**
     * Applies the phone-verification setting to the phone field. When it is on, focusing the field
     * opens the auth screen, and an end icon warns if the loaded user's phone is unverified. When
     * it is off, the listener and icon are removed. getView() is dereferenced, so the view must
     * exist.
     */
    public static void setPhoneVerificationState(AbstractUserInfoFragment fragment, boolean state) {
        final EditText phone = fragment.getView().findViewById(R.id.levelup_user_phone);
        if (phone != null) {
            if (state) {
                phone.setOnFocusChangeListener(
                        (view, hasFocus) -> {
                            if (hasFocus) {
                                AuthScreen loginRequest = new AuthScreen(null, null, false);
                                FragmentKeyUtils.getNavigator(fragment)
                                        .navigate(loginRequest, REQUEST_CODE_LOGIN);
                                // Dropping focus keeps the field from being edited directly; a
                                // later tap gains focus again and repeats the navigation.
                                view.clearFocus();
                            }
                        });
            } else {
                phone.setOnFocusChangeListener(null);
            }

            // Example: verification on and a loaded user with an unverified phone gives true.
            // Verification on but no user loaded yet gives false, so no icon is drawn.
            boolean displayWarningState =
                    state && fragment.mUser != null && !fragment.mUser.getPhoneIsVerified();

            if (displayWarningState) {
                phone.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.levelup_ic_error_outline),
                        null);
            } else {
                phone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /** Shows a {@link DateOfBirthPickerDialogFragmentImpl}. */
    public static void showDateOfBirthPicker(@NonNull final AbstractUserInfoFragment frag) {
        // The lookup uses the same class-name tag passed to show() below, so a second tap while
        // the picker is open does nothing.
        if (frag.getChildFragmentManager()
                        .findFragmentByTag(DateOfBirthPickerDialogFragmentImpl.class.getName())
                != null) {
            /*
             * There is already an instance of the picker showing; nothing to do.
             */
            return;
        }

        // The field's long-format text is first turned into a yyyy-MM-dd string and then parsed
        // again into a Date for the picker's starting value; an empty field leaves the date null.
        final String dateStr = frag.getBornAtText();

        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                date = FragmentKeyUtils.parseDate(dateStr);
            } catch (final ParseException e) {
                // Text that cannot be parsed surfaces as an unchecked exception instead of opening
                // the picker.
                throw new RuntimeException(e);
            }
        }

        final DateOfBirthPickerDialogFragmentImpl addNameDialog =
                new DateOfBirthPickerDialogFragmentImpl();
        final Bundle args = new Bundle();
        addNameDialog.putDateOfBirth(args, date);
        addNameDialog.show(
                frag.getChildFragmentManager(), DateOfBirthPickerDialogFragmentImpl.class.getName());
    }

    /**
     * Called by the picker with its parent fragment; a null date clears the field.
     */
    public static void notifyDateSelected(
            @NonNull final AbstractUserInfoFragment frag, @Nullable final Date date) {
        frag.setBirthDate(date);
    }

    /** Shows a {@link GenderPickerDialogFragmentImpl}. */
    public static void showGenderPicker(@NonNull final AbstractUserInfoFragment frag) {
        // Same single-instance guard as the date picker, keyed by the gender picker's class name.
        if (frag.getChildFragmentManager()
                        .findFragmentByTag(GenderPickerDialogFragmentImpl.class.getName())
                != null) {
            /*
             * There is already an instance of the picker showing; nothing to do.
             */
            return;
        }

        final GenderPickerDialogFragmentImpl addNameDialog = new GenderPickerDialogFragmentImpl();
        final Bundle args = new Bundle();
        // The picker gets the field's current text, which can be a custom gender rather than one
        // of the labels, or an empty string.
        addNameDialog.putGender(args, frag.getGenderText());
        addNameDialog.show(
                frag.getChildFragmentManager(), GenderPickerDialogFragmentImpl.class.getName());
    }

    /**
     * Long-click handler set on the password field for developer-mode users. It always throws with
     * a fixed message and never returns; the boolean return type only matches OnLongClickListener.
     */
    public static boolean forceTestCrash(View view) {
        throw new IllegalStateException("Test Crash to ensuring crash reporting works"); //$NON-NLS-1$
    }

    /**
     * A null gender clears the field.
     */
    public static void notifyGenderSelected(
            @NonNull final AbstractUserInfoFragment frag, @Nullable final String gender) {
        frag.setGender(gender);
    }

    /** The layout resource ID of this fragment. */
    @LayoutRes
    public abstract int getLayoutResId();

    /** Create the {@link LevelUpWorkerFragment} to perform the update. */
    @NonNull
    public abstract LevelUpWorkerFragment<?> createWorkerFragment(
            @NonNull AbstractRequest request);

    /** @return True to show the "Skip" option in the menu, false otherwise. */
    public boolean shouldShowSkipOption() {
        // Defaults to false; onPrepareOptionsMenu uses the result to show or hide the skip item.
        return false;
    }

    /** @return True if the subscription details are required, false otherwise. */
    public abstract boolean shouldRequireSubscription();

    /** @return The entered birthdate, an ISO-8601 date string (YYYY-MM-DD), or null if not set. */
    @Nullable
    public final String getBornAtText() {
        // Converts the displayed date, shown in the device's long date format, back to yyyy-MM-dd.
        // Example: a field showing the long form of 5 March 1990 returns 1990-03-05. Returns null
        // when the field is missing or empty; text the long format cannot parse throws a
        // RuntimeException.
        final TextView birthdayText =
                getView().findViewById(R.id.levelup_user_date_of_birth);

        if (birthdayText != null) {
            final String dateStr = birthdayText.getText().toString();
            if (!TextUtils.isEmpty(dateStr)) {
                try {
                    final FragmentActivity activity = getActivity();
                    final java.text.DateFormat formatter =
                            DateFormat.getLongDateFormat(activity);
                    final Date parsedDate = formatter.parse(dateStr);
                    final SimpleDateFormat isoDateFormat =
                            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    return isoDateFormat.format(parsedDate);
                } catch (final ParseException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /** @return The entered gender, or null if not selected. */
    @Nullable
    public final String getGenderText() {
        // Returns the raw text, so an existing but unset field gives an empty string, not null.
        final TextView genderText = getView().findViewById(R.id.levelup_user_gender);

        if (genderText != null) {
            return genderText.getText().toString();
        }

        return null;
    }

    /**
     * Collects the form into an update request. The loaded user's custom attributes are copied
     * first, so values from the attributes view can overwrite them. born_at is sent only when it
     * changed. Email and names are sent whenever their views exist. The phone is sent only when
     * verification is off, and new_password only when one was typed.
     */
    public UserUpdateBuilder buildUserUpdate() {
        final UserUpdateBuilder req =
                new UserUpdateBuilder(
                        requireContext(), new ApiResponseHandler());
        // Seeding with the stored attributes means keys the attributes view leaves out are still
        // sent back with their stored values.
        if (null != mUser) {
            final Map<String, String> customAttrsMap = mUser.getCustomAttributes();
            if (null != customAttrsMap) {
                for (final String key : customAttrsMap.keySet()) {
                    final String value = customAttrsMap.get(key);
                    try {
                        req.customAttributes.put(key, value);
                    } catch (final JSONException e) {
                        // Do nothing, only if the key is null will this exception happen.
                    }
                }
            }
        }

        final String bornAt = getBornAtText();
        // With no loaded user, any non-null date is sent. Otherwise a date equal to the stored one
        // is left out, and an empty field sends nothing at all.
        if (null == mUser || !TextUtils.equals(bornAt, mUser.getBornAt())) {
            if (null != bornAt) {
                req.put("born_at", bornAt);
            }
        }

        final TextView email =
                getView()
                        .findViewById(R.id.levelup_user_email);
        if (null != email) {
            final String value =
                    email.getText().toString();
            if (null != value) {
                req.put("email", value);
            }
        }

        final TextView firstName =
                getView()
                        .findViewById(R.id.levelup_user_first_name);
        if (null != firstName) {
            final String value = firstName.getText().toString();
            if (null != value) {
                req.put("first_name", value);
            }
        }

        // Example: text equal to the label at index 1 sends gender as User.Gender.values()[1]
        // lowercased, with custom_gender null. Other non-empty text sends gender null and
        // custom_gender as the text. An empty field sends both as null.
        String gender = getGenderText();
        User.Gender parsedGender = null;
        if (!TextUtils.isEmpty(gender)) {
            // indexOf returns -1 for text that is not among the labels, so the condition below
            // fails and the text stays as a custom gender.
            final int genderOrdinal = Arrays.asList(mGenderLabels).indexOf(gender);

            if (0 == genderOrdinal
                    || 1 == genderOrdinal
                    || 2 == genderOrdinal) {
                gender = null;
                parsedGender = User.Gender.values()[genderOrdinal];
            }
        } else {
            gender = null;
        }
        // Both keys are always put, even when their values are null.
        req.put(
                "gender",
                (null == parsedGender) ? null : parsedGender.name().toLowerCase(Locale.US));
        req.put("custom_gender", gender);

        final TextView lastName =
                getView()
                        .findViewById(R.id.levelup_user_last_name);
        if (null != lastName) {
            final String value = lastName.getText().toString();
            if (null != value) {
                req.put("last_name", value);
            }
        }

        // When phone verification is on, the field's text is not read at all.
        if (mPhoneVerificationDisabled) {
            final TextView phoneNumber =
                    getView()
                            .findViewById(R.id.levelup_user_phone);
            if (null != phoneNumber) {
                final String value =
                        phoneNumber.getText().toString();
                req.setPhone(value);
            }
        }

        final CustomAttributesView customAttrsView =
                getView().findViewById(R.id.levelup_user_custom_attributes);
        if (null != customAttrsView) {
            final Map<String, String> userCustomAttrsMap =
                    customAttrsView.getUserCustomAttributes();
            final Map<String, String> userAttrsMap =
                    (null == mUser) ? null : mUser.getCustomAttributes();

            if (null != userCustomAttrsMap) {
                for (final String key : userCustomAttrsMap.keySet()) {
                    boolean shouldInclude = false;

                    // With no loaded user, every key from the view is copied. With a loaded user,
                    // only non-null view values overwrite the seeded ones, so a null from the view
                    // keeps the stored value.
                    if ((null == userAttrsMap) || (null != userCustomAttrsMap.get(key))) {
                        shouldInclude = true;
                    }
                    if (shouldInclude) {
                        final String value = userCustomAttrsMap.get(key);
                        try {
                            req.customAttributes.put(key, value);
                        } catch (final JSONException e) {
                            // Do nothing, only if the key is null will this exception happen.
                        }
                    }
                }
            }
        }

        final TextView password =
                getView()
                        .findViewById(R.id.levelup_user_new_password);
        if (null != password) {
            final String newPassword = password.getText().toString();
            // An empty password field leaves new_password out of the request.
            if (!TextUtils.isEmpty(newPassword) && null != newPassword) {
                req.put("new_password", newPassword);
            }
        }

        return req;
    }

    /**
     * True only when the layout has a phone field and onViewCreated left it visible, which happens
     * when order-ahead is enabled.
     */
    public final boolean isPhoneFieldVisible() {
        final View v = getView().findViewById(R.id.levelup_user_phone);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * initLoader reuses an existing loader with the same id, so calling this after each user load
     * does not start duplicates. The callback updates the phone field first and then records the
     * inverse flag.
     */
    public final void loadAppConstants() {
        LoaderManager.getInstance(this)
                .initLoader(
                        APP_CONSTANTS_LOADER_ID,
                        null,
                        new AppConstantsLoaderCallbacks(requireContext()) {
                            @Override
                            public void onConstantsLoaded(
                                    final @NonNull AppConstants constants) {
                                final boolean phoneVerificationEnabled =
                                        constants.getEnablePhoneNumberVerification();
                                setPhoneVerificationState(
                                        AbstractUserInfoFragment.this, phoneVerificationEnabled);

                                // Stored here so buildUserUpdate knows whether to send the phone
                                // text.
                                mPhoneVerificationDisabled = !phoneVerificationEnabled;
                            }
                        });
    }

    /**
     * Checks every required field and, if all pass, builds the request, adds the worker fragment
     * and records the optional-info-confirmed preference. When any field fails, nothing is
     * submitted.
     */
    public final void validateAndSubmit() {

        // Dismiss the keyboard
        FragmentKeyUtils.hideKeyboard(getView());

        // Go through all required fields
        // and make sure they validate. Keep track of if we
        // need to not continue further.
        boolean fieldsAreValid = true;
        // The loop does not stop at the first failure, so every required field is checked on each
        // submit.
        for (final int id : reqFieldIds) {
            final EditText editText = getView().findViewById(id);
            if (null == editText || EditTextValidator.isValid(editText)) {
                continue;
            }
            fieldsAreValid = false;
        }

        if (fieldsAreValid) {
            /*
             * The form is valid, so start the worker fragment if it hasn't
             * already started.
             */
            LevelUpWorkerFragment<?> w = createWorkerFragment(buildUserUpdate().build());

            // Container id 0 adds the worker to the parent manager without placing it in any view.
            final FragmentManager fm = getParentFragmentManager();
            if (null == fm.findFragmentByTag(w.getClass().getName())) {
                fm.beginTransaction()
                        .add(0, w, LevelUpWorkerFragment.class.getName())
                        .commit();
            }
            // The preference is set whenever validation passes, even when a worker with that tag
            // was already present.
            FragmentKeyUtils.setPreference(
                    requireActivity(),
                    "com.meldelia.levelup.ui.storage.preference.optional_info_confirmed",
                    true);
        }
    }

    /**
     * Populates the fields.
     *
     * @param user user with which to populate fields
     */
    public void populateFields(@Nullable final User user) {
        // A null user leaves both mUser and the fields unchanged.
        if (user == null) {
            return;
        }
        mUser = user;

        final TextView password =
                getView()
                        .findViewById(R.id.levelup_user_new_password);
        // Only developer-mode users get the long-press that triggers forceTestCrash.
        if (null != password && mUser.developerModeEnabled()) {
            password.setOnLongClickListener(AbstractUserInfoFragment::forceTestCrash);
        }

        // The subscription fragment is added only when no instance is already present.
        if (canShowSubscriptions(user)
                && null == getChildFragmentManager()
                        .findFragmentByTag(SubscriptionFragment.class.getName())) {
            // The fragment's default-state argument comes from shouldRequireSubscription, and the
            // fragment is placed in levelup_fragment_content_subscriptions.
            Fragment fragment = new SubscriptionFragment();
            Bundle args = new Bundle();
            args.putBoolean(
                    SubscriptionFragment.useDefaultStateKey, shouldRequireSubscription());
            fragment.setArguments(args);

            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction()
                    .add(
                            R.id.levelup_fragment_content_subscriptions,
                            fragment,
                            SubscriptionFragment.class.getName())
                    .commit();
        }
        // The stored date is parsed and then shown in the long date format through setBirthDate; a
        // value that cannot be parsed throws.
        final String bornAt = user.getBornAt();
        if (!TextUtils.isEmpty(bornAt)) {
            try {
                setBirthDate(FragmentKeyUtils.parseDate(bornAt));
            } catch (final ParseException e) {
                throw new RuntimeException(e);
            }
        }

        final String email = user.getEmail();
        final TextView emailField =
                getView().findViewById(R.id.levelup_user_email);
        if (null != emailField) {
            emailField.setText(email);
        }

        final String firstName = user.getFirstName();
        final TextView firstNameField =
                getView().findViewById(R.id.levelup_user_first_name);
        if (null != firstNameField) {
            firstNameField.setText(firstName);
        }

        // An enum gender is shown through mGenderLabels by ordinal, which is the mapping
        // buildUserUpdate reverses. Otherwise a custom gender is shown if present; with neither,
        // the field keeps its text.
        final User.Gender gender = user.getGender();
        if (null != gender) {
            setGender(mGenderLabels[gender.ordinal()]);
        } else if (null != user.getCustomGender()) {
            setGender(user.getCustomGender());
        }

        final String lastName = user.getLastName();
        final TextView lastNameField =
                getView().findViewById(R.id.levelup_user_last_name);
        if (null != lastNameField) {
            lastNameField.setText(lastName);
        }

        final String phoneNumber = user.getPhone();
        final TextView phoneNumberField =
                getView().findViewById(R.id.levelup_user_phone);
        if (null != phoneNumberField) {
            phoneNumberField.setText(phoneNumber);
        }

        final CustomAttributesView customAttrsView =
                getView().findViewById(R.id.levelup_user_custom_attributes);
        if (null != customAttrsView) {
            customAttrsView.setCustomAttributes(user.getCustomAttributes());
        }

        // We should now have a User object, so invalidate the
        // options menu since we have something to present now.
        requireActivity().invalidateOptionsMenu();
    }

    /** Load the user and populate the fields. */
    public final void loadUser() {
        // Fetches the user on the background scheduler and delivers it on the main one, emitting
        // the cached user if the fetch fails. On delivery it shows the content, fills the fields
        // and, if the phone field is visible, loads app constants. Needs an attached context.
        Context context = requireContext();

        ApiClient apiClient = new ApiClient(requireContext(), new ApiResponseHandler());
        RequestFactory requestFactory = new UserRequestFactory(context, apiClient);

        // Only the first call creates the service; later calls reuse it.
        if (userService == null) {
            userService =
                    KoinJavaComponent.get(
                            UserService.class,
                            null,
                            () -> DefinitionParametersKt.parametersOf(requireContext(), requestFactory));
        }

        // Cleared in onStop; a load still running when the fragment stops is restarted in onStart.
        mUserLoadPending = true;
        disposables.add(
                userService
                        .getUser()
                        .subscribeOn(schedulers.backgroundScheduler())
                        .observeOn(schedulers.mainScheduler())
                        .onErrorResumeNext(
                                throwable ->
                                        userService
                                                .getCachedUser()
                                                .toObservable()) // on error, fall back to the
                        // cached user
                        .subscribe(
                                user -> {
                                    // Clearing the flag at delivery keeps onStart from starting
                                    // another load after a successful one.
                                    mUserLoadPending = false;
                                    setContentShown(true);
                                    populateFields(user);

                                    /*
                                     * If we're visible, load the app constants.
                                     */
                                    if (isPhoneFieldVisible()) {
                                        // App constants only affect the phone field, so they are
                                        // not loaded when the field is hidden or missing.
                                        loadAppConstants();
                                    }
                                }));
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the auth screen opened by the phone field hides the content and
        // reloads the user, so the new phone and its verified state are shown.
        if (REQUEST_CODE_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            setContentShown(false);
            loadUser();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true);

        // On restore the saved user is kept until the load completes. The fields are populated
        // when the load delivers.
        if (null != savedInstanceState) {
            mUser = savedInstanceState.getParcelable(SAVED_USER_KEY);
        }
        // Each fragment creation starts one load; onStart starts another only if onStop cancelled
        // this one.
        loadUser();

        // Read after the load is started; populateFields and buildUserUpdate index into these
        // labels.
        mGenderLabels = getResources().getStringArray(R.array.levelup_gender_labels);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.levelup_user_info_menu, menu);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both items are consumed here. The skip item moves the registration flow on only when the
        // host is RegistrationFlowActivity, and does nothing otherwise.
        if (item.getItemId() == R.id.levelup_user_info_developer_menu) {
            startActivity(
                    FragmentKeyUtils.getActivityIntent(
                            requireActivity(),
                            R.string.levelup_activity_developer_menu));
            return true;
        } else if (item.getItemId() == R.id.levelup_optional_user_info_skip) {
            if (getActivity() instanceof RegistrationFlowActivity) {
                ((RegistrationFlowActivity) getActivity())
                        .navigateToNextScreen();
            }
            return true;
        }
        return super.onOptionsItemSelected(
                item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem skipOptionalInfoItem = menu.findItem(R.id.levelup_optional_user_info_skip);
        skipOptionalInfoItem.setVisible(shouldShowSkipOption());

        // mUser may still be null before the load delivers; populateFields invalidates the menu so
        // this runs again with the user. Only the developer item is turned on here, and when
        // access is denied its visibility is left as inflated.
        if (FragmentKeyUtils.canAccess(
                developerMenuGate, requireContext(), mUser, DeveloperMenuPermissions.DEVELOPER_MENU)) {
            MenuItem devMenuItem = menu.findItem(R.id.levelup_user_info_developer_menu);
            devMenuItem.setVisible(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // mUser is written even when null, and onCreate reads it back on restore.
        outState.putParcelable(SAVED_USER_KEY, mUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load restarts only when one was pending and onStop cleared its subscription; after a
        // completed load the flag is false, so returning to the screen does not fetch again.
        if (mUserLoadPending && !disposables.hasSubscriptions()) {
            loadUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels pending loads; onStart restarts a cancelled user load.
        disposables.clear();
    }

    /** @return Return true if the showing subscriptions is supported. */
    public final boolean canShowSubscriptions(User user) {
        // True only if phone verification is enabled, the subscription view model reports
        // subscriptions enabled, and the user has a non-empty phone. The checks run left to right,
        // so both Koin lookups happen before the user is checked.
        return KoinJavaComponent.<PhoneVerificationFeature>get(PhoneVerificationFeature.class).enabled
                && KoinJavaComponent.<SubscriptionViewModel>get(
                                SubscriptionViewModel.class,
                                null,
                                () -> DefinitionParametersKt.parametersOf(requireActivity()))
                        .subscriptionsEnabled
                && user != null
                && !TextUtils.isEmpty(user.getPhone());
    }

    /** {@inheritDoc} */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
         * Set the content shown to false by default.
         */
        setContentShown(false);

        // A single listener serves the date, gender and done buttons and tells them apart by view
        // id.
        final ButtonClickListener listener = new ButtonClickListener();

        final View dobButton = view.findViewById(R.id.levelup_user_date_of_birth);
        if (null != dobButton) {
            dobButton.setOnClickListener(listener);
        }

        final View genderButton = view.findViewById(R.id.levelup_user_gender);
        if (null != genderButton) {
            genderButton.setOnClickListener(listener);
        }

        final EditText phoneEditText = view.findViewById(R.id.levelup_user_phone);

        if (phoneEditText != null) {
            // Order-ahead builds show the phone field and format numbers as they are typed; other
            // builds hide it, which also makes isPhoneFieldVisible false.
            if (getResources().getBoolean(R.bool.levelup_is_order_ahead_enabled)) {
                phoneEditText.setVisibility(View.VISIBLE);
                phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            } else {
                phoneEditText.setVisibility(View.GONE);
            }
        }

        final View doneButton = view.findViewById(android.R.id.button1);
        if (null != doneButton) {
            doneButton.setOnClickListener(listener);
        }

        // Every state emitted by the subscription view model, obtained with the activity, runs
        // validateAndSubmit while this view is alive.
        KoinJavaComponent.<SubscriptionViewModel>get(
                        SubscriptionViewModel.class,
                        null,
                        () -> DefinitionParametersKt.parametersOf(requireActivity()))
                .state
                .observe(getViewLifecycleOwner(), o -> validateAndSubmit());
    }

    /** Listener for the date of birth, gender and done buttons. */
    public final class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Clicks while the fragment is not resumed are ignored, so no dialog or submission
            // starts then.
            if (!isResumed()) {
                return;
            }

            if (R.id.levelup_user_date_of_birth == v.getId()) {
                showDateOfBirthPicker(AbstractUserInfoFragment.this);
            } else if (R.id.levelup_user_gender == v.getId()) {
                showGenderPicker(AbstractUserInfoFragment.this);
            } else if (android.R.id.button1 == v.getId()) {
                // With subscriptions shown, the done button only sends CLICKED to the view model;
                // otherwise it submits the form directly.
                if (canShowSubscriptions(mUser)) {
                    SubscriptionViewModel viewModel =
                            KoinJavaComponent.get(
                                    SubscriptionViewModel.class,
                                    null,
                                    () -> DefinitionParametersKt.parametersOf(requireActivity()));
                    viewModel.triggerEvent(SubscriptionEvent.CLICKED);
                } else {
                    validateAndSubmit();
                }
            }
        }
    }

    /**
     * Sets the birth date field.
     *
     * @param date date to set
     */
    @VisibleForTesting
    public final void setBirthDate(@Nullable final Date date) {
        // The date is written in the device's long date format, which getBornAtText parses back;
        // null clears the field.
        final TextView birthDate = getView().findViewById(R.id.levelup_user_date_of_birth);

        if (null != birthDate) {
            if (null != date) {
                final java.text.DateFormat formatter =
                        DateFormat.getLongDateFormat(getActivity());
                birthDate.setText(formatter.format(date));
            } else {
                birthDate.setText(null);
            }
        }
    }

    @VisibleForTesting
    public final void setGender(@Nullable final String genderText) {
        // Does nothing if the layout has no gender field.
        final TextView gender = getView().findViewById(R.id.levelup_user_gender);

        if (null != gender) {
            gender.setText(genderText);
        }
    }
}
