/*
 * Binds the FDA calorie notice layout, whose root is itself a TextView, so the root is the only
 * view involved. inflate builds the tree, attaches it only if asked, and passes that one view as
 * both constructor arguments.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fda_calorie_notice} layout.
 */
public final class LevelupFdaCalorieNoticeBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final TextView rootView;


    /**
     * @param rootView The top-level view.
     * @param noticeParam The notice text, which is the top-level view itself.
     */
    public LevelupFdaCalorieNoticeBinding(@NonNull final TextView rootView,
                                          @NonNull final TextView noticeParam) {
        super();
        // noticeParam is not stored; when built by inflate it is the same object as rootView.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFdaCalorieNoticeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFdaCalorieNoticeBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params here; attaching is a separate step.
        final View view =
                inflater.inflate(Layout.levelup_fda_calorie_notice, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        // This check runs after the optional addView, so it guards only the casts and the
        // constructor call below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the root cast to TextView. A layout whose root is another type throws
        // ClassCastException here.
        return new LevelupFdaCalorieNoticeBinding((TextView) view, (TextView) view);
    }

}
