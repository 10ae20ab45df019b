/*
 * Shows a completed order from an argument carried in the launching intent. The argument sets the
 * screen title by fulfillment type and is handed to a CompletedOrderFragment placed in the
 * layout's fragment container. Callers attach the argument with createIntent, and getArgument
 * throws if it is absent, so launching without it crashes in onCreate. The title is set on every
 * creation, but the fragment is added only when there is no saved state.
 */
package com.meldelia.levelup.ui.screen.completedorder.view;

import android.content.Intent;
import android.os.Bundle;

import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class CompletedOrderActivity extends BaseActivity {
    public static final String EXTRA_COMPLETED_ORDER = FragmentKeyUtils.getExtraKey(CompletedOrderActivity.class, "completedOrder");

    public static final Intent createIntent(Intent intent, CompletedOrderArgument completedOrderArgument) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(completedOrderArgument, "argument");
        // putExtra returns the same intent, so the caller gets back the intent it passed, now
        // carrying the argument.
        Intent putExtra = intent.putExtra(EXTRA_COMPLETED_ORDER, completedOrderArgument);
        Intrinsics.checkNotNullExpressionValue(putExtra, "intent.putExtra(EXTRA_PA\u2026OMPLETED_ORDER, argument)");
        return putExtra;
    }

    public final CompletedOrderArgument getArgument() {
        CompletedOrderArgument completedOrderArgument = (CompletedOrderArgument) getIntent().getParcelableExtra(EXTRA_COMPLETED_ORDER);
        if (completedOrderArgument != null) {
            return completedOrderArgument;
        }
        // Reached when the intent has no parcelable under EXTRA_COMPLETED_ORDER.
        throw sneakyThrow(new IllegalAccessException("Missing completed order argument"));
    }

    public final void setTitleForFulfillmentType(OrderConveyance.FulfillmentType fulfillmentType) {
        // Maps by enum position, not name: ordinal 0 gets the delivery title, 1 gets the pick-up
        // title, and any other ordinal throws. Reordering or adding FulfillmentType constants
        // changes or breaks this mapping.
        int ordinal = fulfillmentType.ordinal();
        if (ordinal == 0) {
            setTitle(Strings.levelup_title_order_ahead_completed_order_title_delivery);
        } else if (ordinal == 1) {
            setTitle(Strings.levelup_title_order_ahead_completed_order_title_pick_up);
        } else {
            throw new IllegalStateException("Invalid fulfillment type");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_completed_order);
        CompletedOrderArgument argument = getArgument();
        // An Order argument takes its fulfillment type from the order's conveyance, and a
        // Fulfillment argument carries it directly. Any other subtype leaves the title unset.
        if (argument instanceof CompletedOrderArgument.Order) {
            setTitleForFulfillmentType(((CompletedOrderArgument.Order) argument).order.getConveyance().getFulfillmentType());
        } else if (argument instanceof CompletedOrderArgument.Fulfillment) {
            setTitleForFulfillmentType(((CompletedOrderArgument.Fulfillment) argument).fulfillmentType);
        }
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding another would duplicate it.
        if (bundle == null) {
            CompletedOrderFragment completedOrderFragment = new CompletedOrderFragment();
            // The argument must be attached before commit, because the fragment reads its view
            // model parameters from it.
            completedOrderFragment.putCompletedOrder(new Bundle(), getArgument());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(supportFragmentManager);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(Id.levelup_activity_fragment, completedOrderFragment);
            transaction.commit();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
