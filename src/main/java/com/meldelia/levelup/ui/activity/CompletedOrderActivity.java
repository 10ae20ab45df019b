package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadCompletedOrderFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * This {@link android.app.Activity} displays a completion screen for order ahead.
 * <p>
 * You can populate it by adding a {@link #COMPLETED_ORDER_EXTRA} object to the arguments bundle or
 * a {@link #COMPLETED_ORDER_URL_EXTRA} to pull that information from a server
 * </p>
 *
 * @deprecated use {@link
 *             com.meldelia.levelup.ui.fragment.orderahead.OrderAheadCompletedOrderFragment}
 *             in your own Activity.
 */
@Deprecated
public class CompletedOrderActivity extends BaseActivity {

    /**
     * Parcelable extra in the starting intent used to populate the screen.
     */
    public static final String COMPLETED_ORDER_EXTRA = FragmentKeyUtils.getExtraKey(CompletedOrderActivity.class,
            "completedOrder");

    /**
     * String extra in the starting intent used to fetch the completed order with an API call.
     */
    public static final String COMPLETED_ORDER_URL_EXTRA = FragmentKeyUtils.getExtraKey(CompletedOrderActivity.class,
            "completedOrderUrl");

    /**
     * The URL for the completed order - either this or {@link #completedOrder} should be non-null.
     */
    @Nullable
    public String completedOrderUrl;

    /**
     * The completed order - either this or {@link #completedOrderUrl} should be non-null.
     */
    @Nullable
    public CompletedOrder completedOrder;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_completed_order);

        final Intent intent = getIntent();
        completedOrderUrl = intent.getStringExtra(COMPLETED_ORDER_URL_EXTRA);
        completedOrder = intent.getParcelableExtra(COMPLETED_ORDER_EXTRA);

        if (savedInstanceState == null) {

            // Only checked on first creation; when both extras are given, the order object is used
            // and the URL is ignored.
            if (completedOrder == null && FragmentKeyUtils.isNullOrEmpty(completedOrderUrl)) {
                throw new IllegalArgumentException(
                    "completedOrder and completedOrderUrl cannot both be null.");
            }

            final OrderAheadCompletedOrderFragment frag = new OrderAheadCompletedOrderFragment();

            if (null != completedOrder) {

                frag.setCompletedOrder(new Bundle(), completedOrder);

            } else {

                frag.setCompletedOrderUrl(new Bundle(), completedOrderUrl);
            }

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(Id.levelup_activity_fragment, frag,
                    OrderAheadCompletedOrderFragment.class.getName());
            transaction.commit();
        }
    }
}
