/*
 * Shows a confirmation screen after a support ticket is submitted. It inflates the confirmation
 * layout, blanks the action bar title and closes itself when the confirm button is tapped. Child
 * views are found through a per-activity map that is created on first use.
 */
package com.selnonex.burgerville.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.selnonex.burgerville.R;

import kotlin.jvm.internal.Intrinsics;

import app.client.sdk.ui.activity.BaseActivity;

import java.util.HashMap;

// Custom Confirmation page for FAQ support page
public final class WLFaqTicketConfirmationActivity extends BaseActivity {
    /**
     * Maps view ids to views. It is created lazily and never cleared, so it lives as long as the
     * activity does.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.levelup_faq_support_bottom_dialog_confirmation);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Intrinsics.checkNotNullExpressionValue(supportActionBar, "it");
            // The bar stays visible; only its title is emptied.
            supportActionBar.setTitle(null);
        }

        final Button confirmButton = (Button) this.findChildView(R.id.levelup_faq_confirmation_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WLFaqTicketConfirmationActivity.this.finish();
            }
        });

    }

    /**
     * A null result from findViewById is stored, but it reads back as a miss, so an id that is
     * absent from the layout is searched again on every call.
     */
    private View findChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            this.viewCache.put(id, view);
            return view;
        } else {
            return cachedView;
        }
    }

}
