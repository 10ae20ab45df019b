/*
 * Inflates the refer-a-friend layout, whose root must be a ScrollView, and wraps that root in a
 * view binding that has no required children. The one-argument inflate delegates to the
 * three-argument form with no parent and no attaching.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityReferAFriendBinding implements ViewBinding {
    public final ScrollView root;

    public LevelupActivityReferAFriendBinding(ScrollView scrollView) {
        this.root = scrollView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupActivityReferAFriendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupActivityReferAFriendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated against the parent but not attached, so layout params come from it; the addView
        // below does the attaching when z is true.
        View inflate = layoutInflater.inflate(R.layout.levelup_activity_refer_a_friend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // A null root throws a NullPointerException with the message "rootView"; a root of another
        // type fails the cast with a ClassCastException.
        if (inflate != null) {
            return new LevelupActivityReferAFriendBinding((ScrollView) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
