/*
 * Inflates the FAQ feedback screen, a ConstraintLayout holding a header, an InputField2 input, a
 * ButtonOverlay, a loading indicator and a toolbar, and keeps typed references to them. bind takes
 * the root as the container without a lookup, then checks each other view in a fixed order and
 * throws a NullPointerException naming the first missing id. The progress and toolbar views are
 * passed to their own binding classes' bind methods before the constructor runs.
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
import com.meldelia.levelup.design.view.inputfield.InputField2;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentFaqFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by Id.buttonOverlay and cast to ButtonOverlay; the first view bind checks.
     */
    @NonNull
    public final ButtonOverlay buttonOverlay;

    @NonNull
    public final TextView header;

    /**
     * An InputField2 found by Id.inputField; a view of another class under that id throws
     * ClassCastException during bind.
     */
    @NonNull
    public final InputField2 inputField;

    /**
     * Holds the binding LevelupViewLoadingLargeBinding.bind builds from the android.R.id.progress
     * view.
     */
    @NonNull
    public final LevelupViewLoadingLargeBinding loadingView;

    /**
     * Usually reached through bind, which passes in the root as the container alongside views
     * already checked for null.
     */
    public LevelupFragmentFaqFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ButtonOverlay buttonOverlay,
            @NonNull TextView header, @NonNull InputField2 inputField,
            @NonNull LevelupViewLoadingLargeBinding loadingView,
            @NonNull SimpleToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.buttonOverlay = buttonOverlay;
        this.header = header;
        this.inputField = inputField;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentFaqFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentFaqFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; with attachToParent
        // true the parent must be non-null for addView.
        View root = inflater.inflate(Layout.levelup_fragment_faq_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentFaqFeedbackBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The container is the root itself, so it needs no lookup and assigns no id; because
            // this cast runs before any id is set, a root of another type fails with
            // ClassCastException, not the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = Id.buttonOverlay;
            ButtonOverlay buttonOverlay = rootView.findViewById(id);
            if (buttonOverlay == null) {
                break missingId;
            }

            id = Id.header;
            TextView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // The input field is checked after the header, so a layout missing both reports the
            // header's id.
            id = Id.inputField;
            InputField2 inputField = rootView.findViewById(id);
            if (inputField == null) {
                break missingId;
            }

            // android.R.id.progress is a framework id, so a missing indicator is reported as
            // "android:id/progress".
            id = android.R.id.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            LevelupViewLoadingLargeBinding loadingView = LevelupViewLoadingLargeBinding.bind(progress);

            // The toolbar is checked last and is required like the rest, then handed to
            // SimpleToolbarLayoutBinding.bind.
            id = Id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            SimpleToolbarLayoutBinding toolbarBinding = SimpleToolbarLayoutBinding.bind(toolbar);

            // Reached only when every lookup succeeded; the root is cast again, and it is the same
            // object as container.
            return new LevelupFragmentFaqFeedbackBinding((ConstraintLayout) rootView, container,
                    buttonOverlay, header, inputField, loadingView, toolbarBinding);
        }
        // getResourceName turns the stored id into a package:type/entry name, so a missing input
        // field gives a message ending in "id/inputField".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
