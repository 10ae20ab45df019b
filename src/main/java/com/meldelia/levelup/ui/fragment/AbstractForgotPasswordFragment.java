package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.sdk.core.api.JsonRequestBody;
import com.app.sdk.ui.validation.EditTextValidator;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.activity.ForgotPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Asks for the user's email and sends the platform a request to reset that account's password.
 */
public abstract class AbstractForgotPasswordFragment extends Fragment {

    /** Argument key of the email the field starts with. */
    public static final String EMAIL_KEY =
            FragmentKeyUtils.getArgumentKey(AbstractForgotPasswordFragment.class, "email");

    /**
     * Sets the arguments; call before the fragment is added.
     *
     * @param args the bundle to hold the arguments.
     * @param email the email to fill the field with, or null.
     */
    public void putEmailArguments(@NonNull final Bundle args, @Nullable final String email) {
        super.setArguments(args);
        args.putString(EMAIL_KEY, email);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the field from the arguments only on first creation, so a restored instance
        // does not overwrite what the field already holds.
        if (savedInstanceState == null && getArguments() != null) {
            final EditText emailField = FragmentKeyUtils.requireViewById(view, android.R.id.text1);
            emailField.setText(getArguments().getString(EMAIL_KEY));
        }
        FragmentKeyUtils.requireViewById(view, android.R.id.button1).setOnClickListener(v -> {
            // Clicks while not resumed are dropped, so no request starts during a transition.
            if (isResumed()) {
                submit();
            }
        });
    }

    /**
     * Sends the reset request for the typed email, once it is a valid address.
     */
    public final void submit() {
        // Reads the field from the current view, so this must only be called while the view
        // exists. requireView throws otherwise.
        final EditText emailField = FragmentKeyUtils.requireViewById(requireView(), android.R.id.text1);
        // Nothing is sent when the validator rejects the field.
        if (!EditTextValidator.isValidEmail(emailField)) {
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            // The email is trimmed, so leading or trailing spaces in the field are not sent.
            body.put("email", emailField.getText().toString().trim());
        } catch (final JSONException e) {
            // put with a non-null key and a String value does not throw, so a JSONException is
            // treated as impossible.
            throw new AssertionError(e);
        }
        // The request gets the application context, not the activity, so it does not keep the
        // activity.
        final Context context = requireContext().getApplicationContext();
        // The request is handed to a worker fragment on the parent fragment manager. Its result
        // goes to ForgotPasswordSubmitCallback.
        LevelUpWorkerFragment.add(getParentFragmentManager(),
                new ApiRequest(context, HttpMethod.POST, "v15", "passwords", null,
                        new JsonRequestBody(body)),
                new ForgotPasswordActivity.ForgotPasswordSubmitCallback());
    }
}
