package com.meldelia.levelup.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.core.model.GiftCardValueOrder;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PaymentOptionsSummary;
import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.factory.json.GiftCardValueOrderJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PaymentOptionsSummaryJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PaymentPreferenceJsonFactory;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceAutoReloadActivity;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSilentRefreshCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.payments.client.ui.R;
import lib.payments.client.ui.content.loader.AccountStatusLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

/**
 * The select payment preference fragment. This allows the user to set payment preferences for auto reloading.
 */
public abstract class SelectPaymentPreferenceAutoReloadFragment extends AbstractContentFragment {

    /**
     * The id of the loader started in {@link #onCreate(Bundle)}.
     */
    public static final int LOADER_ID = LoaderIdProvider.nextId();

    /**
     * The instance state key for the value selected.
     */
    public static final String AMOUNT_STATE_KEY = FragmentKeyUtils.getStateKey(SelectPaymentPreferenceDetailsFragment.class, "amount");
    /**
     * The instance state key for the threshold value selected to trigger a preload.
     */
    public static final String THRESHOLD_STATE_KEY = FragmentKeyUtils.getStateKey(SelectPaymentPreferenceDetailsFragment.class, "thresholdAmount");

    /**
     * The Auto-Reload Amount currently selected
     */
    @Nullable
    public MonetaryValue autoReloadAmount;

    /**
     * The Auto-Reload Threshold Amount currently selected.
     */
    @Nullable
    public MonetaryValue reloadThresholdAmount;

    /**
     * The value delivered by the account status loader; passed on as the merchant ID of the selection dialogs.
     */
    public int currentBalance;

    /**
     * The auto reload amount view.
     */
    public TextView amountView;

    /**
     * The threshold view.
     */
    public TextView thresholdView;

    /**
     * The auto reload switch.
     */
    public SwitchCompat autoReloadSwitch;

    /**
     * The view containing the auto reload options.
     */
    public ViewGroup autoReloadContainer;

    /**
     * Simple distinction between different instances of {@link PreloadSelectionFragment}. This is used to determine which instances to update on selection.
     */
    public enum PreloadSelectionType {
        /**
         * Represents a {@link PreloadSelectionFragment} configured for auto reload amount changes.
         */
        AUTO_RELOAD,
        /**
         * Represents a {@link PreloadSelectionFragment} configured for recharge threshold changes.
         */
        AUTO_RELOAD_THRESHOLD,
        /**
         * Represents a {@link PreloadSelectionFragment} configured for creating a preload order.
         */
        PRELOAD
    }

    /**
     * The default constructor.
     */
    public SelectPaymentPreferenceAutoReloadFragment() {
        super();
    }

    /**
     * Find instance of SelectPaymentPreferenceAutoReloadFragment in the given {@link FragmentActivity} or null if
     * there isn't one.
     *
     * @param activity the activity to search.
     * @return the instance found
     */
    @Nullable
    public static SelectPaymentPreferenceAutoReloadFragment findInstance(@NonNull final FragmentActivity activity) {
        return (SelectPaymentPreferenceAutoReloadFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectPaymentPreferenceAutoReloadFragment.class.getName());
    }

    /**
     * The {@link DialogFragment} used to display the list of available pre-load amounts.
     */
    public static final class PreloadSelectionFragment extends DialogFragment {

        /**
         * The fragment arguments key for the raw array resource for the raw amounts.
         */
        public static final String KEY_RAW_AMOUNTS = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "rawAmounts");

        /**
         * The fragment arguments key for the merchant ID.
         */
        public static final String KEY_MERCHANT_ID = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "merchantId");

        /**
         * The fragment arguments key for the amount display format string..
         */
        public static final String KEY_VALUE_FORMAT = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "valueFormat");

        /**
         * The fragment arguments key for the positive button string resource.
         */
        public static final String KEY_POSITIVE_BUTTON = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "positive");

        /**
         * The fragment arguments key for the current amount selection.
         */
        public static final String KEY_CURRENT_AMOUNT = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "current");

        /**
         * The fragment arguments key for the action name.
         */
        public static final String KEY_ACTION_NAME = FragmentKeyUtils.getArgumentKey(PreloadSelectionFragment.class, "actionName");

        /**
         * The amount display format string resource.
         */
        public int valueFormatRes;

        /**
         * The positive button resource.
         */
        public int positiveButtonRes;

        /**
         * The current amount selection.
         */
        @Nullable
        public MonetaryValue currentAmount;

        /**
         * Simple selection type information..
         */
        public PreloadSelectionType action;

        /**
         * The parent merchant ID.
         */
        public int merchantId;

        /**
         * The monetary values that correspond to the labels.
         */
        public MonetaryValue[] amounts;

        /**
         * The selected index when the dialog is created.
         */
        public int selectedIndex;

        /**
         * The amount values.
         */
        public int[] amountValues;

        /**
         * The default constructor for {@link PreloadSelectionFragment}.
         */
        public PreloadSelectionFragment() {
            super();
        }

        /**
         * Set the arguments on this {@link DialogFragment}.
         *
         * @param args the {@link #getArguments()} object that will be set up. N.B. {@link #setArguments(Bundle)} is called.
         * @param currentAmount the current amount selection.
         * @param amounts the amounts resource.
         * @param valueFormatRes the amount display format string resource.
         * @param positiveBtnRes the positive button resource.
         * @param merchantId the parent merchant ID.
         * @param action the action to take when this {@link DialogFragment} is confirmed.
         */
        public void setSelectionArguments(@NonNull final Bundle args, @Nullable final MonetaryValue currentAmount, @ArrayRes final int amounts,
                                          @StringRes final int valueFormatRes, @StringRes final int positiveBtnRes, final int merchantId,
                                          @NonNull final PreloadSelectionType action) {
            // The bundle is attached first and filled afterwards; the puts still take effect
            // because the fragment keeps this same Bundle object.
            super.setArguments(args);

            args.putInt(KEY_MERCHANT_ID, merchantId);
            args.putInt(KEY_RAW_AMOUNTS, amounts);
            args.putInt(KEY_VALUE_FORMAT, valueFormatRes);
            args.putInt(KEY_POSITIVE_BUTTON, positiveBtnRes);
            args.putParcelable(KEY_CURRENT_AMOUNT, currentAmount);
            args.putString(KEY_ACTION_NAME, action.name());
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
            final Bundle extras = getArguments();
            // The raw amounts are whole cents from an integer array resource; for example 1000
            // becomes a MonetaryValue of 1000 cents and is shown cent-stripped with the currency
            // symbol.
            amountValues = getResources().getIntArray(extras.getInt(KEY_RAW_AMOUNTS));
            merchantId = extras.getInt(KEY_MERCHANT_ID);
            valueFormatRes = extras.getInt(KEY_VALUE_FORMAT);
            positiveButtonRes = extras.getInt(KEY_POSITIVE_BUTTON);
            currentAmount = extras.getParcelable(KEY_CURRENT_AMOUNT);
            // The action travels as its enum name, so renaming a PreloadSelectionType constant
            // breaks any saved arguments that still hold the old name.
            action = PreloadSelectionType.valueOf(extras.getString(KEY_ACTION_NAME));

            amounts = new MonetaryValue[amountValues.length];

            final String[] amountLabels = new String[amountValues.length];
            for (int i = 0; i < amountValues.length; i++) {
                amounts[i] = new MonetaryValue(amountValues[i]);
                amountLabels[i] = getString(valueFormatRes, amounts[i].getFormattedCentStrippedAmountWithCurrencySymbol(requireContext()));
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_list_item_single_choice, amountLabels);

            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

            if (currentAmount != null) {
                // The binary search needs the amounts resource sorted in ascending order; an
                // unsorted array can give a wrong or negative index.
                final int selectedIndex = Arrays.binarySearch(amountValues, (int) currentAmount.getAmount());

                // Only indices above zero are taken, so a match on the first entry and a miss both
                // leave selectedIndex at its field default of 0.
                if (selectedIndex > 0) {
                    this.selectedIndex = selectedIndex;
                }
            }

            builder.setTitle(R.string.levelup_select_payment_preference_preload_auto_reload_selection_title).setSingleChoiceItems(adapter, this.selectedIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // The accepted range runs up to amounts.length, while the list holds
                            // amounts.length entries.
                            if (which >= 0 && which <= amounts.length) {
                                selectedIndex = which;
                            }
                        }
                    }).setPositiveButton(positiveButtonRes, this::onSelectionConfirmed).setNegativeButton(R.string.levelup_select_payment_preference_preload_auto_reload_negative_button, ((dialogInterface, i) -> dismiss()));


            return builder.create();
        }

        /**
         * The dialog was confirmed. Apply the selection, or display the confirmation fragment for a preload.
         *
         * @param dialog the dialog
         * @param which the button that was clicked
         */
        public void onSelectionConfirmed(final DialogInterface dialog, final int which) {
            final SelectPaymentPreferenceAutoReloadFragment fragment = findInstance(requireActivity());

            // With no tap, the confirmed value is the one at the index chosen when the dialog was
            // built, which is 0 if nothing matched.
            final MonetaryValue chosenValue = amounts[selectedIndex];

            switch (action) {
                case PRELOAD: {

                    // The merchant ID passed on here is the currentBalance value the parent
                    // fragment handed in as the merchant ID.
                    final int merchantId = this.merchantId;

                    final String tag = PreloadConfirmationFragment.class.getName();
                    final FragmentManager fm = getParentFragmentManager();

                    // The confirmation dialog is shown only when none with this tag is present, so
                    // a double confirm does not stack two confirmations.
                    if (fm.findFragmentByTag(tag) == null) {
                        final DialogFragment confirmationFragment = new PreloadConfirmationFragment();
                        ((PreloadConfirmationFragment) confirmationFragment).setPreloadArguments(new Bundle(), chosenValue, merchantId);

                        confirmationFragment.show(fm, tag);
                    }

                }
                break;
                case AUTO_RELOAD: {
                    SelectPaymentPreferenceAutoReloadFragment.setAutoReloadAmount(fragment, chosenValue);
                    break;
                }
                case AUTO_RELOAD_THRESHOLD: {
                    SelectPaymentPreferenceAutoReloadFragment.setReloadThresholdAmount(fragment, chosenValue);
                    break;
                }
            }
        }
    }

    /**
     * The {@link DialogFragment} used to display the confirmation dialog before purchasing balance on a gift card (non-auto reload). This displays a dialog that asks the
     * user to confirm the amount before purchasing the specified balance.
     */
    public static final class PreloadConfirmationFragment extends DialogFragment {

        /**
         * The fragment arguments key for the merchant ID.
         */
        public static final String KEY_MERCHANT_ID = FragmentKeyUtils.getArgumentKey(PreloadConfirmationFragment.class, "merchantId");

        /**
         * The fragment arguments key for the amount to purchase.
         */
        public static final String KEY_AMOUNT = FragmentKeyUtils.getArgumentKey(PreloadConfirmationFragment.class, "amount");

        /**
         * The amount for this purchase.
         */
        public MonetaryValue amount;

        /**
         * The parent merchant ID.
         */
        public int merchantId;

        /**
         * The default constructor for {@link PreloadConfirmationFragment}.
         */
        public PreloadConfirmationFragment() {
            super();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
            final Bundle extras = getArguments();

            amount = extras.getParcelable(KEY_AMOUNT);
            merchantId = extras.getInt(KEY_MERCHANT_ID);

            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.levelup_select_payment_preference_preload_confirmation).setMessage(getString(R.string
                    .levelup_select_payment_preference_preload_confirmation_message_format,
                    amount.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext()))).setPositiveButton(R.string
                            .levelup_select_payment_preference_preload_confirm, this::onConfirmPreload).setNegativeButton
                                    (R.string.levelup_select_payment_preference_preload_auto_reload_negative_button, ((dialogInterface, i) -> dismiss()));
            return builder.create();
        }

        /**
         * Perform the balance purchase if confirmed.
         *
         * @param dialog the dialog
         * @param which the button that was clicked
         */
        public void onConfirmPreload(final DialogInterface dialog, final int which) {
            // The order is built from the merchant ID and amount read back from the arguments in
            // onCreateDialog, so this handler relies on that method having run first.
            final GiftCardValueOrder preloadOrder = new GiftCardValueOrder(merchantId, "preload", true, amount);
            // The application context is passed so the request does not hold on to the activity.
            LevelUpWorkerFragment.add(getParentFragmentManager(), new ApiRequest(requireContext().getApplicationContext(), HttpMethod.POST, "v15",
                    "users/gift_card_value_orders", null, new GiftCardValueOrderJsonFactory().toRequestSerializer(preloadOrder), new
                            ApiResponseHandler()), new PreloadCallback());
        }

        /**
         * Set the arguments on this {@link DialogFragment}.
         *
         * @param args the {@link #getArguments()} object that will be set up. N.B. {@link #setArguments(Bundle)} is
         * called.
         * @param amount the amount that will be confirmed, if this {@link DialogFragment} is confirmed.
         * @param merchantId the parent merchant ID.
         */
        public void setPreloadArguments(@NonNull final Bundle args, @NonNull final MonetaryValue amount, final int merchantId) {
            // The bundle is attached before it is filled, as in PreloadSelectionFragment; the puts
            // still reach the fragment through the same Bundle object.
            super.setArguments(args);

            args.putParcelable(KEY_AMOUNT, amount);
            args.putInt(KEY_MERCHANT_ID, merchantId);
        }
    }

    /**
     * The GiftCardValueOrder Preload callback.
     */
    public static final class PreloadCallback extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * The {@link Parcelable.Creator}.
         */
        public static final Parcelable.Creator<PreloadCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback
                .creatorFor(PreloadCallback.class);

        /**
         * Default constructor.
         */
        public PreloadCallback() {
            super();
        }

        /**
         * Parcel constructor.
         *
         * @param in the Parcel containing the callback data.
         */
        public PreloadCallback(@NonNull final Parcel in) {
            super(in);
        }
    }

    /**
     * The callback for a refresh request for auto-reload amounts.
     */
    public static final class AutoReloadRefreshCallback extends AbstractSilentRefreshCallback {

        /**
         * The {@link Parcelable.Creator}.
         */
        public static final Parcelable.Creator<AutoReloadRefreshCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback
                .creatorFor(AutoReloadRefreshCallback.class);

        /**
         * Default constrcutor.
         */
        public AutoReloadRefreshCallback() {
            super();
        }

        /**
         * Parcel constructor.
         *
         * @param in the Parcel containing the callback data.
         */
        public AutoReloadRefreshCallback(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity, @Nullable final Parcelable response, final boolean wasRefresh) {

            // A null summary is ignored, leaving the defaults chosen in onCreate on screen.
            final PaymentOptionsSummary summary = (PaymentOptionsSummary) response;

            if (summary != null) {
                final String tag = SelectPaymentPreferenceAutoReloadFragment.class.getName();
                final FragmentManager fm = activity.getSupportFragmentManager();

                // The lookup can return null if the fragment is gone, and the setters below then
                // dereference it.
                final SelectPaymentPreferenceAutoReloadFragment fragment = (SelectPaymentPreferenceAutoReloadFragment) fm.findFragmentByTag(tag);

                SelectPaymentPreferenceAutoReloadFragment.setAutoReloadAmount(fragment, summary.getPreloadValueAmount());
                SelectPaymentPreferenceAutoReloadFragment.setReloadThresholdAmount(fragment, summary.getPreloadReloadThresholdAmount());
            }
        }

        @NonNull
        @Override
        public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {

            // A response with no body is turned into a ResponseException instead of being parsed.
            if (response.body == null) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            return new PaymentOptionsSummaryJsonFactory().from(response.body);
        }
    }

    /**
     * The worker callback for auto reload GiftCardValueOrder operations.
     */
    public static final class WorkerCallback extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * The {@link Parcelable.Creator}.
         */
        public static final Parcelable.Creator<WorkerCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback.creatorFor(WorkerCallback.class);

        /**
         * Default constructor.
         */
        public WorkerCallback() {
            super();
        }

        /**
         * Parcel constructor.
         *
         * @param in the Parcel containing the callback data.
         */
        public WorkerCallback(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity, @NonNull final Parcelable response, final boolean fromCache) {

            // The cast works only when the found fragment is the activity's
            // SelectPaymentPreferenceAutoReloadImpl.
            final SelectPaymentPreferenceAutoReloadActivity.SelectPaymentPreferenceAutoReloadImpl providerFragment = (SelectPaymentPreferenceAutoReloadActivity
                    .SelectPaymentPreferenceAutoReloadImpl) findInstance(activity);

            SelectPaymentPreferenceAutoReloadActivity.finishWithResult((SelectPaymentPreferenceAutoReloadActivity) providerFragment.requireActivity());

        }
    }

    /**
     * Set the selected amount. If the amount has a zero value, auto reload is switched off and a default is used.
     *
     * @param fragment instance of SelectPaymentPreferenceAutoReloadFragment
     * @param amount the selected amount
     */
    public static void setAutoReloadAmount(final SelectPaymentPreferenceAutoReloadFragment fragment, final MonetaryValue amount) {
        fragment.autoReloadAmount = amount;
        // A zero amount from the server means auto reload is off: the switch is unchecked, the
        // options are hidden, and the stored amount falls back to the first entry of the amounts
        // array.
        if (amount.getAmount() == 0) {
            fragment.autoReloadSwitch.setChecked(false);
            fragment.autoReloadContainer.setVisibility(View.GONE);

            final int[] amounts = fragment.getResources().getIntArray(R.array.levelup_select_payment_preference_auto_reload_amounts);
            final int defaultAmount = amounts[0];
            fragment.autoReloadAmount = new MonetaryValue(defaultAmount);
        } else {
            fragment.autoReloadSwitch.setChecked(true);
        }
        // The text comes from the stored amount after any fallback, so a zero amount shows the
        // default value rather than zero.
        fragment.amountView.setText(fragment.autoReloadAmount.getFormattedCentStrippedAmountWithCurrencySymbol(fragment.requireContext()));
    }

    /**
     * Set the reload threshold amount. If the amount has a zero value, then use a default.
     *
     * @param fragment instance of SelectPaymentPreferenceAutoReloadFragment
     * @param amount the selected amount
     */
    public static void setReloadThresholdAmount(final SelectPaymentPreferenceAutoReloadFragment fragment, final MonetaryValue amount) {
        fragment.reloadThresholdAmount = amount;
        // As with the reload amount, the text comes from the stored threshold after any fallback,
        // so a zero threshold shows the first threshold entry.
        if (fragment.reloadThresholdAmount.getAmount() == 0) {
            final int[] amounts = fragment.getResources().getIntArray(R.array.levelup_select_payment_preference_auto_reload_threshold_amounts);
            final int defaultAmount = amounts[0];
            fragment.reloadThresholdAmount = new MonetaryValue(defaultAmount);
        }
        fragment.thresholdView.setText(fragment.reloadThresholdAmount.getFormattedCentStrippedAmountWithCurrencySymbol(fragment.requireContext()));
    }

    /**
     * The click handler for the auto-reload amount.
     *
     * @param view the clicked view
     */
    public void onAutoReloadAmountClick(@NonNull final View view) {
        final Bundle args = new Bundle();
        final PreloadSelectionFragment fragment = new PreloadSelectionFragment();
        fragment.setSelectionArguments(args, autoReloadAmount, R.array.levelup_select_payment_preference_auto_reload_amounts, R.string
                .levelup_select_payment_preference_preload_auto_reload_label_format, R.string.levelup_select_payment_preference_preload_auto_reload_positive_button,
                currentBalance,
                PreloadSelectionType.AUTO_RELOAD);
        fragment.show(getParentFragmentManager(), PreloadSelectionFragment.class.getName());
    }

    /**
     * The click handler to perform a preload or add funds transaction.
     *
     * @param view the clicked view
     */
    public void onPreloadAmountClick(@NonNull final View view) {
        final Bundle args = new Bundle();
        final PreloadSelectionFragment fragment = new PreloadSelectionFragment();
        fragment.setSelectionArguments(args, null, R.array.levelup_select_payment_preference_auto_reload_preload_amounts, R.string
                .levelup_select_payment_preference_preload_amount_format, R.string.levelup_select_payment_preference_preload_custom_add_funds_positive_button,
                currentBalance,
                PreloadSelectionType.PRELOAD);
        fragment.show(getParentFragmentManager(), PreloadSelectionFragment.class.getName());
    }

    /**
     * The click handler for the auto-reload threshold amount.
     *
     * @param view the clicked view
     */
    public void onThresholdClick(@NonNull final View view) {
        final Bundle args = new Bundle();
        final PreloadSelectionFragment fragment = new PreloadSelectionFragment();
        fragment.setSelectionArguments(args, reloadThresholdAmount, R.array.levelup_select_payment_preference_auto_reload_threshold_amounts,
                R.string.levelup_select_payment_preference_preload_auto_reload_label_format, R.string
                        .levelup_select_payment_preference_preload_auto_reload_positive_button, currentBalance, PreloadSelectionType.AUTO_RELOAD_THRESHOLD);
        fragment.show(getParentFragmentManager(), PreloadSelectionFragment.class.getName());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The account status loader is attached on every create, so after recreation
        // currentBalance is delivered again.
        if (savedInstanceState != null) {
            autoReloadAmount = savedInstanceState.getParcelable(AMOUNT_STATE_KEY);
            reloadThresholdAmount = savedInstanceState.getParcelable(THRESHOLD_STATE_KEY);
        } else {
            // A fresh start defaults the reload amount to the first preload amount, while a zero
            // value from the server later falls back to the first auto reload amount.
            final int[] amounts = getResources().getIntArray(R.array.levelup_select_payment_preference_auto_reload_preload_amounts);
            final int defaultAmount = amounts[0];
            autoReloadAmount = new MonetaryValue(defaultAmount);

            final int[] threshold_amounts = getResources().getIntArray(R.array.levelup_select_payment_preference_auto_reload_threshold_amounts);
            final int defaultThreshold = threshold_amounts[0];
            reloadThresholdAmount = new MonetaryValue(defaultThreshold);
        }

        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, new AccountStatusLoaderCallbacks(requireContext()) {
            @Override
            public void onAccountStatusLoaded(final int balance) {
                currentBalance = balance;
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_select_payment_preference_preload, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentKeyUtils.requireViewById(view, android.R.id.button3).setOnClickListener(saveClickListener);
        FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_amount_container)
                .setOnClickListener(this::onAutoReloadAmountClick);
        FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_load_funds_amount_container)
                .setOnClickListener(this::onPreloadAmountClick);
        FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_threshold_container)
                .setOnClickListener(this::onThresholdClick);

        amountView = (TextView) FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_amount);
        thresholdView = (TextView) FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_threshold);
        autoReloadSwitch = (SwitchCompat) FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_switch);
        autoReloadContainer = (ViewGroup) FragmentKeyUtils.requireViewById(view, R.id.levelup_select_payment_preference_preload_auto_reload_container);

        // Besides setting the checked state again, the listener shows or hides the options
        // container to match the switch.
        autoReloadSwitch.setOnCheckedChangeListener((button, checked) -> {
            autoReloadSwitch.setChecked(checked);
            autoReloadContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        });

        // Every view creation fetches the payment options summary, and its callback overwrites the
        // amounts restored from saved state.
        LevelUpWorkerFragment.add(getParentFragmentManager(), new ApiRequest(requireContext().getApplicationContext(), HttpMethod.GET, "v15", "payment_options_summary", null, null, new ApiResponseHandler()), new
                AutoReloadRefreshCallback());

        setContentShown(true);
    }

    /**
     * The save button click handler.
     */
    public final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(@NonNull final View view) {
            final boolean createAutoReloadOption = autoReloadSwitch.isChecked();
            // With the switch off, both values are sent as zero, the same zero that
            // setAutoReloadAmount reads as auto reload being off.
            final MonetaryValue reloadThreshold = createAutoReloadOption ? reloadThresholdAmount : new MonetaryValue(0);
            final MonetaryValue reloadAmount = createAutoReloadOption ? autoReloadAmount : new MonetaryValue(0);

            final PaymentPreference preference = new PaymentPreference(false, createAutoReloadOption, reloadThreshold, reloadAmount);

            LevelUpWorkerFragment.add(getParentFragmentManager(), new ApiRequest(requireContext().getApplicationContext(), HttpMethod.PUT, "v15", "apps" +
                    "/payment_preference", null, new PaymentPreferenceJsonFactory().toRequestSerializer(preference), new ApiResponseHandler()), new WorkerCallback());
        }
    };
}
