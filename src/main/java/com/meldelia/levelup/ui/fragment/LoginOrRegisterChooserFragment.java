package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.util.RequestCode;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Chooses whether or not a user should login or register.
 */
public final class LoginOrRegisterChooserFragment extends Fragment {

    /**
     * Starts the registration flow for a result.
     *
     * @param fragment the {@link LoginOrRegisterChooserFragment} to start registration.
     */
    public static void startRegistration(final LoginOrRegisterChooserFragment fragment) {
        // The request code is what onActivityResult matches to recognise the end of the
        // registration flow.
        fragment.startActivityForResult(FragmentKeyUtils.getActivityIntent(
                fragment.requireContext(),
                Strings.levelup_activity_registration_flow),
                RequestCode.REGISTRATION_FLOW.code);
    }

    /**
     * Finishes the activity with an OK result when registration succeeded.
     *
     * @param requestCode The {@link Activity} request code.
     * @param resultCode The {@link Activity} result code.
     * @param data The passed {@link Intent}.
     */
    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {

        if (requestCode
                == RequestCode.REGISTRATION_FLOW.code) {
            // Any other result leaves the chooser open so the user can choose again.
            if (Activity.RESULT_OK == resultCode) {
                // If it's okay, finish the activity:
                final Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            // Unrelated request codes are passed to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inflates the fragment's layout.
     *
     * @param inflater The {@link LayoutInflater} to inflate the layout with.
     * @param container The {@link ViewGroup} that is the parent of the {@link View}.
     * @param savedInstanceState An {@link Bundle} containing saved state elements.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(
                Layout.levelup_fragment_login_or_register_chooser, container, false);
    }

    /**
     * Called once the fragment's view has been created.
     *
     * @param view The {@link View} that was returned by
     *   {@link LoginOrRegisterChooserFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState An {@link Bundle} containing
     *   saved state elements.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentKeyUtils.requireViewById(
                view, android.R.id.button1)
                .setOnClickListener(new RegisterClickListener());
    }

    /**
     * Click listener for the register button.
     */
    public final class RegisterClickListener implements View.OnClickListener {

        /**
         * Starts registration when the register button is clicked while the fragment is resumed.
         *
         * @param button the {@link View} that was clicked.
         */
        @Override
        public void onClick(final View button) {
            // Clicks that arrive while the fragment is not resumed are dropped, so registration is
            // never started from a paused screen.
            if (isResumed()) {
                switch (button.getId()) {

                case android.R.id.button1:
                    startRegistration(LoginOrRegisterChooserFragment.this);
                    break;

                default:
                    break;
                }
            }
        }
    }
}
