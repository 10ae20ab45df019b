/*
 * Inflates the connected-apps permissions layout, checks that nine child views exist, and wraps
 * the result in a binding that keeps the RelativeLayout root. The children are two framework-ID
 * buttons, an app description and image, a permissions description and list, a timeout countdown
 * view, a content container and a powered-by logo, the last wrapped in its own
 * LevelupPoweredLogoBinding. Construction succeeds only when every lookup returns non-null, so a
 * layout lacking any of these views fails at inflate time.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.CountdownProgressView;
import com.meldelia.levelup.ui.view.SecureButton;
import com.meldelia.levelup.ui.view.WebImageView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentConnectedAppsPermissionsBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LevelupFragmentConnectedAppsPermissionsBinding(RelativeLayout relativeLayout, SecureButton secureButton, SecureButton secureButton2, TextView textView, WebImageView webImageView, TextView textView2, LinearLayout linearLayout, CountdownProgressView countdownProgressView, LinearLayout linearLayout2, LevelupPoweredLogoBinding levelupPoweredLogoBinding) {
        this.rootView = relativeLayout;
    }

    public static LevelupFragmentConnectedAppsPermissionsBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root; with a null parent and false, addView is never reached.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentConnectedAppsPermissionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false; when z is true the root is added to the parent here, before
        // any child is checked.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_connected_apps_permissions, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The two buttons use framework IDs, and the cast to SecureButton means those IDs must
        // belong to SecureButton views in this layout.
        int i = android.R.id.button1;
        SecureButton secureButton = (SecureButton) inflate.findViewById(android.R.id.button1);
        if (secureButton != null) {
            i = android.R.id.button2;
            SecureButton secureButton2 = (SecureButton) inflate.findViewById(android.R.id.button2);
            if (secureButton2 != null) {
                i = Id.levelup_connected_apps_permissions_app_description;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    i = Id.levelup_connected_apps_permissions_app_image;
                    WebImageView webImageView = (WebImageView) inflate.findViewById(i);
                    if (webImageView != null) {
                        i = Id.levelup_connected_apps_permissions_description;
                        TextView textView2 = (TextView) inflate.findViewById(i);
                        if (textView2 != null) {
                            i = Id.levelup_connected_apps_permissions_list;
                            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
                            if (linearLayout != null) {
                                i = Id.levelup_connected_apps_permissions_timeout;
                                CountdownProgressView countdownProgressView = (CountdownProgressView) inflate.findViewById(i);
                                if (countdownProgressView != null) {
                                    i = Id.levelup_fragment_content;
                                    LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(i);
                                    if (linearLayout2 != null) {
                                        // The lookups nest nine deep in a fixed order; i holds the
                                        // ID being checked, so the exception names the first
                                        // absent view, e.g. the timeout view if everything before
                                        // it was found.
                                        i = Id.levelup_powered_logo;
                                        View findViewById = inflate.findViewById(i);
                                        if (findViewById != null) {
                                            // The logo view is cast to ImageView and wrapped
                                            // directly with the LevelupPoweredLogoBinding
                                            // constructor rather than a bind method.
                                            return new LevelupFragmentConnectedAppsPermissionsBinding((RelativeLayout) inflate, secureButton, secureButton2, textView, webImageView, textView2, linearLayout, countdownProgressView, linearLayout2, new LevelupPoweredLogoBinding((ImageView) findViewById));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the numeric ID left in i is turned into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
