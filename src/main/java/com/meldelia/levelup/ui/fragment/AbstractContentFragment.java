package com.meldelia.levelup.ui.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import com.app.sdk.core.AnimationSettings;
import app.ui.resources.generated.Id;

/**
 * Base fragment which shows and hides a progress view in place of its content in a standard manner.
 */
public abstract class AbstractContentFragment extends Fragment {

    /**
     * Show or hide the progress view on an inflated layout. This assumes that a layout that contains a
     * {@link android.R.id#progress} indeterminate
     * {@link android.widget.ProgressBar} and a {@code levelup_fragment_content} {@code ViewGroup} with the content
     * is being inflated.
     *
     * @param shown Whether or not the content should be shown.
     */
    public void setContentShown(final boolean shown) {
        final View content = FragmentKeyUtils.requireViewById(getView(), Id.levelup_fragment_content);
        final View progress = FragmentKeyUtils.requireViewById(getView(), android.R.id.progress);

        // When the content is hidden and is asked to show, it animates; when it is already visible
        // the change is instant.
        final boolean contentHidden = content.getVisibility() != View.VISIBLE;
        boolean animate = contentHidden;
        final int animIn = android.R.anim.fade_in;
        final int animOut = android.R.anim.fade_out;
        final int contentVisibility;
        final int progressVisibility;
        final int contentAnimation;
        final int progressAnimation;

        if (shown) {
            contentVisibility = View.VISIBLE;
            progressVisibility = View.GONE;
            contentAnimation = animIn;
            progressAnimation = animOut;
        } else {
            contentVisibility = View.GONE;
            progressVisibility = View.VISIBLE;
            contentAnimation = animOut;
            progressAnimation = animIn;
            // When hiding the content, the animation runs only if the progress view was not
            // already visible, so repeated calls do not replay the fade.
            animate = progress.getVisibility() != View.VISIBLE;
        }

        // When animations are disabled in settings, any running animation is cleared and the
        // visibility changes at once.
        if (animate && !AnimationSettings.areAnimationsDisabled(requireContext())) {
            progress.startAnimation(AnimationUtils.loadAnimation(getActivity(), progressAnimation));
            content.startAnimation(AnimationUtils.loadAnimation(getActivity(), contentAnimation));
        } else {
            progress.clearAnimation();
            content.clearAnimation();
        }

        progress.setVisibility(progressVisibility);
        content.setVisibility(contentVisibility);
    }
}
