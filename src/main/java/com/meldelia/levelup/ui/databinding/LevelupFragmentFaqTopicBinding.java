/*
 * Inflates the FAQ topic layout, a CoordinatorLayout containing a loading indicator and a
 * RecyclerView of topics, and returns a binding holding both. bind finds the progress view first
 * and wraps it with LevelupViewLoadingLargeBinding.bind, then finds the list, throwing a
 * NullPointerException with the resource name of whichever is absent first.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentFaqTopicBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The binding built by LevelupViewLoadingLargeBinding.bind from the android.R.id.progress
     * view, not the raw view.
     */
    @NonNull
    public final LevelupViewLoadingLargeBinding loadingView;

    /**
     * Found by Id.topic_list and cast to RecyclerView during bind.
     */
    @NonNull
    public final RecyclerView topicList;

    public LevelupFragmentFaqTopicBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LevelupViewLoadingLargeBinding loadingView,
            @NonNull RecyclerView topicList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.topicList = topicList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentFaqTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving placement of the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentFaqTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, not the parent; addView attaches it
        // afterwards when requested, which needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_fragment_faq_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentFaqTopicBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The progress view is checked before the topic list, so when both are absent the
            // message names "android:id/progress".
            id = android.R.id.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            LevelupViewLoadingLargeBinding loadingView = LevelupViewLoadingLargeBinding.bind(progress);

            id = Id.topic_list;
            RecyclerView topicList = rootView.findViewById(id);
            if (topicList == null) {
                break missingId;
            }

            // Reached once both views are found; the root must be a CoordinatorLayout or this cast
            // throws ClassCastException.
            return new LevelupFragmentFaqTopicBinding((CoordinatorLayout) rootView, loadingView,
                    topicList);
        }
        // getResourceName gives a package:type/entry name, so a missing list produces a message
        // ending in "id/topic_list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
