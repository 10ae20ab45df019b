/*
 * Hosts the credit card form in an activity and closes with RESULT_OK once the card is saved. The
 * activity adds CreditCardAddFragmentImpl, which pairs each save request with a
 * CreditCardCreateCallbackImpl in a worker fragment and opens the expiration picker. The callback
 * is parcelable, holds no screen of its own and is handed the activity when the card is saved.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.callback.AbstractCreditCardCreateCallback;
import com.meldelia.levelup.ui.databinding.LevelupActivityAddCreditCardBinding;
import com.meldelia.levelup.ui.fragment.AbstractCreditCardAddFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.AbstractExpirationDateDialogFragment;

import app.client.sdk.ui.activity.BaseActivity;
import lib.client.sdk.core.net.AbstractRequest;

/**
 * The card form on a screen of its own: it adds the card to the user's account and ends with
 * {@link Activity#RESULT_OK} once the card is kept.
 */
public class AddCreditCardActivity extends BaseActivity {

    public LevelupActivityAddCreditCardBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelupActivityAddCreditCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The expiration picker finds the form by this tag.
        if (null == savedInstanceState) {
            // Only on a fresh start: after recreation the fragment manager restores the form
            // itself, and adding it again would stack a second form. The form goes into the
            // layout's root view, so that root needs an id.
            getSupportFragmentManager().beginTransaction()
                    .add(binding.getRoot().getId(), new CreditCardAddFragmentImpl(),
                            AbstractCreditCardAddFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Implementation of {@link AbstractCreditCardAddFragment} for use with this activity.
     */
    public static final class CreditCardAddFragmentImpl extends AbstractCreditCardAddFragment {

        /**
         * A public no-argument constructor lets the fragment manager recreate the fragment after a
         * configuration change.
         */
        public CreditCardAddFragmentImpl() {
        }

        @NonNull
        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(
                @NonNull final AbstractRequest request) {
            // Pairs the request with the callback that closes this screen once the card is saved.
            return LevelUpWorkerFragment.newInstance(request, new CreditCardCreateCallbackImpl());
        }

        @Override
        public void showExpirationPicker(final int year, final int month) {
            // getParentFragmentManager is the activity's manager here, the one the form was added
            // to under this tag; year and month are passed on unchanged.
            AbstractExpirationDateDialogFragment.showExpirationDatePicker(
                    getParentFragmentManager(), AbstractCreditCardAddFragment.class.getName(),
                    year, month);
        }
    }

    /**
     * Ends the screen with {@link Activity#RESULT_OK} once the card is kept.
     */
    public static final class CreditCardCreateCallbackImpl extends AbstractCreditCardCreateCallback {

        /**
         * Parcelable needs a CREATOR on the concrete class; this one yields
         * CreditCardCreateCallbackImpl instances.
         */
        @SuppressWarnings("hiding")
        public static final Creator<CreditCardCreateCallbackImpl> CREATOR =
                creatorFor(CreditCardCreateCallbackImpl.class);

        public CreditCardCreateCallbackImpl() {
        }

        /**
         * Reads back what the superclass wrote into the parcel.
         */
        public CreditCardCreateCallbackImpl(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public void onCreditCardSaved(@NonNull final FragmentActivity activity,
                @NonNull final CreditCard creditCard) {
            // Set before finish so the caller receives RESULT_OK rather than RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
