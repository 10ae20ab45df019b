/*
 * Lets the user add or remove the account's payment method, with a layout chosen by a boolean
 * resource. onCreateView reads that flag, and onViewCreated then wires the remove view and either
 * the single add-card view or the credit and debit views to one click listener. A
 * PaymentMethodLoader started under this instance's loader id shows the remove container only
 * while a payment method exists. The remove action sends a DELETE through a worker fragment, whose
 * parcelable callback later finds this fragment by its class-name tag and calls
 * onPaymentMethodDeactivated.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.LevelupBoolResources;
import app.core.sdk.ui.loader.PaymentMethodLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A custom fragment for choosing payment type (credit or debit and clearing), used primarily on
 * your service agreement screen.
 */
public abstract class AbstractSelectPaymentTypeFragment extends AbstractContentFragment {
    /**
     * The loader ID for our payment method loader.
     */
    public final int mLoaderId = LoaderIdProvider.nextId();

    /**
     * Stores whether this fragment should show the UX for selecting between multiple credit cards.
     */
    public boolean mMultiCardPickerEnable;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The flag is kept in mMultiCardPickerEnable because onViewCreated needs it to know which
        // views the inflated layout holds, so onCreateView must run first.
        final Resources res = requireActivity().getResources();
        mMultiCardPickerEnable = res
                .getBoolean(LevelupBoolResources.levelup_enable_multi_credit_card_picker);

        if (mMultiCardPickerEnable) {
            // Either layout must hold the header, remove and remove-container ids, since those are
            // looked up whatever the flag says.
            return inflater.inflate(Layout.levelup_fragment_multicard_add_payment_method,
                    container, false);
        } else {
            return inflater.inflate(Layout.levelup_fragment_select_payment_type, container, false);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView textView = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_type_header);
        // The header format gets the app name as its argument.
        textView.setText(getString(LevelUpStringRes.levelup_payment_type_header_format,
                getString(LevelUpStringRes.app_name)));

        // Only the views belonging to the chosen layout are looked up and wired.
        if (mMultiCardPickerEnable) {
            FragmentKeyUtils.requireViewById(view, Id.levelup_payment_add_payment_card)
                    .setOnClickListener(mClickListener);
        } else {
            FragmentKeyUtils.requireViewById(view, Id.levelup_payment_type_credit_card)
                    .setOnClickListener(mClickListener);
            FragmentKeyUtils.requireViewById(view, Id.levelup_payment_type_debit_card)
                    .setOnClickListener(mClickListener);
        }

        FragmentKeyUtils.requireViewById(view, Id.levelup_payment_type_remove)
                .setOnClickListener(mClickListener);

        // initLoader reuses an existing loader with this id instead of starting a new one; each
        // instance takes its id from LoaderIdProvider when it is constructed.
        LoaderManager.getInstance(this).initLoader(mLoaderId, null,
                new PaymentMethodLoaderCallbacks());
    }

    /**
     * {@link androidx.loader.app.LoaderManager.LoaderCallbacks} implementation for
     * {@link AbstractSelectPaymentTypeFragment}.
     */
    public final class PaymentMethodLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<AbstractPaymentMethod> {
        @Override
        public Loader<AbstractPaymentMethod> onCreateLoader(@SuppressWarnings("unused") final int id,
                @SuppressWarnings("unused") final Bundle args) {
            // The id and args are not used, since this callbacks object serves just the one
            // loader.
            return new PaymentMethodLoader(requireContext());
        }

        @Override
        public void onLoaderReset(
                @SuppressWarnings("unused") final Loader<AbstractPaymentMethod> loader) {
            /*
             * no-op intentional.
             */
        }

        @Override
        public void onLoadFinished(
                @SuppressWarnings("unused") final Loader<AbstractPaymentMethod> loader,
                final AbstractPaymentMethod data) {

            final AbstractPaymentMethod paymentMethod = data;

            // The remove container is visible only while a payment method is loaded; null data
            // hides it with GONE so it takes no space.
            FragmentKeyUtils.requireViewById(getView(), Id.levelup_payment_type_remove_container)
                    .setVisibility(paymentMethod != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called when the user has selected the option to add or change their payment method.
     */
    public abstract void onAddPaymentSelected();

    /**
     * Called once the payment method has been successfully deactivated.
     */
    public void onPaymentMethodDeactivated() {
        /*
         * no-op intentional.
         */
    }

    /**
     * Handles clicks on the add, change and remove payment method views.
     */
    public final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final int id = view.getId();

            // Credit, debit and multi-card add all lead to the same abstract hook, so the fragment
            // does not tell them apart.
            if (id == Id.levelup_payment_type_credit_card || id ==
                    Id.levelup_payment_type_debit_card || id ==
                    Id.levelup_payment_add_payment_card) {
                onAddPaymentSelected();
            } else if (id == Id.levelup_payment_type_remove) {
                // The delete starts as soon as the remove view is clicked.
                deletePaymentMethod(AbstractSelectPaymentTypeFragment.this);
            } else {
                // Any id not listed above throws, so every view given this listener must carry one
                // of the four ids handled here.
                throw new AssertionError("Click listener not implemented for id " + id);
            }
        }
    };

    /**
     * Deletes the current user's {@link com.meldelia.levelup.core.model.paymentmethod
     * .AbstractPaymentMethod}.
     *
     * @param fragment the fragment.
     */
    public static void deletePaymentMethod(@NonNull final AbstractSelectPaymentTypeFragment fragment) {
        final Context context = fragment.requireContext();
        final ApiResponseHandler handler = new ApiResponseHandler();
        // DELETE on "payment_method" for the current account, with the two optional arguments left
        // null.
        final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                HttpMethod.DELETE, "v15", "payment_method", null, null, handler);

        // The callback holds no reference to the fragment; onSuccess routes the result back by
        // tag.
        LevelUpWorkerFragment.add(fragment.getParentFragmentManager(), request,
                new DeactivatePaymentMethodWorkerCallback());
    }

    /**
     * Deactivates a payment method.
     */
    public static final class DeactivatePaymentMethodWorkerCallback
            extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * Required creator for {@link Parcelable}.
         */
        public static final Parcelable.Creator<DeactivatePaymentMethodWorkerCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        DeactivatePaymentMethodWorkerCallback.class);

        public DeactivatePaymentMethodWorkerCallback() {
        }

        public DeactivatePaymentMethodWorkerCallback(@NonNull final Parcel in) {
            // Rebuilds the callback from a Parcel, paired with the CREATOR above.
            super(in);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable result, final boolean responseCached) {
            // Looks the fragment up by the abstract class's name, so it must have been added under
            // that tag; if none is found, the success is ignored.
            final Fragment f = activity.getSupportFragmentManager().findFragmentByTag(
                    AbstractSelectPaymentTypeFragment.class.getName());

            if (f != null) {
                final AbstractSelectPaymentTypeFragment paymentTypeFragment =
                        (AbstractSelectPaymentTypeFragment)f;
                paymentTypeFragment.onPaymentMethodDeactivated();
            }
        }
    }
}
