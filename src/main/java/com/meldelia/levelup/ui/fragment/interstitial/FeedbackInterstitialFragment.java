/*
 * Interstitial that collects a star rating and an optional comment and posts them as feedback for
 * the current order. The submit listener builds a Feedback from the views bound in onCreateView
 * and wraps it in a POST request. It hands the request to a LevelUpWorkerFragment together with a
 * parcelable FeedbackSubmitCallback. On success the callback shows a toast and finishes the
 * activity. The worker is added under its class name only when none is present, which limits
 * submits to one at a time.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.app.sdk.ui.fragment.interstitial.CommentFocusChangeListener;
import com.meldelia.levelup.core.model.Feedback;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.factory.json.FeedbackJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Locale;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Interstitial to give feedback.
 */
public final class FeedbackInterstitialFragment extends
        AbstractInterstitialFragment {

    /**
     * Rating bar.
     */
    public RatingBar mRatingBar;

    /**
     * Comments.
     */
    public EditText mCommentsEditText;

    /**
     * Handles clicks on the submit button.
     */
    public final View.OnClickListener mSubmitClickListener = new View.OnClickListener() {
        // The action is cast to FeedbackAction without a check; another action type throws
        // ClassCastException on click.
        @Override
        public void onClick(@NonNull final View view) {

            // Get feedback action
            final Interstitial.FeedbackAction feedbackAction = (Interstitial.FeedbackAction)
                    getInterstitial().getAction();

            // Make a feedback object
            final int rating = (int) mRatingBar.getRating();
            final String comment = mCommentsEditText.getText().toString();
            final String questionText = feedbackAction.getQuestionText();

            // The float rating is truncated, so 3.5 stars is sent as 3. An empty comment is sent
            // as null rather than an empty string.
            final Feedback feedback = new Feedback(TextUtils.isEmpty(comment)
                    ? null
                    : comment, questionText, rating);

            final Context context = requireContext();
            final ApiResponseHandler responseHandler = new ApiResponseHandler();
            final Context applicationContext = context.getApplicationContext();
            final String orderUuid = mOrderUuid;
            Locale us = Locale.US;
            // The order UUID checked in the base class's onCreate forms the path, so a UUID of abc
            // gives orders/abc/feedback.
            String path = String.format(us, "orders/%s/feedback",
                    new Object[] { orderUuid });
            // The request is built on the application context rather than the fragment's, so it
            // does not hold the fragment's context while the worker runs.
            final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.POST, "v15", path, null,
                    new FeedbackJsonFactory().toRequestSerializer(feedback), responseHandler);

            // Create worker fragment
            final LevelUpWorkerFragment workerFragment = LevelUpWorkerFragment.newInstance(
                    request, new FeedbackSubmitCallback());

            // Start worker fragment, but only if it's not already there.
            final FragmentManager fragmentManager = getParentFragmentManager();
            // If a worker with this tag already exists, such as one from a submit still in
            // progress, the new worker and request are discarded, so repeated taps send only one
            // request.
            if (null == fragmentManager.findFragmentByTag(
                    LevelUpWorkerFragment.class.getName())) {
                final FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // The worker is added with no container view, and the callback is passed in with
                // it, which is why FeedbackSubmitCallback is parcelable.
                fragmentTransaction.add(workerFragment, LevelUpWorkerFragment.class
                        .getName());
                fragmentTransaction.commit();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(Layout.levelup_fragment_feedback_interstitial,
                container, false);

        // Get the interstitial being handled
        final Interstitial interstitial = getInterstitial();

        // Bind the action content
        mRatingBar = FragmentKeyUtils.requireViewById(view, Id.levelup_rating_bar);

        mCommentsEditText = FragmentKeyUtils.requireViewById(view, Id.levelup_optional_comments);
        // The listener gets the fragment itself, so the focus handling can reach this fragment.
        mCommentsEditText.setOnFocusChangeListener(new CommentFocusChangeListener(this));

        // An AssertionError raised while binding the question prompt is swallowed, so the prompt
        // keeps its layout text and the rest of the screen still binds.
        try {
            final Interstitial.FeedbackAction feedbackAction = (Interstitial.FeedbackAction)
                    interstitial.getAction();

            ((TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_question_prompt))
                    .setText(feedbackAction.getQuestionText());
        } catch (final AssertionError ignored) {
        }

        // Fetch the title (if available) and set it.
        final Context context = requireContext();
        // Three candidate string ids are passed, one more than the image interstitials use,
        // together with the server's callout text; the result becomes the activity title.
        final int[] textIds = new int[]{
                Strings.levelup_title_feedback_interstitial,
                Strings.levelup_callout_feedback_interstitial,
                Strings.levelup_callout_generic_interstitial};
        final String calloutText = FragmentKeyUtils.resolveCalloutText(context, textIds, interstitial.getCalloutText());
        final FragmentActivity activity = requireActivity();
        activity.setTitle(calloutText);

        // Bind button listener
        FragmentKeyUtils.requireViewById(view, android.R.id.button1).setOnClickListener(mSubmitClickListener);

        return view;
    }

    /**
     * Callback to process a submit request to the server.
     */
    public static final class FeedbackSubmitCallback
            extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * Parcelable creator for the class.
         */
        public static final Parcelable.Creator<FeedbackSubmitCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(FeedbackSubmitCallback.class);

        /**
         * Constructor.
         */
        public FeedbackSubmitCallback() {
            super();
        }

        /**
         * Deserializing constructor for {@link #CREATOR}.
         *
         * @param source the parcel source.
         */
        public FeedbackSubmitCallback(@NonNull final Parcel source) {
            super(source);
        }

        // CHECKSTYLE:OFF
        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                // CHECKSTYLE:ON
                @NonNull final Parcelable responseData, final boolean unused) {
            // The toast uses the application context, so it can stay on screen after the activity
            // is finished on the next line.
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(
                            Strings.levelup_feedback_success_toast),
                    Toast.LENGTH_LONG
            ).show();

            // Finishing the activity on success ends the interstitial flow; a failed submit leaves
            // the screen open.
            activity.finish();
        }
    }
}
