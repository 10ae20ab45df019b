/*
 * Shows a menu web page whose URL comes from the app constants. onCreate adds a worker fragment
 * that refreshes those constants from the white-label app record. onStart starts a loader whose
 * callback hands the loaded constants to loadMenuFragment. That method adds the web view fragment
 * at most once and hides the progress view, and does nothing while the constants carry no menu
 * URL.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.ui.callback.AppConstantsRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.WebViewLoadingFragment;

import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import base.app.core.ui.loader.callbacks.AppConstantsLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.HashMap;

/**
 * Displays the menu URL provided by the backend in a {@link WebViewLoadingFragment}.
 */
public class MenuActivity extends BaseActivity {

    public static final int LOADER_ID = LoaderIdProvider.nextId();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_menu);
        setTitle(Strings.levelup_title_menu);

        final Context applicationContext = getApplicationContext();
        // The request path is white_label_apps followed by the app id, so app 7 gives
        // white_label_apps/7, with the API key sent as the api_key parameter.
        final String apiKey = ApiHeaders.getApiKey(this);
        final int whiteLabelAppId = (int) FragmentKeyUtils.getAppId(this);
        final HashMap<String, String> params = new HashMap<>();
        params.put("api_key", apiKey);
        final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15",
                FragmentKeyUtils.format("%s/%d", "white_label_apps", whiteLabelAppId),
                params, null, new ApiResponseHandler());
        final AppConstantsRefreshCallback callback = new AppConstantsRefreshCallback(request,
                AppConstantsRefreshCallback.class.getName());
        // Called on every creation, restores included, whereas the other activities here check
        // savedInstanceState before adding fragments.
        LevelUpWorkerFragment.add(getSupportFragmentManager(), request, callback);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The callback passes constants straight to loadMenuFragment; a later delivery adds
        // nothing because that method adds the fragment only once.
        LoaderManager.getInstance(this).initLoader(
                LOADER_ID,
                null,
                new AppConstantsLoaderCallbacks(this) {

                    @Override
                    public void onConstantsLoaded(final AppConstants data) {
                        loadMenuFragment(MenuActivity.this, data);
                    }
                });
    }

    /**
     * Dynamically add a {@link WebViewLoadingFragment} containing the menu URL from the
     * {@link AppConstants}
     * object.
     *
     * @param activity the activity to add the fragment to
     * @param appConstants the app constants to pull the URL from.
     */
    public static void loadMenuFragment(
            @NonNull final MenuActivity activity,
            @NonNull final AppConstants appConstants) {
        final String menuUrl = appConstants.getMenuUrl();

        // Without a menu URL, nothing is added and the progress view stays visible.
        if (null == menuUrl) {
            return;
        }

        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        final String key = WebViewLoadingFragment.class.getName();
        // The tag check keeps repeated loader deliveries from stacking web view fragments.
        if (null == supportFragmentManager.findFragmentByTag(key)) {
            final Bundle arguments = new Bundle();

            final WebViewLoadingFragment fragment = new WebViewLoadingFragment();
            fragment.putWebViewArguments(
                    arguments,
                    menuUrl,
                    activity.getString(Strings.levelup_url_menu_internal_prefix),
                    true);

            // commitAllowingStateLoss is used because the loader may deliver after state has been
            // saved, when commit would throw IllegalStateException.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(Id.levelup_activity_content, fragment, key)
                    .commitAllowingStateLoss();
            // Hide the progress indicator
            final View progress = activity.findViewById(android.R.id.progress);
            // findViewById may return null here. The progress view is hidden only when the
            // fragment is first added.
            if (null != progress) {
                progress.setVisibility(View.GONE);
            }
        }
    }
}
