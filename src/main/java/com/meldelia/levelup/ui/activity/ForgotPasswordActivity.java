package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.fragment.AbstractForgotPasswordFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Activity that hosts a {@link ForgotPasswordFragment}.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * {@link String} extra holding the user's email address. It may be passed
     * into the {@link android.content.Intent} to start this activity and is handed on to the fragment.
     */
    public static final String EXTRA_EMAIL = FragmentKeyUtils.getExtraKey(ForgotPasswordActivity.class, "email");

    /**
     * The fragment is added only on a fresh start. After re-creation the fragment manager restores
     * the existing one, so adding again would stack a duplicate.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_forgot_password);
        setTitle(LevelUpStringRes.levelup_title_forgot_password);

        /*
         * Don't add the fragment if it's being re-created due to a configuration change.
         */
        if (null == savedInstanceState) {
            final AbstractForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
            // If the intent carries no EXTRA_EMAIL, null is passed through to the fragment's
            // arguments.
            forgotPasswordFragment.putEmailArguments(new Bundle(), getIntent().getStringExtra(EXTRA_EMAIL));

            final FragmentManager fragmentManager = getSupportFragmentManager();
            // The fragment is tagged with its class name so it can be found later by that tag.
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 1 adds the fragment to the container
            fragmentTransaction.add(Id.levelup_activity_content, forgotPasswordFragment,
                    ForgotPasswordFragment.class.getName());
            fragmentTransaction.commit();
        }
    }

    /**
     * {@link AbstractForgotPasswordFragment} implementation.
     */
    public static final class ForgotPasswordFragment
            extends AbstractForgotPasswordFragment {
    }

    /**
     * {@link AbstractSubmitRequestCallback} impl that handles submission of a reset password
     * request.
     */
    public static final class ForgotPasswordSubmitCallback
            extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * Creator.
         */
        public static final Parcelable.Creator<ForgotPasswordSubmitCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback.creatorFor(
                ForgotPasswordSubmitCallback.class);

        /**
         * Instantiates a new {@link ForgotPasswordSubmitCallback}.
         */
        public ForgotPasswordSubmitCallback() {
            // Intentionally blank.
        }

        /**
         * Parcelable constructor
         *
         * @param in {@link Parcel} to construct from.
         */
        public ForgotPasswordSubmitCallback(final Parcel in) {
            // Reads back the state the superclass wrote to the parcel. CREATOR relies on this
            // constructor.
            super(in);
        }

        @Override
        public void onSuccess(final FragmentActivity activity, final Parcelable result,
                                     final boolean fromCache) {
            // The application context is used so the toast stays valid after the activity is
            // finished just below.
            Toast.makeText(activity.getApplicationContext(), activity.getString(LevelUpStringRes.levelup_reset_password_success), Toast.LENGTH_LONG).show();

            /*
             * Task complete, close this activity.
             */
            activity.finish();
        }
    }
}
