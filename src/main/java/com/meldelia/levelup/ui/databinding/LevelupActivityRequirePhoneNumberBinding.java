/*
 * Inflates the phone number screen's layout and keeps typed references to its root, the number
 * entry and the save button. The screen can then reach these views without looking them up itself.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * ViewBinding for {@code levelup_activity_require_phone_number.xml}: the phone number entry and
 * its save button.
 */
public final class LevelupActivityRequirePhoneNumberBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final EditText levelupRequirePhoneNumberEntry;
    public final Button levelupRequirePhoneNumberSaveButton;

    /**
     * Private, so inflate is the only way to get an instance.
     */
    private LevelupActivityRequirePhoneNumberBinding(final LinearLayout rootView,
            final EditText levelupRequirePhoneNumberEntry,
            final Button levelupRequirePhoneNumberSaveButton) {
        this.rootView = rootView;
        this.levelupRequirePhoneNumberEntry = levelupRequirePhoneNumberEntry;
        this.levelupRequirePhoneNumberSaveButton = levelupRequirePhoneNumberSaveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent, so the root's layout parameters from the XML have nothing to
     * resolve against and are not applied.
     */
    public static LevelupActivityRequirePhoneNumberBinding inflate(final LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
        // is thrown here.
        final LinearLayout root = (LinearLayout) inflater.inflate(
                Layout.levelup_activity_require_phone_number, null, false);
        // The two children are looked up by id under the new root and stored in that order.
        return new LevelupActivityRequirePhoneNumberBinding(root,
                root.findViewById(Id.levelup_require_phone_number_entry),
                root.findViewById(Id.levelup_require_phone_number_save_button));
    }
}
