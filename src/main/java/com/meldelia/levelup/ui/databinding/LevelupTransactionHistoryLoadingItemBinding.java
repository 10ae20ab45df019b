/*
 * Binds the transaction history loading row, whose top view is a FrameLayout with no child
 * lookups, and returns that frame from getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTransactionHistoryLoadingItemBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LevelupTransactionHistoryLoadingItemBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTransactionHistoryLoadingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; addView runs only with attachToParent true. A null root
     * throws NullPointerException with message rootView, and a non-FrameLayout root fails the
     * cast.
     */
    public static LevelupTransactionHistoryLoadingItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_transaction_history_loading_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root != null) {
            return new LevelupTransactionHistoryLoadingItemBinding((FrameLayout) root);
        }
        throw new NullPointerException("rootView");
    }
}
