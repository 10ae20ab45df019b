/*
 * Shows one interstitial, built by InterstitialFragmentFactory from the intent's interstitial and
 * order UUID extras, inside the activity's content container. The button1 view closes the screen
 * through finish, which plays a slide-down exit transition.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment;

import app.client.sdk.ui.AnimRes;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.fragment.interstitial.InterstitialFragmentFactory;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class InterstitialActivity extends BaseActivity {
    /**
     * Extra keys scoped to this class through FragmentKeyUtils.getExtraKey; callers must put the
     * interstitial and order UUID under these keys.
     */
    public static final String EXTRA_INTERSTITIAL = FragmentKeyUtils.getExtraKey(InterstitialActivity.class, "interstitial");
    public static final String EXTRA_ORDER_UUID = FragmentKeyUtils.getExtraKey(InterstitialActivity.class, "orderUuid");

    /**
     * Converts a target offset to the parent's scroll position by subtracting the parent's y
     * location, always with x 0. For example, offset 900 with parent y 200 scrolls to 700.
     */
    public static void scrollToOffset(ScrollView parent, int offset, int[] parentLocation) {
        parent.scrollTo(0, offset - parentLocation[1]);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the button's, so the window slides down while the
        // screen underneath holds.
        overridePendingTransition(AnimRes.hold, AnimRes.levelup_window_slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_interstitial);
        findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialActivity.this.finish();
            }
        });
        // Only on a first create; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            try {
                // Never runs; keeps the checked exception caught below reachable.
                if (false) {
                    throw (InstantiationException) null;
                }
                Intent intent = getIntent();
                AbstractInterstitialFragment interstitialFragment = InterstitialFragmentFactory.create(this, (Interstitial) intent.getParcelableExtra(EXTRA_INTERSTITIAL), intent.getStringExtra(EXTRA_ORDER_UUID));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The fragment is tagged with its concrete class name.
                transaction.add(Id.levelup_activity_content, interstitialFragment, interstitialFragment.getClass().getName());
                transaction.commit();
            } catch (InstantiationException exception) {
                // Rethrows as Fragment.InstantiationException, an unchecked exception, keeping the
                // original as the cause.
                throw new Fragment.InstantiationException(exception.getMessage(), exception);
            }
        }
    }
}
