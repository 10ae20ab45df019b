package com.meldelia.levelup.ui.fragment.registration;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Layout;
import com.app.sdk.ui.validation.EditTextValidator;
import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRegistrationSubmitCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.HashMap;

/**
 * This fragment is responsible for dispatching the user's email to the registration or login flow.
 *
 * <p>Show an e-mail prompt. Then do a registration call to determine what the next set of screens
 * should be.
 *
 * @see com.meldelia.levelup.ui.activity.RegistrationFlowActivity
 */
public abstract class AbstractRegistrationFragment extends Fragment {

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
            // Submits the email through the static helper on the outer fragment.
            submitRegistration(AbstractRegistrationFragment.this);
        }
    }

    /**
     * Called when a registration was found.
     * @param email the email to register with
     * @param registration the valid {@link Registration}
     */
    public abstract void onRegistrationLoaded(@NonNull final String email,
                                              @NonNull final Registration registration);

    /**
     * Called when no registration was found.
     *
     * @param email  the email
     */
    public abstract void onRegistrationNotFound(@NonNull final String email);

    /** Whether we should focus on the email field on restore. */
    public boolean mFocusOnRestore = true;

    /**
     * Dispatch to a subtype.
     *
     * @param fragment instance
     * @param registration latest registration
     */
    public static void dispatchRegistration(final AbstractRegistrationFragment fragment,
                                            final Registration registration) {
        // A null registration means no account was found for the email.
        if (registration != null) {
            fragment.onRegistrationLoaded(fragment.getEmail(), registration);
        } else {
            fragment.onRegistrationNotFound(fragment.getEmail());
        }
    }

    /**
     * Submit the e-mail of the given fragment.
     *
     * @param fragment instance
     */
    public static void submitRegistration(final AbstractRegistrationFragment fragment) {
        fragment.submitEmail();
    }

    /**
     * Gets the typed e-mail address.
     *
     * @return the users typed e-mail.
     */
    @NonNull
    public final String getEmail() {
        final EditText editText = (EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1);
        return editText.getText().toString().trim();
    }

    /**
     * Submit the e-mail.
     */
    public final void submitEmail() {
        // getView may be null, so the keyboard is hidden only when a view exists.
        final View rootView = getView();
        if (null != rootView) {
            FragmentKeyUtils.hideKeyboard(rootView);
        }

        final boolean emailValid = validateEmail();
        if (emailValid) {

            final Context appContext = requireContext().getApplicationContext();

            final String email = getEmail();

            // The API key and email go in the query string of a GET request with no body.
            final HashMap<String, String> query = new HashMap<>();
            query.put("api_key", ApiHeaders.getApiKey(appContext)); //$NON-NLS-1$
            query.put("email", email); //$NON-NLS-1$

            final ApiRequest registrationApiRequest =
                    new ApiRequest(appContext, HttpMethod.GET, "v15", "registration", query, null); //$NON-NLS-1$

            // Runs in a worker fragment so the callback can find this fragment again by tag after
            // recreation.
            LevelUpWorkerFragment.add(getParentFragmentManager(), registrationApiRequest,
                    new RegistrationSubmitCallback());
        }
    }

    /**
     * Validate the e-mail address.
     *
     * @return {@code true} if the email is a valid address. {@code false} otherwise.
     */
    private boolean validateEmail() {
        return EditTextValidator.validate((EditText) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1));
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater pInflater,
                             @Nullable final ViewGroup pContainer,
                             @Nullable final Bundle pSavedInstanceState) {
        return pInflater.inflate(Layout.levelup_fragment_registration, pContainer, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View pView,
                              @Nullable final Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);

        // Despite the name, this is the email field, text1; Done on the keyboard submits it.
        final EditText passwordView =
                (EditText) FragmentKeyUtils.requireViewById(pView, android.R.id.text1);
        FragmentKeyUtils.setImeDoneAction(passwordView, new SubmitRunnable());

        FragmentKeyUtils.requireViewById(pView, android.R.id.button1).setOnClickListener(v -> {
            // Ignores clicks while not resumed.
            if (isResumed()) {
                submitEmail();
            }
        });
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Focuses the email field once per instance; the flag stops it from happening again when
        // the view is recreated.
        if ((null == savedInstanceState) && mFocusOnRestore) {
            FragmentKeyUtils.focusAndShowKeyboard(FragmentKeyUtils.requireViewById(getView(), android.R.id.text1));
            mFocusOnRestore = false;
        }
    }

    /**
     * Retained WorkerFragment callback for storing the callback result.
     */
    public static final class RegistrationSubmitCallback
            extends AbstractRegistrationSubmitCallback {

        public static final Parcelable.Creator<RegistrationSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(RegistrationSubmitCallback.class);

        /** Used by super class parcelable implementation. */
        public RegistrationSubmitCallback(final Parcel source) {
            super(source);
        }

        public RegistrationSubmitCallback() {
        }

        @Override
        public void onRegistered(final FragmentActivity context,
                                 final Registration registration) {
            // The fragment must have been added under its class-name tag, or the result is
            // dropped.
            final AbstractRegistrationFragment regFrag =
                    (AbstractRegistrationFragment) context.getSupportFragmentManager()
                            .findFragmentByTag(AbstractRegistrationFragment.class.getName());

            if (null != regFrag) {
                dispatchRegistration(regFrag, registration);
            }
        }
    }
}
