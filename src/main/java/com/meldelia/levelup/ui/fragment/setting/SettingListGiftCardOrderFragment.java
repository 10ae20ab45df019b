/*
 * Shows a button for ordering gift cards and keeps the content hidden until app constants load.
 * onViewCreated hides the content and wires the button to start the gift card order activity.
 * onStart starts or reuses the loader under loaderId; on success its callbacks reveal the content,
 * and on failure they store the code in errorCode. Nothing here shows the content after a failed
 * load.
 */
package com.meldelia.levelup.ui.fragment.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import base.app.core.ui.loader.callbacks.AppConstantsLoaderCallbacks;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Fragment which allows the user to order gift cards.
 */
@Deprecated
public final class SettingListGiftCardOrderFragment extends AbstractContentFragment {

    /**
     * Loader ID used to load the app constants.
     */
    public static final int loaderId = LoaderIdProvider.nextId();

    /**
     * The last error code reported by the loader.
     */
    public long errorCode;

    /**
     * Shows or hides the content of the given fragment.
     *
     * @param fragment the fragment.
     * @param shown whether the content is shown.
     */
    public static void showContent(@NonNull final SettingListGiftCardOrderFragment fragment,
            final boolean shown) {
        // Delegates to setContentShown, which comes from AbstractContentFragment.
        fragment.setContentShown(shown);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // The gift card order button with id levelup_navigation_gift_card_order must be in this
        // layout, because onViewCreated requires it.
        final View view = inflater.inflate(Layout.levelup_fragment_setting_gift_card_order,
                container, false);

        return view;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public void onStart() {

        // The loader is started after super.onStart, so the content view that onViewCreated hid
        // already exists when callbacks arrive.
        super.onStart();


        // initLoader reuses an existing loader with this id and gives it these new callbacks, so a
        // later onStart does not restart loading; the null Bundle means the loader receives no
        // arguments.
        LoaderManager.getInstance(this).initLoader(loaderId, null,
                new AppConstantsLoaderCallbacks(requireContext()) {
                    // Success path, and the only place where the content is made visible.
                    @Override
                    public void onConstantsLoaded(
                            @NonNull final AppConstants appConstants) {
                        // A qualified this is needed because plain this would be the anonymous
                        // callbacks object.
                        showContent(SettingListGiftCardOrderFragment.this, true);
                    }

                    // Failure path: the content stays hidden, and only the code is kept.
                    public void onLoadError(
                            final int errorCode) {
                        // The int code is widened into the long field and replaces any earlier
                        // value.
                        SettingListGiftCardOrderFragment.this.errorCode = errorCode;
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        // The base class sets up its content container first, so setContentShown below can act on
        // it.
        super.onViewCreated(view, savedInstanceState);

        // The content starts hidden so the order button cannot be used before onConstantsLoaded
        // shows it.
        setContentShown(false);

        // One handler per view creation; it holds a reference to the fragment through the
        // anonymous class.
        final View.OnClickListener launchHandler = new View.OnClickListener() {
            @SuppressLint("SyntheticAccessor")
            @Override
            public void onClick(@NonNull final View presentedView) {
                // The intent is resolved by key through FragmentKeyUtils; requireContext throws if
                // the click arrives after the fragment has detached.
                final Intent intent =
                        FragmentKeyUtils.getActivityIntent(requireContext(),
                                Strings.levelup_activity_gift_card_order);
                startActivity(intent);
            }
        };

        // requireViewById looks the button up in the view just inflated, rather than through
        // getView().
        FragmentKeyUtils.requireViewById(view,
                Id.levelup_navigation_gift_card_order)
                .setOnClickListener(launchHandler);
    }
}
