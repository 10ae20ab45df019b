/*
 * Shows one order's receipt. The order uuid is read from the arguments in onAttach. The order
 * loader starts either in onCreate or, when the interstitial-required argument is true, in
 * setInterstitial. When the order arrives, bindReceipt fills the header, amount, credit, loyalty,
 * refund, delivery and contribution rows, hides the rows that have nothing to show, starts the
 * merchant loyalty loader and request, shows the content and finally calls the subclass hook
 * bindOrder. The current interstitial and whether it was launched are saved in instance state, and
 * onViewCreated replays them through setInterstitial.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.app.base.config.FeatureConfig;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.client.sdk.core.net.AbstractRequest.ApiException;
import com.app.base.ui.R;
import com.app.base.ui.feature.interstitial.InterstitialFilter;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import com.app.base.ui.loader.OrderLoader;
import com.app.base.ui.loader.loyalty.LoyaltyCallback;
import com.app.base.ui.loader.loyalty.LoyaltyLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.ui.activity.InterstitialActivity;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;
import com.meldelia.levelup.ui.view.LoyaltySectionView;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Displays an order's receipt.
 * <p/>
 * Subclasses bind any further order details in {@link #bindOrder(Order)}.
 */
public abstract class AbstractReceiptFragment extends AbstractContentFragment
    implements LoyaltyCallback {

    /**
     * The {@link Loader} id for fetching order data.
     */
    public static final int REQUEST_ORDER_LOADER = LoaderIdProvider.nextId();

    /**
     * The {@link Loader} id for fetching the merchant's loyalty data.
     */
    public static final int REQUEST_MERCHANT_LOADER = LoaderIdProvider.nextId();

    /**
     * Argument: The order uuid (a {@link String}) that we are getting a receipt for. This *must* be
     * present; if not, {@link #onAttach(Context)} will throw.
     */
    public static final String ARG_ORDER_UUID =
            FragmentKeyUtils.getArgumentKey(AbstractReceiptFragment.class, "mOrderUuid");

    /**
     * Argument: A boolean indicating whether or not loading the receipt waits until the
     * interstitial is set.
     */
    public static final String ARG_INTERSTITIAL_REQUIRED =
            FragmentKeyUtils.getArgumentKey(AbstractReceiptFragment.class, "interstitialRequired");

    /**
     * State: The interstitial, if any, to display above the receipt.
     */
    public static final String STATE_INTERSTITIAL =
            FragmentKeyUtils.getStateKey(AbstractReceiptFragment.class, "mInterstitial");

    /**
     * State: A boolean indicating whether or not the interstitial has already been shown.
     */
    public static final String STATE_INTERSTITIAL_SHOWN =
            FragmentKeyUtils.getStateKey(AbstractReceiptFragment.class, "mInterstitialAlreadyShown");

    /**
     * Loads the header image of the receipt.
     */
    public com.android.volley.toolbox.ImageLoader imageLoader;

    /**
     * Interstitial that should be shown above the receipt, if any.
     */
    public Interstitial interstitial;

    /**
     * Indicates whether or not the interstitial has been shown.
     */
    public boolean interstitialShown;

    /**
     * The order uuid associated with this receipt.
     */
    public String orderUuid;

    /**
     * Configure the views in this {@code Fragment}.
     *
     * @param order The order instance with the details for the receipt view.
     */
    public abstract void bindOrder(@NonNull Order order);

    /**
     * The interstitial-required argument decides which path starts the order loader: here when it
     * is false, otherwise in setInterstitial. Because initLoader reuses an existing loader with
     * the same id, a later call for REQUEST_ORDER_LOADER attaches to the running load instead of
     * starting a second one.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isInterstitialRequired reads the arguments, which onAttach has already checked to be
        // non-null, so this call cannot fail on missing arguments here.
        if (!isInterstitialRequired()) {
            final LoaderManager loaderManager = LoaderManager.getInstance(this);
            loaderManager.initLoader(REQUEST_ORDER_LOADER, null, new OrderLoaderCallbacks());
        }

        // Created on every onCreate. bindReceipt reads this field through the fragment when it
        // sets the header image URL, so it must exist before any order is bound.
        imageLoader = ImageLoaderFactory.create(requireContext());
    }

    /**
     * Binds the order details to the receipt views.
     *
     * @param fragment The fragment showing the receipt.
     * @param order The order to display.
     */
    public static void bindReceipt(@NonNull final AbstractReceiptFragment fragment,
                                    @NonNull final Order order) {

        // Static so it can be called with an explicit fragment, as OrderLoaderCallbacks does. It
        // needs the fragment's view to exist, because every row is looked up from getView(). Rows
        // are filled or hidden in a fixed order. setContentShown(true) and bindOrder run last, so
        // the subclass sees a fully bound, visible receipt.
        final WebImageViewWithOverlay webImageView =
                (WebImageViewWithOverlay) FragmentKeyUtils.requireViewById(fragment.getView(),
                        R.id.levelup_receipt_webimageview);

        /* Bind all of the details to the appropriate views. */
        webImageView.setOverlayTitle(order.getMerchantName());

        // A creation date that cannot be parsed only skips the date line; the merchant title is
        // already set above and the rest of the receipt still binds.
        try {
            final Date openedAtDate =
                    FragmentKeyUtils.parseDatetime(order.getCreatedAt());

            // The pattern comes from a string resource and uses the device's default locale, so
            // the date layout can differ by translation and locale.
            webImageView.setOverlayText2(
                    new SimpleDateFormat(
                            fragment.getString(R.string.levelup_receipt_date_format),
                            Locale.getDefault()).format(openedAtDate));

            // If the Order isn't properly formatted, the date can't be parsed, so don't display
            // it.
        } catch (final ParseException e) {
            // Ignore
        }

        // A missing display balance is treated as zero. Every later check on balanceChangeAmount
        // then sees "nothing charged". For example, a null balance gives MonetaryValue(0L): the
        // total shows a formatted zero, all card-charge rows are hidden and the credit caption
        // uses the "credit paid" format.
        final MonetaryValue balanceChangeAmount;
        if (null != order.getDisplayBalanceAmount()) {
            balanceChangeAmount = order.getDisplayBalanceAmount();
        } else {
            balanceChangeAmount = new MonetaryValue(0L);
        }

        final View view = fragment.getView();


        {   // Add the current transaction amount.
            // When the requested spend amount is null, the transaction amount view keeps whatever
            // text the layout gave it.
            final MonetaryValue transactionAmount = order.getRequestedSpendAmount();
            if (null != transactionAmount) {
                final TextView transactionAmountView =
                        view.findViewById(R.id.levelup_receipt_transaction_amount);

                final String formattedAmountString =
                        transactionAmount.getFormattedAmountWithCurrencySymbol(
                                fragment.requireContext());

                transactionAmountView.setText(formattedAmountString);
            }
        }

        final MonetaryValue tipAmount = order.getTipAmount();

        {   // Add the current tip amount, if any.
            // A tip counts as absent when it is null or its amount is exactly 0. In that case both
            // the row and its divider are hidden, so no empty line is left behind.
            if ((null == tipAmount) || (0 == tipAmount.getAmount())) {
                // If there's no tip, just hide the corresponding views.
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_tip_row)
                        .setVisibility(View.GONE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_tip_divider)
                        .setVisibility(View.GONE);

            } else {
                final TextView tipAmountView = view.findViewById(R.id.levelup_receipt_tip_amount);

                final String formattedAmountString =
                        tipAmount.getFormattedAmountWithCurrencySymbol(
                                fragment.requireContext());

                tipAmountView.setText(formattedAmountString);
            }
        }



        {   // Total spent, colored as a refund if the order was refunded.
            // The formatted balance change is shown as the total. Only a non-null refund timestamp
            // recolors the label and the value; otherwise both keep the layout's colors.
            final TextView totalView = view.findViewById(R.id.levelup_receipt_total);
            final TextView totalSpentView = view.findViewById(R.id.levelup_receipt_total_spent);

            totalSpentView.setText(
                    balanceChangeAmount.getFormattedAmountWithCurrencySymbol(
                            fragment.requireContext()));

            if (null != order.getRefundedAt()) {
                final int totalRefundColor =
                        ContextCompat.getColor(fragment.requireActivity(),
                                R.color.levelup_receipt_total_refund_color);

                totalView.setTextColor(totalRefundColor);
                totalSpentView.setTextColor(totalRefundColor);
            }
        }

        // An order counts as a bundled charge only when its bundle-closed timestamp is non-null.
        // This flag picks between the "charged to card" and "charged later to card" rows below.
        final boolean isBundledCharge;

        {   // Charged to card/charged later to card.
            isBundledCharge = null != order.getBundleClosedAt();
        }

        // There are three cases for the card rows. A zero balance or a loyalty-only order hides
        // all four card rows. A bundled charge shows "charged to card" and hides the "later" pair.
        // Any other order hides the "charged to card" pair and leaves the "charged later" row and
        // divider as the layout has them.
        final boolean isLoyaltyOnlyOrder = order.isLoyaltyOnlyOrder();

        // Hide all of the card charge rows if there isn't an amount charged to the card.
        if ((0 == balanceChangeAmount.getAmount()) || isLoyaltyOnlyOrder) {

            // Hide 'Charged to card', 'Charged to card' divider,
            // 'Charged later to card', and its divider.
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_to_card_row)
                    .setVisibility(View.GONE);
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_to_card_divider)
                    .setVisibility(View.GONE);
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_later_to_card_row)
                    .setVisibility(View.GONE);
            FragmentKeyUtils.requireViewById(view,
                    R.id.levelup_receipt_charged_later_to_card_divider).setVisibility(View.GONE);

        } else if (isBundledCharge) {
            // Show the amount charged to the card and hide 'Charged later to card' and its
            // divider.
            final String amount =
                    balanceChangeAmount.getFormattedAmountWithCurrencySymbol(
                            fragment.requireContext());

            // The charged amount is placed into a format string resource, so the wording around
            // the amount comes from resources and not from code.
            final TextView chargedAmount =
                    (TextView) FragmentKeyUtils.requireViewById(view,
                            R.id.levelup_receipt_charged_to_card);

            chargedAmount.setText(
                    fragment.getString(R.string.levelup_receipt_charged_to_card_format,
                            amount));

            FragmentKeyUtils.requireViewById(view,
                    R.id.levelup_receipt_charged_later_to_card_divider).setVisibility(View.GONE);
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_later_to_card_row)
                    .setVisibility(View.GONE);

        } else {
            // Hide 'Charged to card' and its divider.
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_to_card_divider)
                    .setVisibility(View.GONE);
            FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_charged_to_card_row)
                    .setVisibility(View.GONE);
        }

        {   // Credit applied.
            // Credit counts as absent when it is null or zero. Then both the "credit used" pair
            // and the "credit applied" pair are hidden together.
            final MonetaryValue creditApplied =
                    order.getCreditAppliedAmount();

            if ((null == creditApplied) || (0 == creditApplied.getAmount())) {
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_credit_used_divider)
                        .setVisibility(View.GONE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_credit_used_row)
                        .setVisibility(View.GONE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_credit_applied_row)
                        .setVisibility(View.GONE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_credit_applied_divider)
                        .setVisibility(View.GONE);
            } else {
                final TextView creditAppliedView =
                        view.findViewById(R.id.levelup_receipt_credit_applied);

                final String creditAppliedPrefix =
                        fragment.getString(R.string.levelup_credit_prefix);
                final String formatedCreditApplied =
                        creditApplied.getFormattedAmountWithCurrencySymbol(
                                fragment.requireContext());

                // The applied credit is shown as the resource prefix, a single space and the
                // formatted amount.
                creditAppliedView.setText(creditAppliedPrefix +
                        " " +
                        formatedCreditApplied);

                final TextView creditAppliedCaptionView =
                        (TextView) FragmentKeyUtils.requireViewById(view,
                                R.id.levelup_receipt_credit_used_caption);

                // A zero balance with non-zero credit means credit covered the whole order, so the
                // caption uses the "credit paid" format with the app name. Otherwise it uses the
                // "credit used" format with the formatted credit amount. For example, a balance of
                // 0 with credit 500 gives the "paid" caption; a balance of 200 with the same
                // credit gives the "used" caption.
                if (0 == balanceChangeAmount.getAmount()) {
                    creditAppliedCaptionView.setText(
                            fragment.getString(R.string.levelup_receipt_levelup_credit_paid_format,
                                    fragment.getString(R.string.app_name)));
                } else {
                    creditAppliedCaptionView.setText(
                            fragment.getString(R.string.levelup_receipt_credit_used_format,
                                    formatedCreditApplied));
                }
            }
        }

        {   // 'You earned X' loyalty caption.
            final MonetaryValue loyaltyEarned = null != order.getCreditEarnedAmount() ?
                    order.getCreditEarnedAmount() : null;

            // Earned loyalty counts as absent when it is null or zero, and then both its row and
            // divider are hidden.
            if ((null == loyaltyEarned) || (0 == loyaltyEarned.getAmount())) {
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_loyalty_earned_row)
                        .setVisibility(View.GONE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_loyalty_earned_divider)
                        .setVisibility(View.GONE);
            } else {
                final String amountEarnedString =
                        loyaltyEarned.getFormattedAmountWithCurrencySymbol(
                                fragment.requireContext());

                // When the order has no merchant name, the app name is used in the "you earned"
                // caption instead.
                final String merchantName =
                        null != order.getMerchantName() ? order.getMerchantName() :
                                fragment.getString(R.string.app_name);

                final TextView loyaltyEarnedTextView =
                        (TextView) FragmentKeyUtils.requireViewById(view,
                                R.id.levelup_receipt_loyalty_earned_caption);

                loyaltyEarnedTextView.setText(
                        String.format(
                                fragment.getString(R.string.levelup_receipt_loyalty_earned_format),
                                amountEarnedString,
                                merchantName));

                // The row and divider are made visible explicitly in this branch, so the caption
                // shows no matter what visibility the layout started with.
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_loyalty_earned_row)
                        .setVisibility(View.VISIBLE);
                FragmentKeyUtils.requireViewById(view, R.id.levelup_receipt_loyalty_earned_divider)
                        .setVisibility(View.VISIBLE);
            }
        }

        {   // Refunded
            // The refunded line appears only when the order has a refund timestamp and a non-null
            // total amount. It shows the order's total amount, not the balance change used for the
            // total row.
            final boolean isRefunded = null != order.getRefundedAt();
            final MonetaryValue totalAmount = order.getTotalAmount();

            final TextView refundedTextView =
                    view.findViewById(R.id.levelup_receipt_refunded);

            if (!isRefunded || (null == totalAmount)) {
                refundedTextView.setVisibility(View.GONE);
            } else {
                refundedTextView.setVisibility(View.VISIBLE);

                refundedTextView.setText(
                        fragment.getString(R.string.levelup_receipt_refunded,
                                totalAmount.getFormattedAmountWithCurrencySymbol(
                                        fragment.requireContext())));
            }
        }

        {   // Delivery confirmation code.
            // The confirmation group is only ever made visible here. An order without a delivery
            // confirmation code leaves the group in its layout state.
            if (null != order.getDeliveryConfirmationCode()) {
                final String deliveryConfirmationCode =
                        order.getDeliveryConfirmationCode();

                // The delivery logo switch is read from the FeatureConfig instance in the Koin
                // container each time a receipt is bound.
                final boolean shouldShowDeliveryLogo =
                        org.koin.java.KoinJavaComponent.get(FeatureConfig.class).showDeliveryLogo;

                final View confirmationGroup =
                        view.findViewById(R.id.levelup_receipt_confirmation_group);

                final ImageView deliveryLogoImageView =
                        view.findViewById(R.id.levelup_receipt_grubhub_logo);

                final TextView confirmationCodeTextView =
                        view.findViewById(R.id.levelup_receipt_confirmation_code);

                confirmationGroup.setVisibility(View.VISIBLE);

                deliveryLogoImageView.setVisibility(shouldShowDeliveryLogo ? View.VISIBLE
                        : View.GONE);

                confirmationCodeTextView.setText(deliveryConfirmationCode);
            }
        }

        {   // Contribution Total
            final Context context = fragment.requireContext();
            final MonetaryValue contributionAmount = order.getContributionAmount();

            // A contribution shows only when its amount is strictly positive; a negative or zero
            // value is treated like null. The container and divider visibility is set in both
            // cases, so a rebind always reflects the current order.
            final boolean shouldShowContribution =
                    null != contributionAmount && 0 < contributionAmount.getAmount();

            if (shouldShowContribution && null != contributionAmount) {
                final TextView contributionTextView =
                        view.findViewById(R.id.levelup_receipt_contribution);

                final String contributionAmountString = contributionAmount
                        .getFormattedAmountWithCurrencySymbol(context);

                contributionTextView.setText(contributionAmountString);
            }

            view.findViewById(R.id.levelup_receipt_contribution_container)
                    .setVisibility(shouldShowContribution ? View.VISIBLE : View.GONE);

            view.findViewById(R.id.levelup_receipt_contribution_divider)
                    .setVisibility(shouldShowContribution ? View.VISIBLE : View.GONE);
        }

        {   // Set up the header image, if the order has a location.
            // The address overlay and header image are set only when the order has a location id.
            // Without one, the header keeps only the merchant title and date.
            if (null != order.getLocationWebServiceId()) {
                final WebImageViewWithOverlay wivo =
                        (WebImageViewWithOverlay) view.findViewById(
                                R.id.levelup_receipt_webimageview);

                // The address is built from one format resource with street, locality, region and
                // postal code, in that order.
                final String asAddressed =
                        fragment.getString(R.string.levelup_receipt_address_format,
                                order.getLocationStreetAddress(),
                                order.getLocationLocality(),
                                order.getLocationRegion(),
                                order.getLocationPostalCode());

                wivo.setOverlayText1(asAddressed);

                try {
                    // Display the image in the header.
                    final Context applicationContext =
                            fragment.requireContext().getApplicationContext();
                    final Context requestContext = fragment.requireContext();

                    // The location id fills the %d of the path, so location 42 gives the path
                    // locations/42/image.
                    final String locationImageUrlPath = FragmentKeyUtils.format(
                            "locations/%d/image",
                            order.getLocationWebServiceId().longValue());

                    // The density scale is passed as a string query value. 2.0F is the second
                    // argument to getDensityScale.
                    final String density = String.valueOf(
                            FragmentKeyUtils.getDensityScale(applicationContext, 2.0F));

                    // The requested image size is fixed: width 320 and height 212, sent together
                    // with the density.
                    final HashMap<String, String> queryParams = new HashMap<>();
                    queryParams.put("density", density);
                    queryParams.put("width", "320");
                    queryParams.put("height", "212");

                    final Map<String, String> headers =
                            ApiHeaders.getDefaultHeaders(requestContext);
                    // The base URL is built for API version v15 with the location image path.
                    final String baseUrl =
                            ApiRequest.buildUrl(requestContext, "v15", locationImageUrlPath);

                    Collections.unmodifiableMap(new HashMap<>(headers));
                    final Map<String, String> query =
                            Collections.unmodifiableMap(new HashMap<>(queryParams));

                    fragment.requireContext();

                    // Append the query parameters in sorted key order.
                    final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                    // Iterating a TreeSet appends the parameters in sorted key order: density,
                    // then height, then width. This gives the same URL string every time for the
                    // same location and density, for example
                    // base?density=2.0&height=212&width=320.
                    for (final String key : new TreeSet<>(query.keySet())) {
                        builder.appendQueryParameter(key, query.get(key));
                    }

                    final URL url;
                    // A malformed URL is wrapped in an ApiException that keeps the original as its
                    // cause. The outer catch then leaves the header without an image, and the rest
                    // of the receipt still binds.
                    try {
                        url = new URL(builder.build().toString());
                    } catch (final MalformedURLException e) {
                        final ApiException apiException = new ApiException(
                                "MalformedUrlException when getting request url");
                        apiException.initCause(e);
                        throw apiException;
                    }

                    final String imageUrl = url.toString();

                    // The header image is loaded with the fragment's imageLoader, which onCreate
                    // created.
                    wivo.getWebImageView().setImageUrl(imageUrl, fragment.imageLoader);

                    // If the image URL can't be built, leave the header without an image.
                } catch (final ApiException ignored) {
                }
            }
        }

        {   // Loyalty
            // Loyalty data is fetched only when the order has a merchant id. The loader reports
            // back to the fragment through LoyaltyCallback, and onLoyaltyLoaded fills the loyalty
            // section.
            if (null != order.getMerchantWebServiceId()) {
                final Long merchantId = order.getMerchantWebServiceId();

                final LoaderManager loaderManager = LoaderManager.getInstance(fragment);
                // Because initLoader reuses an existing loader for REQUEST_MERCHANT_LOADER,
                // binding the receipt again does not start a second merchant loader.
                loaderManager.initLoader(REQUEST_MERCHANT_LOADER,
                        fragment.getArguments(),
                        new LoyaltyLoaderCallbacks(fragment, merchantId));

                {
                    final Context context = fragment.requireContext();
                    final FragmentManager fm = fragment.getParentFragmentManager();
                    final ApiResponseHandler handler = new ApiResponseHandler();
                    final Context appContext = context.getApplicationContext();
                    final long merchantIdValue = merchantId;

                    // A separate GET request to merchants/{id}/loyalty for API version v15 is
                    // built on the application context with its own ApiResponseHandler.
                    final ApiRequest request =
                            new ApiRequest(appContext, HttpMethod.GET, "v15",
                                    FragmentKeyUtils.format("merchants/%d/loyalty",
                                            Long.valueOf(merchantIdValue)),
                                    null, null, handler);

                    // The request goes to the parent fragment manager through
                    // LevelUpWorkerFragment, paired with a LoyaltyRefreshCallback built from the
                    // same request object.
                    LevelUpWorkerFragment.addAllowingStateLoss(fm,
                            request,
                            new LoyaltyRefreshCallback(request,
                                    LoyaltyRefreshCallback.class.getName()));
                }
            }
        }

        {   // Finally, show the content view.
            // The content is shown here even if loyalty has not arrived yet. onLoyaltyLoaded shows
            // it again later, which has no further effect.
            fragment.setContentShown(true);
        }

        {   // Bind the receipt.
            // The subclass hook runs last, so it can change or override any row the base binding
            // has set.
            fragment.bindOrder(order);
        }
    }

    /**
     * Launches the interstitial activity for the given {@link Interstitial}.
     *
     * @param interstitial The {@link Interstitial} to display.
     */
    public static void launchInterstitial(
            @NonNull final AbstractReceiptFragment receiptFragment,
            @NonNull final Interstitial interstitial) {

        // It goes through startInterstitialActivity, so launching from the button also sets
        // interstitialShown. The automatic launch in setInterstitial then will not repeat.
        receiptFragment.startInterstitialActivity(interstitial);
    }

    /**
     * @return true if the receipt is loaded once the interstitial is set, false if it is loaded
     * when the fragment is created.
     */
    public boolean isInterstitialRequired() {
        // A missing key reads as false, so the default is to load the order in onCreate.
        return getArguments().getBoolean(ARG_INTERSTITIAL_REQUIRED);
    }

    /**
     * Maybe show or hide the button to launch the interstitial, depending on the given {@code
     * Interstitial} and current state.
     *
     * @param interstitial The {@link Interstitial} to display, if available.
     */
    public void setInterstitial(@Nullable final Interstitial interstitial) {
        // The field is stored first, so onSaveInstanceState saves the newest value, including null
        // after the button has been tapped.
        this.interstitial = interstitial;

        // In interstitial-required mode this is the only place the order loader starts. Repeated
        // calls, such as the replay in onViewCreated, reuse the same loader.
        if (isInterstitialRequired()) {
            final LoaderManager loaderManager = LoaderManager.getInstance(this);
            loaderManager.initLoader(REQUEST_ORDER_LOADER, null, new OrderLoaderCallbacks());
        }

        // This needs the view. onViewCreated calls this method only after super.onViewCreated, so
        // the view exists then.
        final Button interstitialButton = (Button) FragmentKeyUtils.requireViewById(getView(),
                R.id.levelup_receipt_interstitial_button);

        // Maybe display the interstitial button, if we've got one and there's anything to show.
        if (interstitial != null
                && ((InterstitialFilter) null).shouldShow(requireContext(), interstitial)) {

            // If we haven't shown it automatically yet, start the interstitial activity now.
            if (null != this.interstitial && isInterstitialRequired() && !interstitialShown) {
                // The activity opens automatically only in interstitial-required mode and only
                // once. startInterstitialActivity sets interstitialShown, and that flag is saved
                // and restored, so recreating the fragment does not launch it again.
                startInterstitialActivity(interstitial);
            }

            // The button text is resolved from the interstitial's own callout text and two
            // fallback string resources.
            interstitialButton.setText(
                    FragmentKeyUtils.resolveCalloutText(requireContext(),
                            new int[]{
                                    R.string.levelup_callout_generic_interstitial,
                                    R.string.levelup_receipt_interstitial_button_callout, },
                            interstitial.getCalloutText()));

            // A tap launches the interstitial and then calls setInterstitial(null). That clears
            // the field and hides the button, so the same interstitial is neither offered again
            // nor kept in saved state.
            interstitialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    launchInterstitial(AbstractReceiptFragment.this, interstitial);

                    setInterstitial(null);
                }
            });

            interstitialButton.setVisibility(View.VISIBLE);

            // Otherwise, just hide the button.
        } else {
            // A null interstitial, for example after a tap or a restore with nothing saved, hides
            // the button.
            interstitialButton.setVisibility(View.GONE);
        }
    }

    // Ensures the required arguments are set.
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Null arguments and a missing uuid lead to the same IllegalArgumentException. Callers
        // must supply the uuid through the three-argument setArguments before the fragment is
        // attached.
        String orderUuid = null;
        if (null != getArguments()) {
            orderUuid = getArguments().getString(ARG_ORDER_UUID);
        }

        if (null == orderUuid) {
            throw new IllegalArgumentException("setArguments(android.os.Bundle, String, boolean) " +
                    "must be called.");
        }

        // The uuid is cached here for startInterstitialActivity.
        this.orderUuid = orderUuid;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        return inflater.inflate(R.layout.levelup_fragment_receipt, container, false);
    }

    /**
     * This needs the fragment's view, because the loyalty section is looked up from getView(). The
     * loyalty loader is only started from bindReceipt, which already requires the view.
     */
    @Override
    public void onLoyaltyLoaded(@NonNull final Loyalty loyalty) {
        ((LoyaltySectionView) FragmentKeyUtils.requireViewById(getView(),
                R.id.levelup_receipt_loyalty_section)).setLoyaltyData(loyalty);

        // The Loyalty callback also controls whether the content area is shown.
        setContentShown(true);
    }


    /**
     * Only the interstitial and its shown flag are saved. The order itself is fetched again
     * through the loader.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(STATE_INTERSTITIAL, interstitial);
        outState.putBoolean(STATE_INTERSTITIAL_SHOWN, interstitialShown);
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content stays hidden until bindReceipt or onLoyaltyLoaded shows it. If the order
        // never loads, the receipt is never shown.
        setContentShown(false);

        // The shown flag is restored before setInterstitial runs, so the replay does not relaunch
        // an interstitial that was already opened. In required mode the replay also restarts the
        // order loader.
        if (null != savedInstanceState) {
            interstitialShown = savedInstanceState.getBoolean(STATE_INTERSTITIAL_SHOWN);
            setInterstitial((Interstitial) savedInstanceState.getParcelable(STATE_INTERSTITIAL));
        }
    }

    /**
     * Sets the arguments to provide to this fragment.
     *
     * @param args          the base arguments to add to.
     * @param orderUuid     the order uuid.
     * @param pollRequired  whether or not loading the receipt waits until the interstitial is set.
     */
    public void setArguments(@NonNull final Bundle args,
                             @NonNull final String orderUuid,
                             final boolean pollRequired) {
        // The fragment keeps this same Bundle, so the keys put after this call are still read from
        // getArguments later.
        super.setArguments(args);
        args.putString(ARG_ORDER_UUID, orderUuid);
        args.putBoolean(ARG_INTERSTITIAL_REQUIRED, pollRequired);
    }

    /**
     * Begins the interstitial activity.
     *
     * @param interstitial the interstitial to launch.
     */
    public final void startInterstitialActivity(@NonNull final Interstitial interstitial) {
        // The flag is set before the launch. A state save right after this call then records the
        // interstitial as shown.
        interstitialShown = true;

        final Context appContext = requireContext();

        // The target activity is resolved from a string resource. The intent carries the
        // interstitial and this receipt's order uuid as extras.
        final Intent interstitialIntent =
                FragmentKeyUtils.getActivityIntent(appContext, R.string.levelup_activity_interstitial);

        final String orderUuid = this.orderUuid;

        interstitialIntent.putExtra(InterstitialActivity.EXTRA_INTERSTITIAL, interstitial);
        interstitialIntent.putExtra(InterstitialActivity.EXTRA_ORDER_UUID, orderUuid);

        requireActivity().startActivity(interstitialIntent);
    }

    /**
     * Loads the order and binds the receipt once it arrives.
     */
    public final class OrderLoaderCallbacks implements LoaderManager.LoaderCallbacks<Order> {

        /**
         * The loader reads the uuid from the arguments again rather than from the cached field.
         * Both hold the same value once onAttach has run.
         */
        @NonNull
        @Override
        public Loader<Order> onCreateLoader(final int id, @Nullable final Bundle args) {
            final String orderUuid = getArguments().getString(ARG_ORDER_UUID);

            return new OrderLoader(requireContext(), orderUuid);
        }

        @Override
        public void onLoadFinished(@NonNull final Loader<Order> loader,
                                   @Nullable final Order data) {

            // A finishing activity skips binding, because bindReceipt touches views, resources and
            // the fragment manager.
            if (requireActivity().isFinishing()) {
                return;
            }

            // A null order binds nothing. The content then stays hidden, and no loyalty loader
            // starts, because only bindReceipt starts it.
            if (null != data) {
                bindReceipt(AbstractReceiptFragment.this, data);
            }

            // bindReceipt will set the content to be shown.
        }

        /**
         * The views keep the data they were bound with, so nothing is cleared when the loader
         * resets.
         */
        @Override
        public void onLoaderReset(@NonNull final Loader<Order> loader) {
        }
    }
}
