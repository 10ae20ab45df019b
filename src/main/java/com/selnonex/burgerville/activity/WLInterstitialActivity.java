/*
 * Hosts the fragment for an order's interstitial. It reads the interstitial and the order UUID
 * from the launch intent, asks InterstitialFragmentFactory for a matching fragment and adds it to
 * the content container. The system close button finishes the screen.
 */
package com.selnonex.burgerville.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.activity.InterstitialActivity;
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment;

import kotlin.jvm.internal.Intrinsics;

import app.client.sdk.ui.fragment.interstitial.InterstitialFragmentFactory;
import app.client.sdk.ui.activity.BaseActivity;
import shared.tools.android.common.helpers.IntentUtil;

/**
 * Shows the fragment for an {@link Interstitial} of an order.
 */
public final class WLInterstitialActivity extends BaseActivity {

    /**
     * Both keys are built against InterstitialActivity's class, not this one, so callers must put
     * their extras under InterstitialActivity's key names.
     */
    public final String interstitialKey;
    public final String orderUuidKey;

    public WLInterstitialActivity() {
        String interstitialExtra = IntentUtil.extra(InterstitialActivity.class, "interstitial");
        Intrinsics.checkNotNullExpressionValue(interstitialExtra, "Key.extra(InterstitialAc…ass.java, \"interstitial\")");
        this.interstitialKey = interstitialExtra;
        String orderUuidExtra = IntentUtil.extra(InterstitialActivity.class, "orderUuid");
        Intrinsics.checkNotNullExpressionValue(orderUuidExtra, "Key.extra(InterstitialAc…:class.java, \"orderUuid\")");
        this.orderUuidKey = orderUuidExtra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.levelup_activity_interstitial);
        // button1 only closes the screen; the fragment supplies the rest of the UI.
        View view = findViewById(android.R.id.button1);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // it already holds, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            try {
                // lets javac accept the catch below; the checked exception may come from Kotlin code
                if (false) {
                    throw (InstantiationException) null;
                }
                Intent intent = this.getIntent();
                // Both extras are required. If either is missing, the null checks below throw
                // before any fragment is built.
                Interstitial interstitial = (Interstitial) intent.getParcelableExtra(this.interstitialKey);
                String orderUuid = intent.getStringExtra(this.orderUuidKey);
                Intrinsics.checkNotNull(interstitial);
                Intrinsics.checkNotNullExpressionValue(orderUuid, "orderUuid");
                AbstractInterstitialFragment fragment = InterstitialFragmentFactory.createFragment(this, interstitial, orderUuid);
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is tagged with its class name inside levelup_activity_content.
                transaction.add(R.id.levelup_activity_content, fragment, fragment.getClass().getName());
                transaction.commit();
            } catch (InstantiationException exception) {
                String message = exception.getMessage();
                Intrinsics.checkNotNull(message);
                throw new Fragment.InstantiationException(message, exception);
            }
        }
    }
}
