/*
 * Shows the gift card order entry in the navigation list, with a spinner until a cursor loader
 * yields a value, and opens the gift card order screen when tapped. onViewCreated hides the
 * content and wires the click; onStart then starts the loader, whose callback stores the loaded
 * value in giftCardId and reveals the content.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import shared.client.sdk.ui.loaders.cursor.CursorLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.loader.app.LoaderManager;

/**
 * Fragment to use to display the gift card order option.
 */
@Deprecated
public class NavigationListGiftCardOrderFragment extends AbstractContentFragment {

    /**
     * The contact product loader id.
     */
    public static final int loaderId = LoaderIdProvider.nextId();

    /**
     * The gift card id.
     */
    public long giftCardId;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_navigation_gift_card_order, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The loaded int is widened into the long giftCardId before the content is revealed.
        final CursorLoaderCallbacks cb =
                new CursorLoaderCallbacks(requireContext()) {
                    @Override
                    public void onValueLoaded(final int data) {
                        giftCardId = data;
                        setContentShown(true);
                    }
                };

        // initLoader reuses any loader already under this id, so later onStart calls reconnect to
        // it instead of loading again.
        LoaderManager.getInstance(this).initLoader(loaderId, null, cb);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content stays hidden until onValueLoaded runs; if no value ever arrives, the spinner
        // remains.
        setContentShown(false);

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The target activity is resolved from a string resource key rather than a class
                // reference.
                final Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(),
                        Strings.levelup_activity_gift_card_order);
                startActivity(intent);
            }
        };

        final View createOrderButton = FragmentKeyUtils.requireViewById(
                view, Id.levelup_fragment_content);

        createOrderButton.setOnClickListener(listener);
    }
}
