/*
 * Inflates a view-binding layout into this frame and, from the styled animation-type attribute,
 * shows one of three loading indicators: a Lottie animation, a small progress bar or a large
 * progress bar. The attribute integer is first mapped to a singleton marker class, and the marker
 * is then dispatched with instanceof. The Lottie path also needs an animation resource and a
 * repeat mode from the same attributes, and runs only when FragmentKeyUtils.isAnimationDisabled
 * reports false for the context. The attribute array is read by both the constructor and
 * setupLottieAnimation, and is recycled only after both are done.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.meldelia.levelup.ui.databinding.LevelupLoadingViewBinding;

import lib.sdk.base.ui.Styleable;
import client.util.common.base.helpers.FragmentKeyUtils;

public final class LoadingView extends FrameLayout {

    /**
     * Holds the inflated child views; the three private getters read the Lottie view and both
     * progress bars from it.
     */
    public LevelupLoadingViewBinding binding;
    /**
     * Set to true only for animation type 1, and checked after the type dispatch to decide whether
     * the Lottie setup runs.
     */
    public boolean lottieEnabled;

    /**
     * Each subclass has one shared INSTANCE; the constructor picks one from the attribute integer
     * and then branches on its class.
     */
    public abstract static class AnimationType {

        public AnimationType() {
        }

        public static final class Lottie extends AnimationType {

            public static final Lottie INSTANCE = new Lottie();

            public Lottie() {
                super();
            }
        }

        public static final class Progress extends AnimationType {

            public static final Progress INSTANCE = new Progress();

            public Progress() {
                super();
            }
        }

        public static final class ProgressLarge extends AnimationType {

            public static final ProgressLarge INSTANCE = new ProgressLarge();

            public ProgressLarge() {
                super();
            }
        }
    }

    /**
     * Value 1 maps to Restart and value 2 maps to Reverse; each is then translated to the matching
     * LottieDrawable repeat constant.
     */
    public abstract static class RepeatMode {

        public RepeatMode() {
        }

        public static final class Restart extends RepeatMode {

            public static final Restart INSTANCE = new Restart();

            public Restart() {
                super();
            }
        }

        public static final class Reverse extends RepeatMode {

            public static final Reverse INSTANCE = new Reverse();

            public Reverse() {
                super();
            }
        }
    }

    public LoadingView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, 0);

        // Passing true attaches the inflated views directly as children of this FrameLayout.
        final LevelupLoadingViewBinding binding =
                LevelupLoadingViewBinding.inflate(LayoutInflater.from(context),
                        this,
                        true);

        this.binding = binding;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LoadingView);

        final AnimationType animationType;

        // When the attribute is absent, the default of 2 selects the small progress bar.
        int animationTypeInt =
                typedArray.getInt(Styleable.LoadingView_loadingAnimationType, 2);

        // Mapping: 1 is Lottie, 2 is Progress, 3 is ProgressLarge; any other value throws while
        // the view is being inflated.
        if (animationTypeInt != 1) {
            if (animationTypeInt != 2) {
                if (animationTypeInt != 3) {
                    throw new IllegalArgumentException("Unknown animation type");
                } else {
                    animationType = LoadingView.AnimationType.ProgressLarge.INSTANCE;
                }
            } else {
                animationType = LoadingView.AnimationType.Progress.INSTANCE;
            }
        } else {
            animationType = LoadingView.AnimationType.Lottie.INSTANCE;
        }

        if (animationType instanceof LoadingView.AnimationType.Lottie) {
            this.lottieEnabled = true;
        } else if (animationType instanceof LoadingView.AnimationType.Progress) {
            // Only the chosen bar is made visible; the other indicators keep the visibility the
            // layout gives them.
            this.getProgress().setVisibility(VISIBLE);
        } else if (animationType instanceof LoadingView.AnimationType.ProgressLarge) {
            this.getProgressLarge().setVisibility(VISIBLE);
        }

        if (this.lottieEnabled) {
            // When animations are disabled, lottieEnabled stays true but the Lottie view is never
            // configured or shown.
            if (!FragmentKeyUtils.isAnimationDisabled(context)) {
                this.setupLottieAnimation(typedArray);
            }
        }

        // This must come after setupLottieAnimation, because that method still reads from this
        // array.
        typedArray.recycle();
    }

    private final LottieAnimationView getLottie() {
        final LottieAnimationView lottieAnimation = binding.lottieAnimation;

        return lottieAnimation;
    }

    private final ProgressBar getProgress() {
        final ProgressBar progressBar = binding.progressBar;

        return progressBar;
    }

    private final ProgressBar getProgressLarge() {
        final ProgressBar progressBarLarge = binding.progressBarLarge;

        return progressBarLarge;
    }

    private final void setupLottieAnimation(final TypedArray typedArray) {
        int lottieResId =
                typedArray.getResourceId(Styleable.LoadingView_lottieAnimation, 0);

        // getResourceId returns the default 0 when no animation is given, so choosing the Lottie
        // type without one fails here.
        if (lottieResId == 0) {
            throw new IllegalArgumentException("No lottie animation file specified.");
        }

        final RepeatMode mode;

        // With no repeat-mode attribute, the default of 1 selects Restart.
        int repeatModeInt =
                typedArray.getInt(Styleable.LoadingView_lottieRepeatMode, 1);

        if (repeatModeInt != 1) {
            if (repeatModeInt != 2) {
                throw new IllegalArgumentException("Unknown repeat mode");
            } else {
                mode = LoadingView.RepeatMode.Reverse.INSTANCE;
            }
        } else {
            mode = LoadingView.RepeatMode.Restart.INSTANCE;
        }

        if (mode instanceof LoadingView.RepeatMode.Restart) {
            this.getLottie().setRepeatMode(LottieDrawable.RESTART);
        } else if (mode instanceof LoadingView.RepeatMode.Reverse) {
            this.getLottie().setRepeatMode(LottieDrawable.REVERSE);
        }

        // The animation loops without end, restarting or playing backwards according to the mode;
        // the view is made visible only after playback starts.
        this.getLottie().setAnimation(lottieResId);
        this.getLottie().setRepeatCount(LottieDrawable.INFINITE);
        this.getLottie().playAnimation();
        this.getLottie().setVisibility(VISIBLE);
    }
}
