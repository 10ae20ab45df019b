/*
 * Shows an order button that opens externalUrl through an ACTION_VIEW intent in whatever app
 * handles it. The URL survives recreation through the instance state: it is restored in onCreate
 * and written in onSaveInstanceState. The content is shown only when a URL is present.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public class ExternalOnlineOrderingFragment extends AbstractContentFragment {

    public static final String STATE_EXTERNAL_URL = FragmentKeyUtils.getStateKey(ExternalOnlineOrderingFragment.class, "mExternalUrl");

    /**
     * In this file it is only set from saved state; it is public, so other code may assign it.
     */
    @Nullable
    public String externalUrl;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            externalUrl = bundle.getString(STATE_EXTERNAL_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(Layout.levelup_fragment_external_online_ordering, viewGroup, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(STATE_EXTERNAL_URL, externalUrl);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentKeyUtils.requireViewById(view, Id.levelup_order_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The URL is parsed when the button is clicked, so the value current at that
                // moment is used.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    // No activity is able or allowed to open the URL.
                }
            }
        });
        // Content stays hidden while there is no URL, at the point the view is created.
        setContentShown(externalUrl != null);
    }
}
