package com.meldelia.levelup.ui.lifecycle;

import com.google.android.gms.maps.MapView;

import f1.t.c.j;

import z0.q.d;
import z0.q.n;

/**
 * A lifecycle event observer for a map view. This observes the owner and forwards all View
 * lifecycle-related methods to the MapView.
 */
public final class MapViewLifecycleListener implements d {

    /**
     * Every callback forwards to this view. The owner is only null-checked and never stored.
     */
    public final MapView mapView;

    public MapViewLifecycleListener(n owner, MapView mapView) {
        j.e(owner, "owner");
        j.e(mapView, "mapView");
        this.mapView = mapView;
        // Registration happens in the constructor, so creating the listener is enough to start
        // forwarding.
        owner.getLifecycle().a(this);
    }

    @Override // z0.q.d
    public void a(n owner) {
        j.e(owner, "owner");
        this.mapView.e_4.g();
    }

    @Override // z0.q.d
    public void b(n owner) {
        j.e(owner, "owner");
        this.mapView.e_4.c();
    }

    @Override // z0.q.d
    public void c(n owner) {
        j.e(owner, "owner");
        this.mapView.b(null);
    }

    @Override // z0.q.d
    public void d(n owner) {
        j.e(owner, "owner");
        this.mapView.e_4.f();
    }

    @Override // z0.q.d
    public void e(n owner) {
        j.e(owner, "owner");
        this.mapView.e_4.i();
    }

    @Override // z0.q.d
    public void f(n owner) {
        j.e(owner, "owner");
        this.mapView.e_4.j();
    }
}
