/*
 * Inflates the auto-reload payment preference screen and wraps its LinearLayout root in a view
 * binding. Construction succeeds only after two buttons and a view pager are all found in the
 * inflated tree, checked in a fixed order. The one-argument inflate uses no parent, and the
 * binding keeps only the root, which getRoot returns.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnonex.burgerville.R;

public final class LevelupActivitySelectPaymentPreferenceAutoReloadBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupActivitySelectPaymentPreferenceAutoReloadBinding(LinearLayout linearLayout, Button button, Button button2, ViewPager viewPager) {
        this.root = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupActivitySelectPaymentPreferenceAutoReloadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupActivitySelectPaymentPreferenceAutoReloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params; the view is added to
        // the parent afterwards when z is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.levelup_activity_select_payment_preference_auto_reload, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The two buttons use framework ids rather than app ids, so a missing one is reported with
        // an "android:id/button1" or "android:id/button2" resource name.
        Button button = (Button) inflate.findViewById(android.R.id.button1);
        if (button != null) {
            Button button2 = (Button) inflate.findViewById(android.R.id.button2);
            if (button2 != null) {
                // Reached only once both buttons exist, so a missing pager is reported only after
                // button1 and button2 have passed their checks.
                ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.levelup_select_payment_preference_auto_reload_viewpager);
                if (viewPager != null) {
                    return new LevelupActivitySelectPaymentPreferenceAutoReloadBinding((LinearLayout) inflate, button, button2, viewPager);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_select_payment_preference_auto_reload_viewpager)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(android.R.id.button2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(android.R.id.button1)));
    }
}
