/*
 * Fragment that shows settings through an injected binder and forwards successful settings results
 * to its view model. The SettingsViewModel is resolved lazily through SettingsViewModelProvider
 * with this fragment as store owner, so it is fetched on first use and shared by onActivityResult
 * and the binding callback. onCreateView has FragmentKeyUtils.inflateBinder build the binder
 * registered under SettingsModuleList.viewBinderKey; the callback then attaches a
 * SettingsBinderListener and feeds view-model state to that binder.
 */
package com.meldelia.levelup.ui.screen.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.settings.di.SettingsModuleList;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.lib.sdk.ui.feature.settings.request.SettingsRequests;
import app.lib.sdk.ui.feature.settings.view.SettingsBinderListener;
import app.lib.sdk.ui.feature.settings.view.SettingsStateObserver;
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsEvent;
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsViewModel;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.StringQualifier;

/**
 * Fragment responsible for managing the Settings screen.
 */
@Injectable(moduleListClass = SettingsModuleList.class)
public final class SettingsFragment extends Fragment {

    /**
     * Mode NONE means the lazy is unsynchronized, so it must only be read from one thread, the
     * main thread for these lifecycle callbacks.
     */
    public final Lazy viewModelDelegate;

    public SettingsFragment() {
        super();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Lookup is deferred because a fragment's ViewModelStore cannot be used until the fragment
        // is attached, which happens after construction.
        SettingsViewModelProvider provider = new SettingsViewModelProvider(this, null, null);
        this.viewModelDelegate = FragmentKeyUtils.lazy(mode, provider);
    }

    @Override
    public void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent data) {
        // Only a RESULT_OK reply to SettingsRequests.SETTINGS is forwarded; other request codes
        // and cancelled or failed results are ignored.
        boolean isRequestForSettingsCode =
                requestCode == SettingsRequests.SETTINGS
                        && resultCode == Activity.RESULT_OK;
        if (isRequestForSettingsCode) {
            // If no view was created yet, this is the lazy's first read and the view model is
            // resolved here.
            SettingsViewModel vm = (SettingsViewModel)viewModelDelegate.getValue();
            SettingsEvent.ActivityResult activityResultEvent = SettingsEvent.ActivityResult.INSTANCE;
            if (vm == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(activityResultEvent, "event");
            vm.events.send(activityResultEvent);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SettingsModuleList.Companion companion =
                SettingsModuleList.Companion;
        // The binder definition is looked up under this key, so it must match a definition in the
        // modules SettingsModuleList provides.
        StringQualifier binderKey = SettingsModuleList.viewBinderKey;
        // Wires the binder to the view model once the view is inflated.
        final class BindView extends Lambda implements Function1 {
            BindView() {
                super(1);
            }

            @Override
            public Object invoke(final Object object) {
                DeveloperMenuBinder it = (DeveloperMenuBinder)object;
                Intrinsics.checkNotNullParameter(it, "binder");
                SettingsBinderListener binderListener = new SettingsBinderListener(
                        SettingsFragment.this);
                it.listener = binderListener;
                SettingsViewModel vm = (SettingsViewModel)viewModelDelegate.getValue();
                // Each state the view model emits reaches the binder through SettingsStateObserver
                // while the fragment's lifecycle keeps the subscription active.
                vm.state.subscribe(SettingsFragment.this, new SettingsStateObserver(it));
                return Unit.INSTANCE;
            }
        }
        // No extra definition parameters are passed; the returned view is whatever inflateBinder
        // produces for the binder.
        return FragmentKeyUtils.inflateBinder(
                SettingsFragment.this,
                binderKey,
                inflater,
                container,
                new Object[0],
                new BindView()
        );
    }
}
