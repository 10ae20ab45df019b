package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.fragment.WebViewLoadingFragment;

import app.client.sdk.ui.activity.BaseActivity;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Shows a web page ({@link #EXTRA_DESTINATION}) in a {@link WebViewLoadingFragment}, under the
 * title {@link #EXTRA_ACTIVITY_TITLE}. Links under {@link #EXTRA_DESTINATION_PREFIX} stay in the
 * web view; others open in another app.
 */
public final class WebViewActivity extends BaseActivity {

    /** Extra: the URL to show. */
    public static final String EXTRA_DESTINATION =
            FragmentKeyUtils.getExtraKey(WebViewActivity.class, "destination");

    /** Extra: the prefix of the URLs that stay in the web view, or null for none. */
    public static final String EXTRA_DESTINATION_PREFIX =
            FragmentKeyUtils.getExtraKey(WebViewActivity.class, "destinationPrefix");

    /** Extra: the screen's title, or null to keep the activity's label. */
    public static final String EXTRA_ACTIVITY_TITLE =
            FragmentKeyUtils.getExtraKey(WebViewActivity.class, "activityTitle");

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the transaction, since the fragment goes into
        // levelup_activity_content.
        setContentView(Layout.levelup_activity_webview);

        // Without the extra, the title already set stays.
        final String title = getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE);
        if (title != null) {
            setTitle(title);
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            final WebViewLoadingFragment fragment = new WebViewLoadingFragment();
            // The destination and prefix are passed as read. Either is null when the intent lacks
            // it.
            fragment.putWebViewArguments(new Bundle(),
                    getIntent().getStringExtra(EXTRA_DESTINATION),
                    getIntent().getStringExtra(EXTRA_DESTINATION_PREFIX),
                    true);
            // The class-name tag lets the same fragment be found again after recreation.
            getSupportFragmentManager().beginTransaction()
                    .add(Id.levelup_activity_content, fragment, WebViewLoadingFragment.class.getName())
                    .commit();
        }
    }
}
