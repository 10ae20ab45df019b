/*
 * Inflates the fragment_webview layout and checks for the loading, toolbar and web_view children,
 * in that order, before returning a binding around the ConstraintLayout root. The loading and
 * toolbar views are passed to the bind methods of their own binding classes as soon as each is
 * found. The first missing child stops the chain and becomes a NullPointerException naming its
 * resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldelia.levelup.design.databinding.SimpleToolbarLayoutBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code fragment_webview.xml}
 */
public final class FragmentWebviewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public FragmentWebviewBinding(final ConstraintLayout root,
            final LevelupViewLoadingLargeBinding loading,
            final SimpleToolbarLayoutBinding toolbar, final WebView webView) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWebviewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebviewBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent; the
        // view is added to parent only when attachToParent asks for it.
        final View root = inflater.inflate(Layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each lookup sets id first. For example, if loading and toolbar are found but web_view is
        // not, id is Id.web_view when the block is left, and the message names web_view.
        missingId: {
            id = Id.loading;
            final View loading = root.findViewById(id);
            if (loading == null) {
                break missingId;
            }
            // Nested layouts are bound as soon as their views are found, so bind runs on loading
            // before toolbar is even looked up.
            final LevelupViewLoadingLargeBinding binding_loading = LevelupViewLoadingLargeBinding.bind(loading);
            id = Id.toolbar;
            final View toolbar = root.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            final SimpleToolbarLayoutBinding binding_toolbar = SimpleToolbarLayoutBinding.bind(toolbar);
            id = Id.web_view;
            final WebView webView = root.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentWebviewBinding((ConstraintLayout) root, binding_loading, binding_toolbar, webView);
        }
        // Turns the numeric id into its resource name so the exception text identifies the absent
        // view.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
