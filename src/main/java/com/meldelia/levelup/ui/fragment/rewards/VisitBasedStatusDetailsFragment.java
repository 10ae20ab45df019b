/*
 * Renders a visit-based status screen with three parts: a headline naming the furthest
 * accomplished goal, a line saying how many visits remain until the next goal, and one row per
 * goal with styled text and an optional server image. onRawVisitBasedStatus sorts the goals by
 * required visits, finds the last accomplished goal and the one after it, then fills whichever
 * target views the inflated layout contains. Step names, subtitles and descriptions go through
 * styleText, which picks a color from a resource array by step number and adds a text appearance
 * unless an explicit color is given. createStepView builds each row and relies on imageLoader,
 * which onCreate sets before any view exists.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.RawVisitBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.RawVisitBasedStatusV1.VisitBasedGoal;
import com.meldelia.levelup.ui.view.WebImageView;

import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import app.sdk.api.request.exception.ApiException;
import app.levelup.sdk.core.net.request.image.ImageSize;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpArrayRes;
import app.levelup.sdk.ui.LevelUpColorRes;
import app.levelup.sdk.ui.LevelUpDrawableRes;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.LevelUpStyleRes;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import com.android.volley.toolbox.ImageLoader;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import androidx.core.content.ContextCompat;

/**
 * Displays details about a {@link RawVisitBasedStatusV1}, as well as a list of {@link
 * VisitBasedGoal}s.
 */
public class VisitBasedStatusDetailsFragment extends CampaignProgressFragment {

    /**
     * The image loader.
     */
    public ImageLoader imageLoader;

    /**
     * Works on three target views independently: each is looked up in the fragment's view and
     * filled only if the layout contains it, so a layout without one of them still gets the
     * others.
     */
    @Override
    public void onRawVisitBasedStatus(final RawVisitBasedStatusV1 visitBasedStatus,
            final long archivePosition) {
        final View content = getView();

        // The baseline goal may be null; when it is present, it serves as the current goal while
        // nothing is accomplished, and it is drawn as an extra first row at position -1.
        final VisitBasedGoal baselineGoal =
                visitBasedStatus.getBaselineGoal();
        final List<VisitBasedGoal> visitBasedGoals = visitBasedStatus.getVisitBasedGoals();

        // Sorts the goal list in place by ascending required visits, so list positions match step
        // numbers and the scan below can take the last accomplished goal as the highest one
        // reached. Equal counts compare as 0 and keep their relative order, since Collections.sort
        // is stable.
        Collections.sort(visitBasedGoals, new Comparator<VisitBasedGoal>() {
            @Override
            public int compare(final VisitBasedGoal left,
                    final VisitBasedGoal right) {
                final long leftRequiredVisits = left.getRequiredVisitCount();
                final long rightRequiredVisits = right.getRequiredVisitCount();
                final int result;
                if (leftRequiredVisits == rightRequiredVisits) {
                    result = 0;
                } else if (leftRequiredVisits < rightRequiredVisits) {
                    //noinspection UnnecessaryParentheses
                    result = (-1);
                } else {
                    result = 1;
                }
                return result;
            }
        });

        // Starts as if no goal is accomplished: index -1 stands for the baseline, and the next
        // goal is the first in the list.
        int currentlyAchievedGoalIndex = -1;
        VisitBasedGoal currentlyAchievedGoal = baselineGoal;
        int nextAchievableGoalIndex = 0;

        for (int position = 0; position < visitBasedGoals.size(); position++) {
            final VisitBasedGoal goal =
                    visitBasedGoals.get(position);
            // Each accomplished goal overwrites the previous pick, so the last one in sorted order
            // wins. Example: required visits 5, 10, 20 with the first two accomplished gives
            // current index 1 and next index 2.
            if (goal.isAccomplished()) {
                currentlyAchievedGoalIndex = position;
                currentlyAchievedGoal = goal;
                nextAchievableGoalIndex = position + 1;
            }
        }

        // True when the last goal is accomplished, and also for an empty goal list, where the next
        // index 0 equals the size 0. In both cases there is no next goal and visitsToNextLevel
        // stays 0.
        final boolean loyaltyComplete = (nextAchievableGoalIndex == visitBasedGoals.size());
        VisitBasedGoal nextAchievableGoal = null;

        final long currentNumberOfVisits = visitBasedStatus.getProgressVisitCount();
        long visitsToNextLevel = 0;
        if (!loyaltyComplete) {
            nextAchievableGoal = visitBasedGoals.get(nextAchievableGoalIndex);
            // The remaining count comes from the status's progress count, not from the current
            // goal. Example: the next goal requires 20 visits and the status reports 12, so 8
            // visits remain.
            visitsToNextLevel = nextAchievableGoal.getRequiredVisitCount() - currentNumberOfVisits;
        }

        // Set the text at the top of the screen.
        final TextView currentStatusDescription = (TextView)
                getView().findViewById(Id.levelup_rewards_current_status_label);
        if (currentStatusDescription != null) {
            // currentlyAchievedGoal is null only when no goal is accomplished and there is no
            // baseline; the default text without a step name is shown then.
            if (currentlyAchievedGoal != null) {
                // The color index is the step number: 0 for the baseline (index -1 plus one),
                // otherwise the sorted position plus one. This matches the index createStepView
                // uses for the same goal's row.
                final CharSequence stepName = styleText(
                        currentlyAchievedGoal.getConceptModifier(),
                        currentlyAchievedGoal.getColor(),
                        LevelUpArrayRes.status_level_step_colors,
                        currentlyAchievedGoalIndex + 1,
                        0,
                        LevelUpStyleRes.levelup_status_levels_current_status_name_override);

                // The format receives the article, the styled name and the type as three
                // arguments; the CharacterStyle array has one slot per argument, all of them null.
                currentStatusDescription.setText(FragmentKeyUtils.formatStyled(requireContext(),
                        LevelUpStringRes.levelup_rewards_status_current_step_format,
                        new CharSequence[]{currentlyAchievedGoal.getConceptArticle(), stepName,
                                currentlyAchievedGoal.getConceptType()},
                        new CharacterStyle[3]));
            } else {
                currentStatusDescription.setText(
                        LevelUpStringRes.levelup_rewards_status_current_step_format_default);
            }
        }

        // Set next level description.
        final TextView nextLevelDescription = (TextView)
                getView().findViewById(Id.levelup_rewards_current_status_blurb);
        if (nextLevelDescription != null) {
            // The finished check comes first, so a completed program shows the fixed finished text
            // even though nextAchievableGoal is null.
            if (loyaltyComplete) {
                nextLevelDescription.setText(
                        LevelUpStringRes.levelup_rewards_visit_based_status_remaining_progress_finished);
            } else if (nextAchievableGoal != null) {
                // Unlike the headline, the teaser name is the full article, modifier and type
                // phrase built from the step name format. It is styled with the color of step
                // nextAchievableGoalIndex + 1, the same color its row gets.
                final CharSequence stepName = styleText(new SpannableString(getString(
                        LevelUpStringRes.levelup_rewards_status_step_name_format,
                        nextAchievableGoal.getConceptArticle(),
                        nextAchievableGoal.getConceptModifier(),
                        nextAchievableGoal.getConceptType())),
                        nextAchievableGoal.getColor(),
                        LevelUpArrayRes.status_level_step_colors,
                        nextAchievableGoalIndex + 1,
                        0,
                        LevelUpStyleRes.levelup_status_levels_next_status_teaser_step_name);

                // Fills the remaining-progress format with the visit count as plain decimal text
                // and the styled step name, for example "8" and the next goal's name.
                nextLevelDescription.setText(
                        FragmentKeyUtils.formatStyled(requireContext(),
                                LevelUpStringRes.levelup_rewards_visit_based_status_remaining_progress_format,
                                new CharSequence[] {
                                        Long.toString(visitsToNextLevel),
                                        stepName
                                },
                                new CharacterStyle[2]));
            }
        }

        // Set the individual steps.
        final ViewGroup stepsList = (ViewGroup)
                content.findViewById(Id.levelup_rewards_visit_based_status_steps_list_container);
        if (stepsList != null) {
            // Clears earlier rows, so a repeated call rebuilds the list instead of appending
            // duplicates.
            stepsList.removeAllViews();

            // The baseline row gets position -1, so it is highlighted exactly when
            // currentlyAchievedGoalIndex is still -1, and its image path uses the baseline_goals
            // segment.
            if (baselineGoal != null) {
                final View v =
                        createStepView(stepsList, baselineGoal, -1, currentlyAchievedGoalIndex,
                                "baseline_goals");
                stepsList.addView(v);
            }

            // Goal rows use their sorted positions, so the row at currentlyAchievedGoalIndex is
            // the highlighted one.
            for (int position = 0; position < visitBasedGoals.size(); position++) {
                final VisitBasedGoal goal = visitBasedGoals.get(position);
                final View v =
                        createStepView(stepsList, goal, position, currentlyAchievedGoalIndex, "visit_based_goals");
                stepsList.addView(v);
            }
        }
    }

    /**
     * The potential credit is not shown for a visit based status.
     */
    @Override
    public void showPotentialCredit(final MonetaryValue unaccumulatedPotentialCredit) {
        // No-op
    }

    /**
     * Style a piece of text with a color and a text appearance.
     *
     * @param stringToStyle the string to add style attributes to.
     * @param colorToChooseFrom the color to use if the color array is empty.
     * @param colorArrayResourceId the color array resource to choose from.
     * @param numberOfColorsToSkip the index into the color array, wrapped around its length.
     * @param colorFallback the color to use instead of the color array, or 0 to use the color
     *         array and the text appearance.
     * @param appearanceResourceId the resource ID for the font.
     * @return a SpannableString with all the font styles applied.
     */
    public final CharSequence styleText(final CharSequence stringToStyle, final String colorToChooseFrom,
            final int colorArrayResourceId, final int numberOfColorsToSkip, final int colorFallback,
            final int appearanceResourceId) {
        // Every span covers the whole text, from 0 to the original length, and is exclusive at
        // both ends.
        final SpannableString styledText = new SpannableString(stringToStyle);
        final int[] statusColors = getResources().getIntArray(colorArrayResourceId);

        // A nonzero colorFallback wins over both the array and the string color, and it also
        // suppresses the text appearance below. createStepView passes the highlighted text color
        // here for the current row.
        if (colorFallback != 0) {
            styledText.setSpan(
                    new ForegroundColorSpan(colorFallback),
                    0,
                    stringToStyle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (colorToChooseFrom != null || statusColors.length > 0) {
            // The array color takes precedence, and the string is parsed only when the array is
            // empty; if the array is empty and the string is null, no color span is added.
            // Example: a four-color array with numberOfColorsToSkip 5 picks index 5 % 4 = 1.
            // Callers pass a step position plus one, so the index is never negative.
            @SuppressWarnings("deprecation")
            final ForegroundColorSpan colorSpan = statusColors.length > 0
                    ? new ForegroundColorSpan(statusColors[numberOfColorsToSkip % statusColors.length])
                    : new ForegroundColorSpan(Color.parseColor(colorToChooseFrom));
            styledText.setSpan(
                    colorSpan,
                    0,
                    stringToStyle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (colorFallback == 0) {
            styledText.setSpan(
                    new TextAppearanceSpan(requireActivity(), appearanceResourceId),
                    0,
                    stringToStyle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledText;
    }

    /**
     * Create the view for an individual step.
     *
     * @param stepsList the container view.
     * @param step the step to draw into a view.
     * @param position the position of the step.
     * @param currentStatusPosition the position of the current status within the container view.
     * @param stepsKey the path segment for the kind of step in the image URL.
     * @return the view to add to the given container view.
     */
    public View createStepView(final ViewGroup stepsList, final VisitBasedGoal step,
            final int position, final int currentStatusPosition, final String stepsKey) {

        // Inflated against stepsList for layout parameters but not attached; the caller adds the
        // row.
        final View rowView = getLayoutInflater().inflate(
                Layout.levelup_rewards_visit_based_status_step, stepsList, false);

        // Sets the background drawable's level to the step position, which is -1 for the baseline,
        // so a level-aware background can vary per step. The highlighted row replaces this
        // background below.
        if (rowView.getBackground() != null) {
            rowView.getBackground().setLevel(position);
        }

        int textColor = 0;

        // Only the row whose position equals the current status position gets the highlighted
        // background and a nonzero text color. That color makes every styleText call below use it
        // alone, without text appearances.
        if (currentStatusPosition == position) {
            rowView.setBackgroundResource(LevelUpDrawableRes.levelup_rewards_status_step_background_highlighted);
            textColor = ContextCompat.getColor(requireActivity(),
                    LevelUpColorRes.status_level_highlighted_status_text);
        }

        // The title, subtitle and description all use color index position + 1, so within one row
        // they share a palette color.
        final CharSequence name = styleText(new SpannableString(getString(
                        LevelUpStringRes.levelup_rewards_status_step_name_format,
                step.getConceptArticle(),
                step.getConceptModifier(),
                step.getConceptType())),
                step.getColor(),
                LevelUpArrayRes.status_level_step_colors,
                position + 1,
                textColor,
                LevelUpStyleRes.levelup_status_levels_individual_status_name_override);

        final TextView stepName = rowView.findViewById(
                Id.levelup_rewards_visit_based_status_step_title);
        stepName.setText(name);

        // The subtitle states the step's required visit count through a format string.
        final CharSequence subtitle = styleText(new SpannableString(getString(
                LevelUpStringRes.levelup_rewards_visit_based_status_step_visit_requirement_format,
                step.getRequiredVisitCount())),
                step.getColor(),
                LevelUpArrayRes.status_level_step_colors,
                position + 1,
                textColor,
                LevelUpStyleRes.levelup_status_levels_individual_status_subtitle_override);

        final TextView stepSubtitle = rowView.findViewById(
                Id.levelup_rewards_visit_based_status_step_subtitle);
        stepSubtitle.setText(subtitle);

        // The description is styled as given, without a format string.
        final CharSequence description = styleText(step.getDescription(),
                step.getColor(),
                LevelUpArrayRes.status_level_step_colors,
                position + 1,
                textColor,
                LevelUpStyleRes.levelup_status_levels_individual_status_description_override);

        final TextView stepDescription = rowView.findViewById(
                Id.levelup_rewards_visit_based_status_step_description);
        stepDescription.setText(description);

        // An image is requested only when the layout has an image view and the step has an image.
        try {
            final WebImageView image = (WebImageView)
                    rowView.findViewById(Id.levelup_rewards_visit_based_status_step_image);
            if (image != null && step.hasImage()) {
                image.setDefaultImageResId(0); // No default image

                final Context context = requireContext();
                final Context applicationContext = context.getApplicationContext();
                final long id = step.getId();
                final String resolution = ImageSize.MEDIUM.value;

                // The query carries a density from FragmentKeyUtils.getDensityScale and the medium
                // image size for both width and height.
                final Map<String, String> queryParameters =
                        new HashMap<>();

                queryParameters.put("density", String.valueOf(
                        FragmentKeyUtils.getDensityScale(applicationContext, 3.0f)));
                queryParameters.put("width", resolution);
                queryParameters.put("height", resolution);

                // The relative path is the steps key, the step id and "image", for example
                // visit_based_goals/42/image. It is resolved against the v15 API base URL below.
                final String relativeImagePath = FragmentKeyUtils.format("%s/%d/image", stepsKey, id);
                final Map<String, String> headers =
                        ApiHeaders.getHeaders(applicationContext);

                final String generatedUrl = ApiRequest
                        .getUrl(applicationContext, "v15", relativeImagePath);

                final Map<String, String> safeHeaders = headers == null
                        ? new HashMap()
                        : new HashMap<>(headers);

                safeHeaders.isEmpty();

                final Map<String, String> safeQueryParams =
                        new HashMap<>(queryParameters);

                safeQueryParams.isEmpty();
                final URL url;
                final Uri.Builder uriBuilder = Uri.parse(generatedUrl).buildUpon();
                // Parameters are appended in sorted key order through the TreeSet, giving density,
                // height, width, so the same step always produces the same URL string.
                final Set<String> keys = new TreeSet<>(safeQueryParams.keySet());
                for (final String currentKey : keys) {
                    uriBuilder.appendQueryParameter(currentKey, safeQueryParams.get(currentKey));
                }
                final String uriString = uriBuilder.build().toString();

                // Converting to java.net.URL checks the string. A failure is rethrown as
                // ApiException with the original cause, so the outer catch handles it and the row
                // is still returned.
                try {
                    url = new URL(uriString);
                } catch (final MalformedURLException e) {
                    final ApiException exception =
                            new ApiException("MalformedUrlException when getting request url");
                    exception.initCause(e);
                    throw exception;
                }
                // Loads through the imageLoader created in onCreate.
                image.setImageUrl(url.toString(), imageLoader);
            }
        } catch (final ApiException exception) {
            // The image is skipped if its URL can't be built.
        }

        return rowView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onCreateView, so createStepView can pass it to every image view.
        imageLoader = ImageLoaderFactory.create(requireContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment framework adds the returned
        // view.
        return inflater.inflate(Layout.levelup_rewards_visit_based_status, container, false);
    }
}
