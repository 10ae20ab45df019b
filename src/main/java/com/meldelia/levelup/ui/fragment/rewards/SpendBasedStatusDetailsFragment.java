/*
 * Renders a spend-based status campaign from a RawSpendBasedStatusV1. When the status arrives,
 * onRawSpendBasedStatus sorts the goals by required spend and takes the highest accomplished goal
 * as the current one and the goal after it as the next one. It then fills the current-status
 * label, the remaining-spend blurb and a freshly rebuilt list of step cards. styleText colors each
 * piece of text either with a fixed override color or by cycling a color array with the step
 * index. createStepView builds one card per goal, highlights the current step and can load a goal
 * image through the shared imageLoader created in onCreate.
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

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.RawSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.RawSpendBasedStatusV1.SpendBasedGoal;
import com.meldelia.levelup.ui.view.WebImageView;

import client.util.common.base.helpers.FragmentKeyUtils;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Fragment representing the details of a spend-based status.
 */
public class SpendBasedStatusDetailsFragment extends CampaignProgressFragment {
    /**
     * Volley loader shared by every step card's image; it stays null until onCreate assigns it, so
     * createStepView needs onCreate to have run first.
     */
    public ImageLoader imageLoader;

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(
                Layout.levelup_rewards_spend_based_status,
                container,
                false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; requireContext succeeds here because onCreate only
        // runs after the fragment is attached.
        imageLoader = ImageLoaderFactory.create(requireContext());
    }

    @Override
    public void showPotentialCredit(@NonNull final MonetaryValue credit) {
        /*
         * Intentional no-op - credit is not shown in the status view.
         */
    }

    /**
     * Needs the fragment's view to exist, since every section is found through getView(). Goal
     * order, the current step and the next step are all worked out before any view is touched, so
     * the label, blurb and cards agree on the same step indices.
     */
    @Override
    public void onRawSpendBasedStatus(
            @NonNull final RawSpendBasedStatusV1 status,
            final long statusCount) {

        final View view = getView();

        final SpendBasedGoal baselineGoal = status.getBaselineGoal();
        final List<SpendBasedGoal> goals = status.getSpendBasedGoals();

        // Sorts the goal list in place by required spend, ascending, so list index equals step
        // order. Collections.sort is stable, so goals with equal amounts keep their original
        // relative order.
        Collections.sort(goals, new Comparator<SpendBasedGoal>() {
            @Override
            public int compare(
                    @NonNull final SpendBasedGoal goalA,
                    @NonNull final SpendBasedGoal goalB) {

                final MonetaryValue amountA = goalA.getRequiredSpendAmount();
                final MonetaryValue amountB = goalB.getRequiredSpendAmount();

                final int compared;

                // A goal with no required amount sorts before any goal that has one, and two goals
                // without amounts compare as equal.
                if (null == amountA) {
                    if (null == amountB) {
                        compared = 0;
                    } else {
                        compared = -1;
                    }
                } else {
                    if (null == amountB) {
                        compared = 1;
                    } else {
                        // Explicit comparisons return only -1, 0 or 1, so no subtraction of the
                        // two amounts can overflow the int result.
                        if (amountA.getAmount() == amountB.getAmount()) {
                            compared = 0;
                        } else if (amountA.getAmount() < amountB.getAmount()) {
                            compared = -1;
                        } else {
                            compared = 1;
                        }
                    }
                }

                return compared;
            }
        });

        /*
         * Defaults for a customer who has completed no goals.
         */
        SpendBasedGoal currentGoal = baselineGoal;
        // Stays null when no unaccomplished goal follows the current one, or when the goal list is
        // empty.
        SpendBasedGoal nextGoal = null;
        // Remaining spend to reach nextGoal; stays null when the next goal has no required amount.
        MonetaryValue nextGoalProgress = null;
        boolean complete = false;
        // -1 means no goal is accomplished; this matches the index given to the baseline card, so
        // that card is highlighted in this case.
        int currentStep = -1;

        /*
         * Find the highest completed goal, which will be the "current" one.
         */
        for (int i = (goals.size() - 1); i >= 0; i--) {
            // Scans from the highest spend down and stops at the first accomplished goal. For
            // example, with goals [A done, B done, C not done], the scan checks C, then B, and
            // stops with currentStep 1 and currentGoal B. If no goal is accomplished, currentGoal
            // keeps the baseline goal, which may itself be null.
            final SpendBasedGoal goal = goals.get(i);
            if (goal.isAccomplished()) {
                currentStep = i;
                currentGoal = goal;
                break;
            }
        }

        // The step after the current one: currentStep 1 gives 2, and no accomplished goal gives 0,
        // the first goal.
        final int nextStep = currentStep + 1;

        /*
         * If the current goal is the last one in the list, we are complete.
         *
         * Otherwise the next goal is the step right after the current one (the first
         * goal when none has been completed yet).
         */
        if (currentStep >= 0) {

            // Only reached when currentStep >= 0, so the list has at least one element here. An
            // empty list with no accomplished goal leaves nextGoal null below.
            final SpendBasedGoal lastGoal = goals.get(goals.size() - 1);
            // The same list is read at both indices, so this identity check is true when
            // currentStep is the last index. For example, with three goals and currentStep 2, the
            // status counts as complete.
            final SpendBasedGoal currentGoalFromList = goals.get(currentStep);

            if (currentGoalFromList == lastGoal) {
                complete = true;
            }
        }

        // nextStep is out of range only for an empty list. If currentStep were the last index,
        // complete would be true and this branch would be skipped.
        if (!complete && nextStep < goals.size()) {
            // Only reached when there is a goal after the current one. For example, with
            // currentStep 0 this is goals[1].
            nextGoal = goals.get(nextStep);

            final MonetaryValue nextGoalAmount = nextGoal.getRequiredSpendAmount();

            if (nextGoalAmount != null) {
                // Remaining spend is the next goal's required amount minus the customer's
                // progress. For example, a required amount of 5000 with progress of 3200 gives
                // 1800, which the blurb shows with a currency symbol.
                nextGoalProgress = new MonetaryValue(nextGoalAmount.getAmount() - status.getProgressAmount().getAmount());
            }
        }

        /*
         * Text to show the user where they are.
         */
        final TextView currentStatusLabel = view.findViewById(Id.levelup_rewards_current_status_label);

        // Each section checks its view for null, so a layout without a given id just skips that
        // section.
        if (currentStatusLabel != null) {
            if (currentGoal != null) {
                // Only the modifier is colored. The color index nextStep equals currentStep + 1:
                // the baseline (-1) uses color 0 and goal i uses color i + 1. These are the same
                // indices createStepView uses, so the label's color matches the current card's
                // color.
                currentStatusLabel.setText(
                        FragmentKeyUtils.formatStyled(
                                requireContext(),
                                LevelUpStringRes.levelup_rewards_status_current_step_format,
                                new CharSequence[]{
                                        currentGoal.getConceptArticle(),
                                        styleText(currentGoal.getConceptModifier(),
                                                currentGoal.getColor(),
                                                LevelUpArrayRes.status_level_step_colors,
                                                nextStep,
                                                0,
                                                LevelUpStyleRes.levelup_status_levels_current_status_name_override),
                                        currentGoal.getConceptType(),
                                },
                                new CharacterStyle[3]));
            } else {
                // Used only when no goal is accomplished and the status has no baseline goal.
                currentStatusLabel.setText(LevelUpStringRes.levelup_rewards_status_current_step_format_default);
            }
        }

        /*
         * Text to show the user what they need to do next.
         */
        final TextView currentStatusBlurb = view.findViewById(Id.levelup_rewards_current_status_blurb);

        if (currentStatusBlurb != null) {
            // Completion is checked first. If the status is neither complete nor has a next goal
            // with a known amount, the blurb keeps whatever text it already had.
            if (complete) {
                currentStatusBlurb.setText(
                        LevelUpStringRes.levelup_rewards_spend_based_status_remaining_progress_finished);
            } else if ((nextGoal != null) && (nextGoalProgress != null)) {
                // The next goal's index is nextStep, so nextStep + 1 gives the same color index
                // that its card gets in createStepView.
                currentStatusBlurb.setText(
                        FragmentKeyUtils.formatStyled(
                                requireContext(),
                                LevelUpStringRes.levelup_rewards_spend_based_status_remaining_progress_format,
                                new CharSequence[]{
                                        nextGoalProgress.getFormattedAmountWithCurrencySymbol(requireContext()),
                                        styleText(
                                                new SpannableString(getString(LevelUpStringRes.levelup_rewards_status_step_name_format,
                                                        nextGoal.getConceptArticle(),
                                                        nextGoal.getConceptModifier(),
                                                        nextGoal.getConceptType())),
                                                nextGoal.getColor(),
                                                LevelUpArrayRes.status_level_step_colors,
                                                nextStep + 1,
                                                0,
                                                LevelUpStyleRes.levelup_status_levels_next_status_teaser_step_name)

                                },
                                new CharacterStyle[2]));
            }
        }

        /*
         * Steps list
         */
        final ViewGroup stepsList = view.findViewById(
                Id.levelup_rewards_spend_based_status_steps_list_container);

        // Cards are added in order: the baseline first, then the goals in sorted spend order. The
        // card whose index equals currentStep is the highlighted one.
        if (null != stepsList) {
            /*
             * The list is rebuilt from scratch every time new data arrives.
             */
            stepsList.removeAllViews();

            // The baseline card gets index -1, so it is highlighted exactly when currentStep is
            // still -1.
            if (baselineGoal != null) {
                stepsList.addView(
                        createStepView(
                                stepsList,
                                baselineGoal,
                                -1,
                                currentStep,
                                "baseline_goals"));
            }

            // Goal i gets index i, which is compared with currentStep to choose the highlighted
            // card.
            for (int i = 0; i < goals.size(); i++) {
                final SpendBasedGoal goal = goals.get(i);

                stepsList.addView(
                        createStepView(
                                stepsList,
                                goal,
                                i,
                                currentStep,
                                "spend_based_goals"));
            }
        }
    }

    /**
     * Helper to style text with custom array of colors to cycle or a single color.
     *
     * @param text The text to style.
     * @param textColor An optional color to use to style the text.
     * @param colorArray The color array.
     * @param colorIndex Index to use into the color array, if necessary.
     * @param primaryColor A color override, or 0 for none.
     * @param typeAttribute The text appearance style applied when there is no color override.
     * @return The updated text.
     */
    @NonNull
    public final CharSequence styleText(
            @NonNull final CharSequence text,
            @Nullable final String textColor,
            @ArrayRes final int colorArray,
            final int colorIndex,
            @ColorInt final int primaryColor,
            @StyleRes final int typeAttribute) {

        // Every span covers the whole text. The spans are set on a new SpannableString, so the
        // caller's text is left unchanged.
        final SpannableString styled = new SpannableString(text);
        // Reads the color array on every call.
        final int[] colors = getResources().getIntArray(colorArray);
        // A non-zero override color wins over both the color array and the goal's own color.
        if (primaryColor != 0) {
            styled.setSpan(new ForegroundColorSpan(primaryColor),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ((textColor != null) || (colors.length > 0)) {
            // A non-empty color array takes priority over textColor, which is only parsed when the
            // array is empty. The modulo cycles through the colors: with 3 colors, colorIndex 4
            // picks colors[1]. Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            styled.setSpan(colors.length > 0
                            ? new ForegroundColorSpan(colors[colorIndex % colors.length])
                            : new ForegroundColorSpan(Color.parseColor(textColor)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // The text appearance style is applied only when there is no override color, so an
        // override color is never combined with that style.
        if (primaryColor == 0) {
            styled.setSpan(new TextAppearanceSpan(requireActivity(), typeAttribute),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return styled;
    }

    /**
     * Creates details card for a goal.
     *
     * @param container Container for the goal view.
     * @param goal The goal.
     * @param goalIndex The goal's index.
     * @param currentStep Last completed step.
     * @param collection The collection name used in the goal's image path.
     * @return The card detailing the specific goal.
     */
    @NonNull
    public View createStepView(
            @Nullable final ViewGroup container,
            @NonNull final SpendBasedGoal goal,
            final int goalIndex,
            final int currentStep,
            @NonNull final String collection) {
        final Context context = requireContext();
        // Inflated without attaching; the caller adds the card to the container.
        final View stepView = getLayoutInflater().inflate(
                Layout.levelup_rewards_spend_based_status_step,
                container,
                false);

        if (stepView.getBackground() != null) {
            // The level is the goal's index (-1 for the baseline); for level-aware drawables the
            // level selects which variant is drawn.
            stepView.getBackground().setLevel(goalIndex);
        }

        final int fallbackTextColor;
        // The current step's card gets a highlighted background in place of its own. Its text also
        // gets a fixed highlighted color, passed as the override color, while every other card
        // passes 0 so the cycling color array and text appearance apply.
        if (currentStep == goalIndex) {
            stepView.setBackgroundResource(LevelUpDrawableRes.levelup_rewards_status_step_background_highlighted);

            fallbackTextColor =
                    ContextCompat.getColor(requireActivity(), LevelUpColorRes.status_level_highlighted_status_text);
        } else {
            fallbackTextColor = 0;
        }

        // Title, subtitle and description all use color index goalIndex + 1, so a card's pieces
        // share one color, and that color matches the status label and blurb.
        final CharSequence stepName = styleText(
                new SpannableString(getString(LevelUpStringRes.levelup_rewards_status_step_name_format,
                        goal.getConceptArticle(),
                        goal.getConceptModifier(),
                        goal.getConceptType())),
                goal.getColor(),
                LevelUpArrayRes.status_level_step_colors,
                goalIndex + 1,
                fallbackTextColor,
                LevelUpStyleRes.levelup_status_levels_individual_status_name_override);

        ((TextView) stepView.findViewById(Id.levelup_rewards_spend_based_status_step_title)).setText(stepName);

        final MonetaryValue requiredSpend = goal.getRequiredSpendAmount();

        // The subtitle is only set when the goal has a required amount; otherwise the subtitle
        // view keeps its inflated text.
        if (requiredSpend != null) {
            final CharSequence stepTitle = styleText(
                    new SpannableString(getString(LevelUpStringRes.levelup_rewards_spend_based_status_step_spend_requirement_format,
                            requiredSpend.getFormattedCentStrippedAmountWithCurrencySymbol(context))),
                    goal.getColor(),
                    LevelUpArrayRes.status_level_step_colors,
                    goalIndex + 1,
                    fallbackTextColor,
                    LevelUpStyleRes.levelup_status_levels_individual_status_subtitle_override);

            ((TextView) stepView.findViewById(Id.levelup_rewards_spend_based_status_step_subtitle))
                    .setText(stepTitle);
        }

        final CharSequence stepDescription = styleText(
                goal.getDescription(),
                goal.getColor(),
                LevelUpArrayRes.status_level_step_colors,
                goalIndex + 1,
                fallbackTextColor,
                LevelUpStyleRes.levelup_status_levels_individual_status_description_override);

        ((TextView) stepView.findViewById(Id.levelup_rewards_spend_based_status_step_description))
                .setText(stepDescription);

        // Loads the goal image only when the card has an image view and the goal reports an image.
        // If the URL cannot be built, the ApiException is caught below and the card is returned
        // without an image.
        try {
            final WebImageView stepImage = stepView.findViewById(Id.levelup_rewards_spend_based_status_step_image);
            if (null != stepImage) {
                if (goal.hasImage()) {
                    stepImage.setDefaultImageResId(0);

                    final Context applicationContext = requireContext().getApplicationContext();
                    final long goalId = goal.getId();
                    final String size = ImageSize.MEDIUM.dimension;
                    final HashMap<String, String> query = new HashMap<>();
                    // Three query parameters are sent: screen density, plus MEDIUM size as both
                    // width and height.
                    query.put("density", String.valueOf(FragmentKeyUtils.getScreenDensity(applicationContext, 3.0F)));
                    query.put("width", size);
                    query.put("height", size);
                    // Uses the caller's collection name, giving for example
                    // "spend_based_goals/42/image" for goal id 42, or "baseline_goals/42/image"
                    // for the baseline.
                    final String path = FragmentKeyUtils.format("%s/%d/image", collection, goalId);
                    final Map<String, String> headers = ApiHeaders.getHeaders(applicationContext);
                    final String baseUrl = ApiRequest.buildUrl(applicationContext, "v15", path);

                    // The copied headers are not part of the image URL.
                    if (headers != null) {
                        Collections.unmodifiableMap(new HashMap<>(headers));
                    } else {
                        Collections.unmodifiableMap(new HashMap<>());
                    }

                    final Map<String, String> queryParams = Collections.unmodifiableMap(new HashMap<>(query));
                    requireContext();

                    // Query parameters are appended in sorted key order.
                    final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                    // TreeSet iterates the keys alphabetically, so the parameters always appear as
                    // density, height, width, giving a stable URL for the same goal and screen.
                    for (final String key : new TreeSet<>(queryParams.keySet())) {
                        builder.appendQueryParameter(key, queryParams.get(key));
                    }

                    final URL url;
                    try {
                        // Parsing the built string as a URL checks its form. A
                        // MalformedURLException is wrapped as an ApiException, with the original
                        // exception as its cause, and handled by the catch below.
                        url = new URL(builder.build().toString());
                    } catch (final MalformedURLException e) {
                        final ApiException exception =
                                new ApiException("MalformedUrlException when getting request url");
                        exception.initCause(e);
                        throw exception;
                    }

                    // Loads the image through the fragment's shared loader.
                    stepImage.setImageUrl(url.toString(), imageLoader);
                }
            }
        } catch (@NonNull final ApiException e) {
            /*
             * The image is optional; it is skipped when its URL cannot be built.
             */
        }

        return stepView;
    }
}
