/*
 * Binds the open hours alert dialog layout, whose top view is itself an OpenHoursDialogView, so
 * the binding holds that custom view and returns it from getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.screen.menulanding.view.OpenHoursDialogView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupViewOpenHoursAlertDialogBinding implements ViewBinding {
    public final OpenHoursDialogView rootView;

    public LevelupViewOpenHoursAlertDialogBinding(OpenHoursDialogView openHoursDialogView, OpenHoursDialogView openHoursDialogView2) {
        this.rootView = openHoursDialogView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewOpenHoursAlertDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when z is true. A null inflation result throws
     * NullPointerException with message rootView, and a root of any other type fails the cast to
     * OpenHoursDialogView.
     */
    public static LevelupViewOpenHoursAlertDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_view_open_hours_alert_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            OpenHoursDialogView openHoursDialogView = (OpenHoursDialogView) inflate;
            return new LevelupViewOpenHoursAlertDialogBinding(openHoursDialogView, openHoursDialogView);
        }
        throw new NullPointerException("rootView");
    }
}
