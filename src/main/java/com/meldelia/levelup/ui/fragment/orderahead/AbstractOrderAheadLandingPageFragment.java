/*
 * Base landing page for ordering ahead, with a location picker, a horizontal strip of suggested
 * orders and a view-menu button. When delivery is enabled it also shows pickup and delivery
 * buttons and a delivery minimum. Callers fill a Bundle with putLandingPageArguments, onCreate
 * reads those values into fields, and onViewCreated builds the views from them. Subclasses supply
 * the click handlers, while refreshOnErrorClick and onSuggestedOrderSelected cast this to
 * OrderAheadActivity.OrderAheadLandingPageFragmentImpl to call into the hosting activity. A
 * non-empty error text replaces the orders strip and the menu button.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.activity.OrderAheadActivity;
import com.meldelia.levelup.ui.adapter.SuggestedOrderAdapter;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment representing default order-ahead landing page.
 */
public abstract class AbstractOrderAheadLandingPageFragment extends Fragment implements SuggestedOrderAdapter.Listener {

    /**
     * Argument keys.
     */
    public static final String ERROR_TEXT_KEY = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadLandingPageFragment.class, "errorText");
    /**
     * Each key is derived by FragmentKeyUtils from this class and a short name, and the same key
     * is used for writing and reading the argument.
     */
    public static final String FULFILLMENT_TYPE_KEY = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadLandingPageFragment.class, "fulfillmentType");
    public static final String DELIVERY_MINIMUM_KEY = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadLandingPageFragment.class, "locationDeliveryMinimum");
    public static final String LOCATION_PICKER_TEXT_KEY = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadLandingPageFragment.class, "locationPickerText");
    public static final String SUGGESTED_ORDERS_KEY = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadLandingPageFragment.class, "suggestedOrders");
    /**
     * Filled in onCreate from the arguments; the nullable fields stay null when the matching value
     * was not supplied.
     */
    @Nullable
    public CharSequence mErrorText;
    public OrderConveyance.FulfillmentType mFulfillmentType;
    public MonetaryValue mDeliveryMinimum;
    @Nullable
    public CharSequence mLocationPickerText;
    @Nullable
    public List<SuggestedOrder> mSuggestedOrders;

    /**
     * Shows the menu or categories again if a pickup location has been chosen.
     */
    public void refreshOnErrorClick() {
        // Does nothing until the activity has a pickup location; the cast throws if this instance
        // is not an OrderAheadActivity.OrderAheadLandingPageFragmentImpl.
        if (((OrderAheadActivity.OrderAheadLandingPageFragmentImpl) this).getOrderAheadActivity().pickupLocation != null) {
            ((OrderAheadActivity.OrderAheadLandingPageFragmentImpl) this).showMenuOrCategories();
        }
    }

    /**
     * Helper to store arguments within a {@link Bundle}.
     *
     * @param args to store arguments within
     * @param fulfillmentType the order's fulfillment type
     * @param locationPickerText the location picker text
     * @param suggestedOrders    the location's suggested orders
     * @param errorText an error message to display instead of the standard view
     * @param deliveryMinimum the minimum a user needs to spend on Delivery orders
     */
    public void putLandingPageArguments(@NonNull final Bundle args,
                                        @NonNull OrderConveyance.FulfillmentType fulfillmentType,
                                        @NonNull CharSequence locationPickerText,
                                        @Nullable List<SuggestedOrder> suggestedOrders,
                                        @Nullable final CharSequence errorText,
                                        @Nullable final MonetaryValue deliveryMinimum) {
        super.setArguments(args);

        // The fulfillment type is stored by enum name so onCreate can restore it with valueOf.
        args.putString(FULFILLMENT_TYPE_KEY, fulfillmentType.name());
        args.putCharSequence(LOCATION_PICKER_TEXT_KEY, locationPickerText);

        // A null list leaves the key absent, so onCreate reads back null; otherwise the orders are
        // copied into an ArrayList, the type putParcelableArrayList takes.
        if (suggestedOrders != null) {
            args.putParcelableArrayList(SUGGESTED_ORDERS_KEY,
                    new ArrayList<>(suggestedOrders));
        }

        // A null error text or delivery minimum is stored as null, which onViewCreated later
        // treats as no error and no minimum.
        args.putCharSequence(ERROR_TEXT_KEY, errorText);
        args.putParcelable(DELIVERY_MINIMUM_KEY, deliveryMinimum);
    }

    /**
     * Called when the delivery button is pressed.
     */
    public abstract void onDeliverySelected();

    /**
     * Switches to the menu or categories first, then asks the activity to confirm recreating the
     * chosen order; both calls need this instance to be an
     * OrderAheadActivity.OrderAheadLandingPageFragmentImpl.
     */
    @Override
    public void onSuggestedOrderSelected(@NonNull final SuggestedOrder suggestedOrder) {
        ((OrderAheadActivity.OrderAheadLandingPageFragmentImpl) this).showMenuOrCategories();
        ((OrderAheadActivity.OrderAheadLandingPageFragmentImpl) this).getOrderAheadActivity().confirmRecreateOrder(suggestedOrder);
    }

    /**
     * Called when the pickup button is pressed.
     */
    public abstract void onPickupSelected();

    /**
     * Called when the location button is pressed.
     */
    public abstract void onLocationPickerClicked();

    /**
     * Called when the view-menu button is pressed.
     */
    public abstract void onViewMenuClicked();

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here, once the activity exists; the suppression covers the deprecated
        // onActivityCreated override.
        requireActivity().setTitle(
                R.string.levelup_title_order_ahead_landing_page);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentKeyUtils.onFragmentCreated(this);

        // Expects arguments written by putLandingPageArguments.
        final Bundle args = getArguments();

        // Defaults to PICKUP when no type was stored; a stored string must match a FulfillmentType
        // constant name, since valueOf throws for any other value.
        mFulfillmentType = OrderConveyance.FulfillmentType.valueOf(args.getString(FULFILLMENT_TYPE_KEY,
                OrderConveyance.FulfillmentType.PICKUP.name()));
        mLocationPickerText = args.getCharSequence(LOCATION_PICKER_TEXT_KEY);
        mSuggestedOrders = args.getParcelableArrayList(SUGGESTED_ORDERS_KEY);
        mErrorText = args.getCharSequence(ERROR_TEXT_KEY);
        mDeliveryMinimum = args.getParcelable(DELIVERY_MINIMUM_KEY);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_order_ahead_landing_page, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The FragmentKeyUtils hook runs after the superclass has written its own state.
        FragmentKeyUtils.onFragmentSaveInstanceState(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recyclerView = FragmentKeyUtils.findView(view,
                R.id.levelup_order_ahead_landing_page_recycler_view);
        final Context context = getActivity();

        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A missing list becomes an empty one, so the adapter always receives a list and the strip
        // simply shows nothing.
        List<SuggestedOrder> orders = mSuggestedOrders == null ? Collections.emptyList() : mSuggestedOrders;
        recyclerView.setAdapter(new SuggestedOrderAdapter(this, orders));

        final TextView locationPicker = FragmentKeyUtils.findView(view,
                R.id.levelup_order_ahead_landing_page_location_picker);

        locationPicker.setText(mLocationPickerText);
        locationPicker.setOnClickListener(v -> onLocationPickerClicked());

        final Button viewMenuButton = FragmentKeyUtils.findView(view,
                R.id.levelup_order_ahead_landing_page_view_menu);

        viewMenuButton.setOnClickListener(v -> onViewMenuClicked());

        // This flag controls both the pickup/delivery selector and the delivery minimum row below.
        boolean deliveryEnabled = getResources().getBoolean(R.bool.levelup_is_order_ahead_delivery_enabled);

        final View fulfillmentTypeSelector = FragmentKeyUtils.findView(view,
                R.id.levelup_order_ahead_landing_page_fulfillment_type_selector);

        if (deliveryEnabled) {
            fulfillmentTypeSelector.setVisibility(View.VISIBLE);

            // One listener serves both buttons and dispatches on the clicked view's id; any other
            // id is ignored.
            final View.OnClickListener onClickListener = v -> {
                int id = v.getId();

                if (R.id.levelup_order_ahead_landing_page_pickup_button == id) {
                    onPickupSelected();
                } else if (R.id.levelup_order_ahead_landing_page_delivery_button == id) {
                    onDeliverySelected();
                }
            };

            final Button pickupButton = FragmentKeyUtils.findView(view,
                    R.id.levelup_order_ahead_landing_page_pickup_button);

            pickupButton.setOnClickListener(onClickListener);
            // The button for the current type is disabled and the other enabled: with PICKUP, only
            // delivery can be pressed, and with DELIVERY the reverse.
            pickupButton.setEnabled(mFulfillmentType != OrderConveyance.FulfillmentType.PICKUP);

            final Button deliveryButton = FragmentKeyUtils.findView(view,
                    R.id.levelup_order_ahead_landing_page_delivery_button);

            deliveryButton.setOnClickListener(onClickListener);
            deliveryButton.setEnabled(mFulfillmentType != OrderConveyance.FulfillmentType.DELIVERY);
        } else {
            fulfillmentTypeSelector.setVisibility(View.GONE);
        }

        // These two views are looked up directly and null-checked below, so the code still runs
        // with a layout that lacks them.
        TextView myOrdersText = view.findViewById(R.id.levelup_my_orders_text);
        TextView mErrorTextView = view.findViewById(R.id.levelup_order_ahead_landing_page_error);
        // The error message replaces the orders strip and the menu button.
        if (!TextUtils.isEmpty(mErrorText)) {
            if (mErrorTextView != null) {
                mErrorTextView.setText(mErrorText);
                mErrorTextView.setVisibility(View.VISIBLE);
            }
            if (myOrdersText != null) {
                myOrdersText.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.GONE);
            viewMenuButton.setVisibility(View.GONE);
        }
        // The row is shown only when delivery is enabled, a minimum was supplied and the message
        // view exists; for example, with delivery enabled but no minimum argument, the row is set
        // to GONE.
        LinearLayout deliveryMinimumTextView = view.findViewById(R.id.levelup_order_ahead_landing_page_delivery_minimum);
        if (deliveryMinimumTextView != null) {
            if (deliveryEnabled) {
                TextView mDeliveryMinimumTextView = view.findViewById(R.id.levelup_order_ahead_landing_page_delivery_minimum_message);
                if (mDeliveryMinimum != null && mDeliveryMinimumTextView != null) {
                    // The minimum is formatted with its currency symbol for the view's context and
                    // inserted into the format string.
                    mDeliveryMinimumTextView.setText(
                            getString(R.string.levelup_order_ahead_landing_page_delivery_minimum_message_format,
                                    mDeliveryMinimum.getFormattedAmountWithCurrencySymbol(view.getContext())));
                    deliveryMinimumTextView.setVisibility(View.VISIBLE);
                } else {
                    deliveryMinimumTextView.setVisibility(View.GONE);
                }
            } else {
                deliveryMinimumTextView.setVisibility(View.GONE);
            }
        }
    }

}
