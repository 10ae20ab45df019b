package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.sdk.core.AnimationSettings;
import app.common.sdk.ui.screen.ScreenSets;
import com.app.sdk.ui.AnimResources;
import com.app.sdk.ui.ColorResources;
import com.app.sdk.ui.DrawableResources;
import app.ui.resources.generated.Id;
import com.app.sdk.ui.IntegerResources;
import app.ui.resources.generated.Layout;
import app.sdk.base.ui.StringResources;
import app.client.sdk.ui.orderahead.presenter.OrderAheadController;
import com.app.sdk.ui.feature.processing.MessageSequence;
import com.app.sdk.ui.feature.processing.NetworkErrorTimer;
import com.app.sdk.ui.feature.processing.ProcessingMessage;
import com.meldelia.levelup.ui.activity.ProcessOrderActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;

/**
 * A {@link Fragment} that showing updates during business's processing time.
 */
public class ProcessingOrderFragment
        extends Fragment
        implements Animation.AnimationListener {

    /**
     * Argument key for the resource id of the string array that holds the messages shown in turn;
     * read with getInt, so a missing key yields 0.
     */
    public static final String MESSAGE_ARRAY_ID_KEY = FragmentKeyUtils.getArgumentKey(ProcessingOrderFragment.class, "messageArrayId"); //$NON-NLS-1$

    /**
     * Argument key for the resource id of the integer array of per-message display times in
     * milliseconds, paired by index with the message array.
     */
    public static final String MESSAGE_DURATION_ARRAY_ID_KEY =
            FragmentKeyUtils.getArgumentKey(ProcessingOrderFragment.class, "messageDurationArrayId"); //$NON-NLS-1$

    /**
     * Argument key for the loop type passed unchanged to MessageSequence; a missing key yields 0.
     */
    public static final String MESSAGE_LOOP_TYPE_KEY =
            FragmentKeyUtils.getArgumentKey(ProcessingOrderFragment.class, "messageLoopType"); //$NON-NLS-1$

    /**
     * Callback to use when the network times out.
     */
    public CountDownTimer mNetworkErrorTimer;

    /**
     * Controller that keeps track of the Order Process loop.
     */
    @Nullable
    public OrderAheadController mOrderAheadController;

    /**
     * What message should we be on currently.
     */
    @Nullable
    public MessageSequence mMessageSequence;

    /**
     * {@link TextView} that displays load messages to the user.
     */
    @Nullable
    public TextView mUpdateTextView;

    /**
     * {@link ImageView} to use with the network error and retry.
     */
    @Nullable
    public ImageView mErrorIcon;

    /**
     * {@link TextView} to use for the network failure message.
     */
    @Nullable
    public TextView mNetworkMessageView;

    /**
     * {@link Button} to show the user on screen.
     */
    @Nullable
    public Button mDismissButton;

    /**
     * {@link ImageView} to use with animating the view.
     */
    @Nullable
    public ImageView mAnimationView;

    /**
     * Whether onStop has run since the view was created, so onStart resumes the timer and messages.
     */
    private boolean mStopped;

    /**
     * Chains the messages: every animation set built by animateView ends here and schedules the
     * next message, so the sequence runs until the index reaches the message count.
     */
    @Override
    public void onAnimationEnd(final Animation pAnimation) {
        // Only proceed while there are messages left.
        if (null == mMessageSequence
                || mMessageSequence.currentIndex >= mMessageSequence.messages.size()) {
            return;
        }
        // next() advances currentIndex, which is what makes the bounds check above terminate the
        // chain.
        final ProcessingMessage nextProcessingMessage = mMessageSequence.next();
        mUpdateTextView.setText(nextProcessingMessage.text);

        // Later messages fade in with no start offset; only the first message waits for the
        // configured enter offset.
        animateView(mUpdateTextView, nextProcessingMessage.durationMillis, AnimResources.levelup_fade_in,
                AnimResources.levelup_fade_out, false);
    }

    @Override
    public void onAnimationRepeat(Animation pAnimation) {
        // Currently not used.
    }

    @Override
    public void onAnimationStart(Animation pAnimation) {
        // Currently not used.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater pInflater,
                             @Nullable final ViewGroup pContainer,
                             @Nullable final Bundle pSavedInstanceState) {
        return pInflater.inflate(Layout.levelup_fragment_order_ahead_processing_order,
                pContainer,
                false);
    }

    /**
     * Restarts the timer and the message chain that onStop halted.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mStopped) {
            mStopped = false;
            mNetworkErrorTimer.start();
            if (!AnimationSettings.areAnimationsDisabled(requireContext())) {
                onAnimationEnd(null);
            }
        }
    }

    /**
     * Cancels the timer before leaving so showNetworkError is not reached on a stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();

        // mNetworkErrorTimer is assigned only in onViewCreated, so onStop assumes a view was
        // created first.
        mNetworkErrorTimer.cancel();
        mStopped = true;
        // Set the update to disappear when we leave.
        animateView(mUpdateTextView, AnimResources.levelup_window_slide_down);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View pView,
                              @Nullable final Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);
        mStopped = false;
        mUpdateTextView = (TextView) FragmentKeyUtils.requireViewById(pView, Id.levelup_processing_order_update_text);
        mNetworkMessageView =
                (TextView) FragmentKeyUtils.requireViewById(pView, Id.levelup_processing_order_network_message);
        mDismissButton = (Button) FragmentKeyUtils.requireViewById(pView, Id.levelup_processing_order_dismiss_button);
        mErrorIcon = (ImageView) FragmentKeyUtils.requireViewById(pView, Id.levelup_processing_order_error_icon);
        mAnimationView = (ImageView) FragmentKeyUtils.requireViewById(pView, Id.levelup_processing_order_animation);

        // Initialize the message array then set the start message.
        final Bundle args = getArguments();

        // All three values come from arguments; getArguments must be non-null here or this line
        // throws.
        final int messageArrayId = args.getInt(MESSAGE_ARRAY_ID_KEY);
        final int messageDurationArrayId = args.getInt(MESSAGE_DURATION_ARRAY_ID_KEY);
        final int messageLoopType = args.getInt(MESSAGE_LOOP_TYPE_KEY);

        final String[] mProcessingMessageArray = getResources().getStringArray(messageArrayId);
        // The duration array is expected to line up with the message array by index, one duration
        // per message.
        final int[] mProcessingMessageDurationArrayMillis = getResources()
                .getIntArray(messageDurationArrayId);

        // Boxes the int array into a list because MessageSequence takes a list of durations.
        final ArrayList<Integer> mProcessingMessageDurationList = new ArrayList<>();
        for (final int duration : mProcessingMessageDurationArrayMillis) {
            mProcessingMessageDurationList.add(duration);
        }

        mMessageSequence = new MessageSequence(mProcessingMessageArray,
                mProcessingMessageDurationList, messageLoopType);

        // Animation
        mAnimationView
                .setBackgroundResource(DrawableResources.levelup_processing_order_animation);
        // The cast holds only while the background drawable resource is an animation-list.
        final AnimationDrawable animation = (AnimationDrawable) mAnimationView
                .getBackground();

        // Set color and start animation
        animation.setColorFilter(ContextCompat.getColor(requireActivity(), ColorResources.levelup_processing_order_animation_color), PorterDuff.Mode.SRC_IN);
        // Starts the frame animation right after tinting so every frame is drawn with the colour
        // filter.
        animation.start();

        // Start the network error timer.
        mNetworkErrorTimer =
                new NetworkErrorTimer(this,
                        getResources().getInteger(
                                IntegerResources.levelup_processing_order_millis_until_network_error),
                        1000L).start();

        // Display the first message to the user.
        if (null != mMessageSequence
                && mMessageSequence.currentIndex < mMessageSequence.messages.size()) {
            // The first message is consumed here even when animations are disabled, in which case
            // it stays on screen and onAnimationEnd never runs to advance the sequence.
            final ProcessingMessage nextProcessingMessage = mMessageSequence.next();
            mUpdateTextView.setText(nextProcessingMessage.text);

            // Skipping the animation also stops the message chain, since the chain is driven only
            // by animation end callbacks.
            if (!AnimationSettings.areAnimationsDisabled(requireContext())) {
                // The first message slides up after the start offset; later ones fade in without
                // it.
                animateView(mUpdateTextView, nextProcessingMessage.durationMillis, AnimResources.levelup_window_slide_up,
                        AnimResources.levelup_fade_out, true);
            }
        }
    }

    /**
     * Animate a view that is currently in use.
     * @param pView The current view being animated.
     * @param pMillisUntilNext The duration that the view will be seen for.
     * @param pUpAnimation The enter animation resource.
     * @param pDownAnimation The exit animation resource.
     * @param pDelayEnter Whether the enter animation starts after the configured offset.
     */
    private void animateView(@NonNull final View pView,
                             final int pMillisUntilNext,
                             @AnimRes final int pUpAnimation,
                             @AnimRes final int pDownAnimation,
                             final boolean pDelayEnter) {

        // Set up the animations
        AnimationSet animationSet = new AnimationSet(false);
        // Both animations run in one set without a shared interpolator; the exit's start offset
        // decides how long the message stays visible.
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(),
                pUpAnimation);
        if (pDelayEnter) {
            enterAnimation.setStartOffset(
                    getResources().getInteger(IntegerResources.levelup_dynamic_loading_text_enter_start_offset));
        }

        final Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), pDownAnimation);
        // Example: a duration of 3000 starts the exit animation 3000 ms after the set begins,
        // measured from the same start as the enter animation.
        exitAnimation.setStartOffset(pMillisUntilNext);

        animationSet.addAnimation(enterAnimation);
        animationSet.addAnimation(exitAnimation);
        // The listener is this fragment, so the end of every set triggers the next message.
        animationSet.setAnimationListener(this);
        // setAnimation only schedules the set; it starts when the view is next drawn.
        pView.setAnimation(animationSet);
    }

    /**
     * Convenience method to animate with a single animation.
     * @param pView The current view being animated.
     * @param pUpAnimation The animation resource.
     */
    public final void animateView(@NonNull final View pView,
                                  @AnimRes final int pUpAnimation) {
        // No listener is attached, so single animations never advance the message sequence.
        pView.setAnimation(AnimationUtils.loadAnimation(getContext(), pUpAnimation));
    }

    /**
     * Update the fragment to show that a network error has occurred.
     */
    public void showNetworkError() {
        // Visibility of the message view is the only guard against repeated calls from the timer.
        final boolean networkErrorIsVisible =
                mNetworkMessageView.getVisibility() == View.VISIBLE;
        if (networkErrorIsVisible) {
            // Already failed the network call, no need to take any action.
            return;
        }

        mNetworkMessageView.setText(StringResources.levelup_order_ahead_processing_order_network_message);
        mNetworkMessageView.setVisibility(View.VISIBLE);
        animateView(mNetworkMessageView, AnimResources.levelup_window_slide_up);

        // The dismiss button only becomes usable after a network error.
        mDismissButton.setOnClickListener(view -> showDismissAlert());
        mDismissButton.setText(StringResources.levelup_order_ahead_processing_order_action_button_check_back_later);
        mDismissButton.setVisibility(View.VISIBLE);
    }

    /**
     * Trigger the alert to dismiss the order if the user decides to cancel.
     */
    public final void showDismissAlert() {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder
                .setTitle(StringResources.levelup_order_ahead_processing_order_alert_title);
        dialogBuilder.setMessage(StringResources.levelup_order_ahead_processing_order_alert_message);
        dialogBuilder.setNegativeButton(
                StringResources.levelup_order_ahead_processing_order_alert_negative_button,
                null);
        dialogBuilder.setPositiveButton(
                StringResources.levelup_order_ahead_processing_order_alert_positive_button,
                this::onOrderDismissConfirmed);
        dialogBuilder.show();
    }

    /**
     * Dismiss the processing loop/screen.
     *
     * @param pDialog The dialog that spawned the callback.
     * @param pWhichButton The button that spawned the callback.
     */
    @SuppressWarnings("unused")
    public void onOrderDismissConfirmed(@NonNull final DialogInterface pDialog,
                                        final int pWhichButton) {
        // Looks the fragment up by class-name tag, so it must have been added under that tag.
        final FragmentManager fragmentManager = getParentFragmentManager();
        final ProcessingOrderFragment processingOrderFragment =
                (ProcessingOrderFragment) fragmentManager
                        .findFragmentByTag(ProcessingOrderFragment.class.getName());

        if (null != processingOrderFragment) {
            // Removes the fragment with slide animations before navigating to the dismissed
            // screen.
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(AnimResources.levelup_window_slide_up, AnimResources.levelup_window_slide_down);
            transaction.remove(processingOrderFragment);

            transaction.commit();

            // Requires mOrderAheadController and its host, a ProcessOrderActivity, to be set
            // before the user confirms.
            FragmentKeyUtils.getNavigator((ProcessOrderActivity) mOrderAheadController.host)
                    .navigateTo(ScreenSets.ORDER_DISMISSED);
        }
    }

    /**
     * Trigger a new action.
     *
     * @param pAction The type of action to take.
     */
    public void onProcessingAction(@NonNull final String pAction,
                                   @SuppressWarnings("unused") final View view) {
        // Requires mOrderAheadController to be set.
        mOrderAheadController.handleAction(pAction);
    }
}
