/*
 * Shows the user's current payment method as a header image, card type and last-four text, and a
 * column of label/value rows. onViewCreated binds the views, hides the content and starts a
 * PaymentMethodLoader. Its onLoadFinished stores the result in paymentMethod, clears the views,
 * then adds rows through addPaymentMethodItem, addExpirationItem and addPaymentDetailItems, which
 * all append to itemsContainer via addDetailItem. Each onResume also sends a GET request for
 * "payment_method" through LevelUpWorkerFragment. The view fields exist only between onViewCreated
 * and onDestroyView, so the row helpers and the loader callback depend on a bound view.
 */
package com.meldelia.levelup.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.CreditCardPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.DebitCardPaymentMethod;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceActivity;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceAutoReloadActivity;
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback;

import client.sdk.ui.base.Colors;
import app.client.sdk.ui.Drawables;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.Bools;
import app.ui.resources.generated.Id;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.core.sdk.ui.loader.PaymentMethodLoader;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Displays information about the current payment method.
 */
public final class PaymentMethodDetailFragment extends AbstractContentFragment {

    /**
     * The loader ID for {@link #paymentMethod}.
     */
    public static final int paymentMethodLoaderId = LoaderIdProvider.nextId();

    /**
     * Last value delivered by the loader; null before the first load or when the loader delivers
     * null. Read by onPaymentPreferenceClick and addPaymentDetailItems.
     */
    @Nullable
    public AbstractPaymentMethod paymentMethod;

    /**
     * This and the view fields below are bound in onViewCreated and set back to null in
     * onDestroyView, so they are non-null only while the fragment has a view.
     */
    @Nullable
    public TextView cardLast4Text;

    @Nullable
    public TextView cardTypeText;

    @Nullable
    public ImageView headerImage;

    @Nullable
    public ViewGroup itemsContainer;

    @Nullable
    public TextView noneText;

    @Nullable
    public Button addPaymentTypeButton;

    @Nullable
    public Button preferenceButton;

    /**
     * Inflates one row with itemsContainer as the parent for layout parameters but without
     * attaching, then adds it explicitly so the caller gets the row itself rather than the
     * container. Rows are appended in call order, so the calling order sets the on-screen order.
     */
    @NonNull
    public final View addDetailItem() {
        View view = getLayoutInflater()
            .inflate(Layout.levelup_fragment_payment_method_detail_item, itemsContainer, false);
        itemsContainer.addView(view);
        return view;
    }

    /**
     * Add a card expiration item.
     */
    public final void addExpirationItem(final int month, final int year) {
        // Puts the label in text1 and the formatted date in text2; year % 100 keeps only the last
        // two digits, so a year of 2031 is passed to the format as 31.
        View view = addDetailItem();
        ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                .setText(Strings.levelup_payment_method_label_expiration_date);
        ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2))
                .setText(getString(Strings.levelup_payment_method_expiration_date_format, month,
                        year % 100));
    }

    /**
     * Sets only the label and returns the empty value view, so the caller can supply either a
     * string or a string resource.
     */
    @NonNull
    public final TextView addPaymentMethodItem() {
        View view = addDetailItem();
        ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                .setText(Strings.levelup_payment_method_label_payment_method);
        return (TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2);
    }

    /**
     *
     * @return the resource ID for a color to use for text associated with a card of type {@code
     * issuer}.
     */
    @ColorRes
    public final int getCardTextColorRes(@NonNull final String issuer) {
        // Matching is exact and case-sensitive: only "Discover" gets the dark text color, and
        // every other issuer, including unknown ones, gets the light one. A null issuer would
        // throw NullPointerException from the string switch, hence @NonNull.
        switch (issuer) {
            case "Discover":
                return Colors.levelup_payment_method_header_image_card_text_dark;
            default:
                return Colors.levelup_payment_method_header_image_card_text_light;
        }
    }

    /**
     *
     * @return the resource ID of the card image for {@code issuer}.
     */
    @DrawableRes
    public final int getCardImageRes(@NonNull final String issuer) {
        // Same exact, case-sensitive matching; an unrecognised issuer falls back to the same
        // "none" image used when there is no payment method.
        switch (issuer) {
            case "American Express":
                return Drawables.levelup_payment_method_american_express;
            case "MasterCard":
                return Drawables.levelup_payment_method_mastercard;
            case "Visa":
                return Drawables.levelup_payment_method_visa;
            case "Discover":
                return Drawables.levelup_payment_method_discover;
            default:
                return Drawables.levelup_payment_method_none;
        }
    }

    /**
     * Launch the payment preference selection UI, either the simple auto-reload setting or the full
     * payment preference activity.
     *
     */
    public void onPaymentPreferenceClick(@Nullable final View ignored) {
        // Null when nothing has loaded yet; both branches below forward that null instead of
        // skipping the launch.
        final PaymentPreferenceType paymentPreferenceType =
                (paymentMethod != null ? paymentMethod.getPaymentPreferenceType() : null);
        // A boolean resource picks the screen: true opens the auto-reload screen, false opens the
        // full preference screen.
        if (getResources()
            .getBoolean(
                Bools.levelup_enable_payment_preference_selection_auto_reload)) {
            Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_select_payment_preference_auto_reload);
            // The auto-reload screen gets the type through its own static helper rather than a raw
            // extra.
            SelectPaymentPreferenceAutoReloadActivity.putSelectedType(intent,
                paymentPreferenceType);
            startActivity(intent);
        } else {
            Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_select_payment_preference);
            // The full screen gets the enum constant's name as a string extra, or a null extra
            // when there is no type.
            intent.putExtra(SelectPaymentPreferenceActivity.EXTRA_PAYMENT_PREFERENCE_TYPE,
                paymentPreferenceType != null ? paymentPreferenceType.name() : null);
            startActivity(intent);
        }
    }

    /**
     * Adds preference-specific rows after the general ones. Ordinal 1 adds monthly billing day and
     * monthly transaction limit rows; ordinal 2 adds preload amount and reload threshold rows; any
     * other ordinal adds nothing. Each row is added only when its value is non-null, and nothing
     * happens without a payment method.
     */
    public final void addPaymentDetailItems() {
        if (paymentMethod == null) {
            return;
        }

        // Branches on the enum's declaration position, not its name, so reordering
        // PaymentPreferenceType constants changes which rows appear.
        switch (paymentMethod.getPaymentPreferenceType().ordinal()) {
            case 1:
                // The day and the suffix returned by getOrdinalSuffix for it are passed as two
                // separate format arguments.
                Integer monthlyBillingDay = paymentMethod.getMonthlyBillingDay();
                if (monthlyBillingDay != null) {
                    View view = addDetailItem();
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                            .setText(Strings.levelup_payment_method_label_monthly_billing_date);
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2))
                            .setText(getString(Strings.levelup_payment_method_monthly_billing_date_format,
                                    monthlyBillingDay,
                                    FragmentKeyUtils.getOrdinalSuffix(monthlyBillingDay))
                            );
                }

                // Amounts are formatted by MonetaryValue with the context's locale resources,
                // using its cent-stripped form with a currency symbol.
                MonetaryValue monthlyTransactionLimitAmount =
                        paymentMethod.getMonthlyTransactionLimitAmount();

                if (monthlyTransactionLimitAmount != null) {
                    View view = addDetailItem();
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                            .setText(Strings.levelup_payment_method_label_monthly_transaction_limit);

                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2)).setText(monthlyTransactionLimitAmount
                            .getFormattedCentStrippedAmountWithCurrencySymbol(
                                    requireContext()));
                }
                // Without this break, ordinal 1 would fall through and also add the preload rows.
                break;
            case 2:
                // A missing preload amount skips only its own row; the threshold row below is
                // still checked on its own.
                MonetaryValue preloadValueAmount = paymentMethod.getPreloadValueAmount();

                if (preloadValueAmount != null) {
                    View view = addDetailItem();
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                            .setText(Strings.levelup_payment_method_label_preload_amount);
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2)).setText(preloadValueAmount
                            .getFormattedCentStrippedAmountWithCurrencySymbol(
                                    requireContext()));
                }

                MonetaryValue preloadReloadThresholdAmount =
                        paymentMethod.getPreloadReloadThresholdAmount();

                if (preloadReloadThresholdAmount != null) {
                    View view = addDetailItem();
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text1))
                            .setText(Strings.levelup_payment_method_label_preload_reload_threshold);
                    ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.text2)).setText(
                            preloadReloadThresholdAmount
                                    .getFormattedCentStrippedAmountWithCurrencySymbol(
                                            requireContext()));
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_payment_method_detail, container, false);
    }

    /**
     * Drops every view reference after the hierarchy is destroyed; they are bound again in the
     * next onViewCreated. paymentMethod is kept because it is not a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        cardLast4Text = null;
        cardTypeText = null;
        headerImage = null;
        itemsContainer = null;
        noneText = null;
        addPaymentTypeButton = null;
        preferenceButton = null;
    }

    /**
     * Runs on every resume, so returning to the screen sends a fresh GET for "payment_method".
     * LevelUpWorkerFragment is added to the child fragment manager, with a
     * PaymentMethodRefreshCallback given the request and true.
     */
    @Override
    public void onResume() {
        super.onResume();

        Context context = requireContext();

        ApiResponseHandler handler = new ApiResponseHandler();

        ApiRequest refreshPaymentMethodRequest = new ApiRequest(
                context.getApplicationContext(), HttpMethod.GET, "v15", "payment_method", null, null,
                handler);

        LevelUpWorkerFragment.add(getChildFragmentManager(),
                refreshPaymentMethodRequest, new PaymentMethodRefreshCallback(refreshPaymentMethodRequest, true));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content stays hidden until onLoadFinished has filled every view and calls
        // setContentShown(true).
        setContentShown(false);

        cardLast4Text = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_method_detail_card_last_4_text);
        cardTypeText = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_method_detail_card_type_text);
        headerImage = (ImageView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_method_detail_header_image);
        itemsContainer = (ViewGroup) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_method_detail_items);
        noneText = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_method_detail_none_text);

        // button1 opens the payment type selection screen; button2 below opens the preference
        // screen.
        addPaymentTypeButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button1);
        addPaymentTypeButton.setOnClickListener(v -> {
            Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_select_payment_type);
            startActivity(intent);
            });

        preferenceButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button2);
        preferenceButton.setOnClickListener(this::onPaymentPreferenceClick);

        // Called after every view field is bound, because LoaderManager can deliver an existing
        // loader's last result right away. The static ID lets a recreated view reconnect to the
        // same loader instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(
                paymentMethodLoaderId, null, new PaymentMethodLoaderCallbacks());
    }

    /**
     * Rebuilds the whole screen from each delivered payment method, including null.
     */
    public final class PaymentMethodLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<AbstractPaymentMethod> {

        @Override
        public void onLoadFinished(@NonNull final Loader<AbstractPaymentMethod> arg0,
                @Nullable final AbstractPaymentMethod data) {
            // Clears text, tags, the none text and every row first, so a repeated delivery
            // replaces the rows instead of adding a second set.
            paymentMethod = data;

            cardLast4Text.setText(null);
            cardLast4Text.setTag(null);
            cardTypeText.setText(null);
            cardTypeText.setTag(null);
            noneText.setVisibility(View.GONE);
            itemsContainer.removeAllViews();

            // The instanceof checks are false for null, so a null result falls to the last branch.
            if (paymentMethod instanceof CreditCardPaymentMethod) {
                CreditCardPaymentMethod creditCard = (CreditCardPaymentMethod) paymentMethod;
                CreditCardPaymentMethod.Metadata metadata = creditCard.getMetadata();
                String issuer = metadata.getIssuer();

                @DrawableRes int cardImage = getCardImageRes(issuer);
                headerImage.setImageResource(cardImage);
                // The tag keeps the drawable resource ID on the view, readable later through
                // getTag, since the image view does not report which resource it shows.
                headerImage.setTag(cardImage);

                @ColorRes int textColorRes = getCardTextColorRes(issuer);
                // The color resource is resolved to an actual color through the activity; the tags
                // on both text views keep the resource ID.
                int textColor = ContextCompat.getColor(requireActivity(), textColorRes);

                cardTypeText.setTag(textColorRes);
                cardTypeText.setTextColor(textColor);
                cardTypeText.setText(Strings.levelup_payment_method_credit);

                cardLast4Text.setTag(textColorRes);
                cardLast4Text.setTextColor(textColor);
                cardLast4Text.setText(getString(Strings.levelup_payment_method_last_4_format,
                        metadata.getLast4()));

                // Row order is payment method, expiration, then the preference-specific rows.
                addPaymentMethodItem().setText(creditCard.getDescription());
                addExpirationItem(metadata.getExpirationMonth(), metadata.getExpirationYear());
                addPaymentDetailItems();

            } else if (paymentMethod instanceof DebitCardPaymentMethod) {
                // Same steps as the credit branch; only the card type string differs.
                DebitCardPaymentMethod debitCard = (DebitCardPaymentMethod) paymentMethod;
                DebitCardPaymentMethod.Metadata metadata = debitCard.getMetadata();
                String issuer = metadata.getIssuer();

                @DrawableRes int cardImage = getCardImageRes(issuer);
                headerImage.setImageResource(cardImage);
                headerImage.setTag(cardImage);

                @ColorRes int textColorRes = getCardTextColorRes(issuer);
                int textColor = ContextCompat.getColor(requireActivity(), textColorRes);

                cardTypeText.setTag(textColorRes);
                cardTypeText.setTextColor(textColor);
                cardTypeText.setText(Strings.levelup_payment_method_debit);

                cardLast4Text.setTag(textColorRes);
                cardLast4Text.setTextColor(textColor);
                cardLast4Text.setText(getString(Strings.levelup_payment_method_last_4_format,
                        metadata.getLast4()));

                addPaymentMethodItem().setText(debitCard.getDescription());
                addExpirationItem(metadata.getExpirationMonth(), metadata.getExpirationYear());
                addPaymentDetailItems();
            } else {
                // Reached for a null result and for any AbstractPaymentMethod that is neither
                // credit nor debit.
                final @DrawableRes int logoRes = Drawables.levelup_payment_method_none;
                headerImage.setImageResource(logoRes);
                headerImage.setTag(logoRes);

                noneText.setVisibility(View.VISIBLE);
                addPaymentMethodItem().setText(Strings.levelup_payment_method_none);
                // For a null result this adds nothing; for another subclass it still adds that
                // method's preference rows.
                addPaymentDetailItems();

                final String summary = getString(Strings.levelup_payment_method_summary_none);

                // Inflated and attached the same way as addDetailItem but with the summary layout,
                // whose text goes into android.R.id.summary.
                @SuppressLint("InflateParams")
                View view = getLayoutInflater()
                        .inflate(Layout.levelup_fragment_payment_method_detail_summary_item, itemsContainer, false);
                itemsContainer.addView(view);
                ((TextView) FragmentKeyUtils.requireViewById(view, android.R.id.summary)).setText(summary);
            }

            // The preference button needs both a loaded payment method of any kind and the
            // enabling boolean resource; with no payment method it is always hidden.
            if (paymentMethod != null) {
                preferenceButton.setVisibility(getResources()
                    .getBoolean(Bools.levelup_enable_payment_preference_selection)
                    ? View.VISIBLE : View.GONE);
            } else {
                preferenceButton.setVisibility(View.GONE);
            }

            // Revealed only after every branch has filled its views and rows.
            setContentShown(true);
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<AbstractPaymentMethod> arg0) {
            // no-op
        }

        @NonNull
        @Override
        public Loader<AbstractPaymentMethod> onCreateLoader(final int arg0, @Nullable final Bundle arg1) {
            // Called by initLoader only when no loader with this ID exists yet.
            return new PaymentMethodLoader(requireContext());
        }
    }
}
