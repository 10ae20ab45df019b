/*
 * Ties a MapView to a lifecycle owner. The listener registers as the owner's observer and relays
 * each create, start, resume, pause, stop and destroy event to the matching MapView method.
 * Registration happens in the constructor, so creating the listener is the only step needed.
 */
package com.meldelia.levelup.ui.lifecycle;

import com.google.android.gms.maps.MapView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * A lifecycle event observer for a map view. This observes the owner and forwards all View
 * lifecycle-related methods to the MapView.
 */
public final class MapViewLifecycleListener implements DefaultLifecycleObserver {

    public final MapView mapView;

    public MapViewLifecycleListener(LifecycleOwner owner, MapView mapView) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        this.mapView = mapView;
        // An observer added to a lifecycle that is already past CREATED receives the missed events
        // in order. A listener created late therefore still drives the map through onCreate and
        // onStart.
        owner.getLifecycle().addObserver(this);
    }

    @Override // DefaultLifecycleObserver
    public void onResume(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.mapView.onResume();
    }

    @Override // DefaultLifecycleObserver
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.mapView.onDestroy();
    }

    @Override // DefaultLifecycleObserver
    public void onCreate(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Passes no saved-state bundle, so the map starts without restored state each time it is
        // created.
        this.mapView.onCreate(null);
    }

    @Override // DefaultLifecycleObserver
    public void onPause(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.mapView.onPause();
    }

    @Override // DefaultLifecycleObserver
    public void onStart(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.mapView.onStart();
    }

    @Override // DefaultLifecycleObserver
    public void onStop(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.mapView.onStop();
    }
}
