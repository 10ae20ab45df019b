/*
 * Loads the online ordering page once the ordering URL arrives: it swaps a WebViewLoadingFragment
 * into the content container and hides the progress view, and for a malformed URL it does nothing.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.ui.fragment.WebViewLoadingFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.view.MissingViewException;

import java.net.MalformedURLException;
import java.net.URL;

public class OnlineOrderingActivity extends AbstractOnlineOrderingActivity {

    @Override public void onOrderingUrlLoaded(String orderingUrl) {
        try {
            URL url = new URL(orderingUrl);
            String baseUrl = url.getProtocol() + "://" + url.getAuthority();

            WebViewLoadingFragment loadingFragment = new WebViewLoadingFragment();
            loadingFragment.putWebViewArguments(new Bundle(), orderingUrl, baseUrl, true);
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(Id.levelup_activity_content,
                    loadingFragment, loadingFragment.getClass().getName());
            // The URL can arrive after the activity has saved its state, and committing then with
            // commit() would throw IllegalStateException.
            transaction.commitAllowingStateLoss();

            // The progress view is hidden only after the fragment transaction is queued; if it is
            // missing from the layout, MissingViewException is thrown.
            View progressView = findViewById(android.R.id.progress);
            if (progressView == null) {
                throw new MissingViewException(this, android.R.id.progress);
            }
            progressView.setVisibility(View.GONE);

        } catch (MalformedURLException e) {
            // Ignore an invalid ordering URL.
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_online_ordering);
    }
}
