/*
 * Listens to a bottom sheet and reports only its expanded state to SheetEvents; slide movement is
 * ignored. The class has no fields, so any two instances compare equal.
 */
package com.selnonex.burgerville.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.sdk.ui.views.support.SheetEvents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // 3 is the expanded state.
        if (newState == 3) {
            SheetEvents.notifyExpanded();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares runtime classes only, so null, or any object of another class including a
        // subclass, is unequal.
        if (obj == null || !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(obj.getClass()), Reflection.getOrCreateKotlinClass(SheetStateListener.class))) {
            return false;
        }
        return true;
    }
}
