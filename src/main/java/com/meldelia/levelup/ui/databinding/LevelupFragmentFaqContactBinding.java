/*
 * Inflates the FAQ contact screen, a ConstraintLayout with a title, body text, a ButtonOverlay, an
 * inner content layout, a loading indicator and a toolbar, and keeps typed references to them. The
 * progress and toolbar views are passed to their own binding classes' bind methods once found.
 * bind checks every view in a fixed order and throws a NullPointerException naming the first
 * missing id, so a returned binding has all its @NonNull fields set.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.databinding.SimpleToolbarLayoutBinding;
import com.meldelia.levelup.design.view.ButtonOverlay;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentFaqContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final ButtonOverlay buttonOverlay;

    /**
     * A ConstraintLayout found by Id.content inside the root, a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Holds the result of LevelupViewLoadingLargeBinding.bind applied to the android.R.id.progress
     * view, not that view itself.
     */
    @NonNull
    public final LevelupViewLoadingLargeBinding loadingView;

    @NonNull
    public final TextView title;

    /**
     * Normally called from bind with views already checked for null; a missing toolbar fails
     * earlier in bind.
     */
    public LevelupFragmentFaqContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView body, @NonNull ButtonOverlay buttonOverlay,
            @NonNull ConstraintLayout content, @NonNull LevelupViewLoadingLargeBinding loadingView,
            @NonNull TextView title, @NonNull SimpleToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.body = body;
        this.buttonOverlay = buttonOverlay;
        this.content = content;
        this.loadingView = loadingView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentFaqContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent layout params, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentFaqContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the screen's own root; addView attaches it afterwards
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_fragment_faq_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentFaqContactBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The check order decides the message: a layout missing both body and title reports
            // body, because it is checked first.
            id = Id.body;
            TextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            // ButtonOverlay is the declared type, so this id bound to a different widget class
            // throws ClassCastException here rather than breaking out.
            id = Id.buttonOverlay;
            ButtonOverlay buttonOverlay = rootView.findViewById(id);
            if (buttonOverlay == null) {
                break missingId;
            }

            id = Id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The progress view is looked up by the framework id android.R.id.progress and wrapped
            // only after it is known to be non-null.
            id = android.R.id.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            LevelupViewLoadingLargeBinding loadingView = LevelupViewLoadingLargeBinding.bind(progress);

            id = Id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The toolbar is required like the other views; it is found by Id.toolbar and handed
            // to SimpleToolbarLayoutBinding.bind.
            id = Id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            SimpleToolbarLayoutBinding toolbarBinding = SimpleToolbarLayoutBinding.bind(toolbar);

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new LevelupFragmentFaqContactBinding((ConstraintLayout) rootView, body,
                    buttonOverlay, content, loadingView, title, toolbarBinding);
        }
        // getResourceName turns the failing id into a package:type/entry name, so a missing
        // toolbar gives a message ending in "id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
