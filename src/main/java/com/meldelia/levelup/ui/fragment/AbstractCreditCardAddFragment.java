package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;

import com.braintreegateway.encryption.Braintree;
import client.util.common.base.helpers.FragmentKeyUtils;

import lib.shared.base.config.ConfigReader;
import lib.shared.base.config.EncryptionKeySetting;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import lib.client.sdk.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import com.braintreegateway.encryption.BraintreeEncryptionException;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import lib.shared.base.ui.dialog.picker.ExpirationDateListener;
import app.client.sdk.ui.loader.UserLoader;
import com.app.sdk.ui.validation.EditTextValidator;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for adding a credit card.
 */
public abstract class AbstractCreditCardAddFragment extends AbstractContentFragment
        implements View.OnClickListener, ExpirationDateListener {

    /**
     * Loader ID for this loader.
     */
    public static final int userLoaderId = LoaderIdProvider.nextId();

    /**
     * List of text views needing non-blank validation.
     */
    public static final int[] inputViewIds =
            new int[]{
                    Id.levelup_cc_add_expiration_date,
                    Id.levelup_cc_add_cvv,
                    Id.levelup_cc_add_card_number
            };

    /**
     * Bundle key for expiration month.
     */
    public static final String expirationMonthKey =
            FragmentKeyUtils.getStateKey(AbstractCreditCardAddFragment.class, "expirationMonth");

    /**
     * Bundle key for expiration year.
     */
    public static final String expirationYearKey =
            FragmentKeyUtils.getStateKey(AbstractCreditCardAddFragment.class, "expirationYear");

    /**
     * Loader callbacks for the user; the content is shown once a user has loaded.
     */
    public final class UserLoaderCallbacks implements LoaderManager.LoaderCallbacks<User> {
        @NonNull
        @Override
        public Loader<User> onCreateLoader(final int id, @Nullable final Bundle args) {
            return new UserLoader(requireContext());
        }

        @Override
        public void onLoadFinished(
                @NonNull final Loader<User> loader, @Nullable final User data) {
            if (requireActivity().isFinishing()) {
                return;
            }

            if (data != null) {
                setContentShown(true);
            }
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<User> loader) {
        }
    }

    /**
     * Runnable that shows the expiration picker.
     */
    public final class ExpirationRunnable implements Runnable {

        @Override
        public void run() {
            showExpirationPicker(expirationYear, expirationMonth);
        }
    }

    /**
     * Runnable that submits the card when the zip field has triggered its action.
     */
    public final class SubmitRunnable implements Runnable {

        @Override
        public void run() {
            triggerSubmit(AbstractCreditCardAddFragment.this);
        }
    }

    /**
     * The current expiration month, or -1 if not set.
     */
    public int expirationMonth = -1;

    /**
     * The current expiration year, or -1 if not set.
     */
    public int expirationYear = -1;

    /**
     * Submits the card of the given fragment.
     *
     * @param fragment The fragment.
     */
    public static void triggerSubmit(final AbstractCreditCardAddFragment fragment) {
        fragment.submitCard();
    }

    /**
     * Get the text field that puts up the zip code.
     *
     * @return The zip field.
     */
    public final EditText getZipField() {
        return (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_zip);
    }

    /**
     * Get the text field that displays the expiration date.
     *
     * @return The field.
     */
    public final TextView getExpirationDateView() {
        return (TextView) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_expiration_date);
    }

    /**
     * Get the check box for whether if the card should be one time only.
     *
     * @return The check box.
     */
    public final CheckBox getOneOrderOnlyBox() {
        return (CheckBox) getView().findViewById(
                Id.levelup_cc_add_one_order_only);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity().setTitle(Strings.levelup_title_link_card);

        LoaderManager.getInstance(this)
                .initLoader(userLoaderId, null, new UserLoaderCallbacks());
    }

    @Override
    public void onClick(@NonNull final View v) {
        // Input is ignored while the fragment is not resumed.
        if (!isResumed()) {
            return;
        }

        if (android.R.id.button2 == v.getId()) {
            submitCard();
        } else if (Id.levelup_cc_add_expiration_date == v.getId()) {
            showExpirationPicker(expirationYear, expirationMonth);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first creation refreshes the user; after recreation the saved expiration values
        // are restored instead.
        if (savedInstanceState == null) {
            final Context context = requireContext();
            final ApiResponseHandler handler = new ApiResponseHandler();
            final Context applicationContext = context.getApplicationContext();

            final ApiRequest apiRequest = new ApiRequest(applicationContext, HttpMethod.GET, "v15", "users",
                    null, null, handler);
            final UserRefreshCallback refreshCallback = new UserRefreshCallback(apiRequest, UserRefreshCallback.class.getName());

            LevelUpWorkerFragment.add(
                    getParentFragmentManager(), apiRequest, refreshCallback);
        } else {
            // Values are restored with getInt, which falls back to 0 rather than -1 if a key is
            // missing.
            expirationMonth = savedInstanceState.getInt(expirationMonthKey);
            expirationYear = savedInstanceState.getInt(expirationYearKey);
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_add_credit_card, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(expirationMonthKey, expirationMonth);
        outState.putInt(expirationYearKey, expirationYear);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentShown(false);

        String appName = getString(Strings.app_name);

        // Leading "the " and trailing " app" are stripped regardless of case; for example "The Foo
        // App" becomes "Foo".
        if (appName.toLowerCase().startsWith("the ")) {
            appName = appName.substring(4);
        }

        if (appName.toLowerCase().endsWith(" app")) {
            appName = appName.substring(0, appName.length() - 4);
        }

        final TextView pciText = (TextView) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_pci_text);
        pciText.setText(getString(Strings.levelup_cc_add_pci_text_format, appName));

        final Button button1 = (Button) getView().findViewById(
                android.R.id.button1);

        // The first button is unused here, so it is hidden if present.
        if (button1 != null) {
            button1.setVisibility(View.GONE);
        }

        final Button submitButton = (Button) FragmentKeyUtils.requireViewById(getView(), android.R.id.button2);
        submitButton.setOnClickListener(this);

        final EditText edit = (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_cvv);

        // The CVV field's action opens the expiration picker as the next input step.
        FragmentKeyUtils.setImeDoneAction(edit, new ExpirationRunnable());

        final EditText zipField = getZipField();
        FragmentKeyUtils.setImeDoneAction(zipField, new SubmitRunnable());

        getExpirationDateView().setOnClickListener(this);

        updateExpirationText();
    }

    /**
     * Sets the chosen expiration date and updates its text.
     *
     * @param year The chosen year.
     * @param month The chosen month.
     */
    @Override
    public final void onExpirationDateSet(final int year, final int month) {
        expirationMonth = month;
        expirationYear = year;

        updateExpirationText();
    }

    /**
     * Posts a check that passes on to the zip field once an expiration date is shown.
     */
    @Override
    public final void onExpirationPickerDone() {
        // The check is posted so it runs after the picker finishes, and it is skipped if the
        // fragment is no longer resumed by then.
        new Handler().post(
                () -> {
                    if (!isResumed()) {
                        return;
                    }

                    if (getExpirationDateView().length() > 0) {
                        final EditText zipField = getZipField();
                        FragmentKeyUtils.focusAndShowKeyboard(zipField);
                    }
                });
    }

    /**
     * Factory function to get the worker fragment that should be put on screen.
     *
     * @param request The API request.
     * @return The fragment.
     */
    public abstract LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request);

    /**
     * Shows the expiration picker date.
     *
     * @param expirationYear The expiration year.
     * @param expirationMonth The month.
     */
    public abstract void showExpirationPicker(int expirationYear, int expirationMonth);

    /**
     * Called when the user taps the add button.
     */
    public final void submitCard() {
        final View view = getView();
        if (view == null) {
            return;
        }

        // Every field is validated even after one fails, so each one can show its own error.
        FragmentKeyUtils.hideKeyboard(view);

        boolean passed = true;

        for (final int inputViewId : inputViewIds) {
            final EditText input = (EditText) FragmentKeyUtils.requireViewById(getView(), inputViewId);
            final boolean fieldPassed = EditTextValidator.validate(input);

            if (!fieldPassed) {
                passed = false;
            }
        }

        //Make sure the zip code is all numeric and has the minimum number of characters.
        final boolean zipPassed = EditTextValidator.validateMinLength(5, getZipField())
                && TextUtils.isDigitsOnly(getZipField().getText());

        if (!(passed && zipPassed)) {
            return;
        }

        final EditText ccNumber =
                (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_card_number);

        final EditText cvv = (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_cvv);

        final String cardNumber = ccNumber.getText().toString();
        final String cvvText = cvv.getText().toString();
        final String expirationMonth = Integer.toString(this.expirationMonth);
        final String expirationYear = Integer.toString(this.expirationYear);

        final EditText nicknameText = (EditText) FragmentKeyUtils.requireViewById(getView(), Id.levelup_cc_add_nickname);
        final String nickname = nicknameText.getText().toString();
        final String zip = getZipField().getText().toString();

        final Context context = requireContext();
        final ApiResponseHandler handler = new ApiResponseHandler();
        final Context appContext = context.getApplicationContext();

        final boolean oneOrderOnly;
        final CheckBox checkBox = getOneOrderOnlyBox();

        // A missing or hidden check box means the card is not limited to one order.
        if (checkBox == null || checkBox.getVisibility() != View.VISIBLE) {
            oneOrderOnly = false;
        } else {
            // One-order-only is the opposite of the box's checked state.
            oneOrderOnly = !checkBox.isChecked();
        }

        final EncryptionKeySetting keySetting = new EncryptionKeySetting();
        // The key for encrypting card fields comes from config; the card number, CVV and expiry
        // are sent only in encrypted form.
        final Braintree rsaFactory = new Braintree(ConfigReader.getString(appContext, keySetting));
        final JSONObject request = new JSONObject();
        final JSONObject creditCard = new JSONObject();

        try {
            creditCard.put("encrypted_cvv", rsaFactory.encrypt(cvvText));
            creditCard.put("encrypted_expiration_month", rsaFactory.encrypt(expirationMonth));
            creditCard.put("encrypted_expiration_year", rsaFactory.encrypt(expirationYear));
            creditCard.put("encrypted_number", rsaFactory.encrypt(cardNumber));
            creditCard.putOpt("nickname", nickname);
            creditCard.put("one_order_only", oneOrderOnly);
            creditCard.put("postal_code", zip);

            request.put("credit_card", creditCard);

        } catch (final JSONException ignored) {
            //Not going to happen, as we're adding objects as values.
        } catch (final BraintreeEncryptionException encryptionException) {
            // An encryption failure stops the submit with an unchecked exception rather than
            // sending a partial card.
            throw new RuntimeException(encryptionException);
        }

        final ApiRequest apiRequest = new ApiRequest(appContext, HttpMethod.POST, "v15", "credit_cards",
                null, new JsonRequestBody(request), handler);

        final LevelUpWorkerFragment<?> workerFragment = createWorkerFragment(apiRequest);

        final FragmentManager fragmentManager = getParentFragmentManager();

        // The lookup uses the worker's concrete class name, but the fragment is added under the
        // LevelUpWorkerFragment class name, so the two tags agree only when the worker is exactly
        // that class.
        if (fragmentManager.findFragmentByTag(workerFragment.getClass().getName())
                == null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(workerFragment, LevelUpWorkerFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * Update the text field to be in line with the current expiration month/year, if they had been set already.
     */
    public final void updateExpirationText() {
        // Nothing is shown until both month and year have been chosen, since -1 means not set.
        if (-1 != expirationMonth && -1 != expirationYear) {
            final TextView expirationDateView = getExpirationDateView();
            expirationDateView.setText(
                    getString(
                            Strings.levelup_cc_add_expiration_date_format,
                            expirationMonth,
                            expirationYear));
        }
    }
}
