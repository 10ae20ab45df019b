/*
 * Shows a status campaign as a list of goal steps: onViewCreated reads a campaign id from the
 * arguments and a campaign type from app metadata, then subscribes to the matching spend-based or
 * visit-based repository stream. Each emitted campaign goes to a consumer built around this
 * fragment. addSpendBasedStep and addVisitBasedStep inflate one shared row layout per goal into
 * the steps container. Each row's title, subtitle and description are styled through
 * TextAppearance and styleStepText. The view binding is stored in a delegated property in
 * onCreateView, and every view getter reads it, so rows and blurb text can only be set after the
 * view exists.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1;
import com.meldelia.levelup.ui.databinding.LevelupFragmentModularStatusBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import base.app.core.api.request.ApiClient;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.datasource.ApiDataSource;
import app.sdk.api.request.exception.ApiException;
import app.sdk.api.request.image.model.ImageSizes;
import com.meldelia.levelup.data.repository.CampaignsRepository;
import app.sdk.manifest.CampaignRepresentationTypeKey;
import app.sdk.manifest.MetaDataUtil;
import com.meldelia.levelup.rx.LevelUpSchedulerFactory;
import com.meldelia.levelup.rx.LevelUpSchedulers;
import shared.client.sdk.ui.ArrayRes;
import app.sdk.ui.ColorRes;
import lib.sdk.base.ui.DrawableRes;
import app.sdk.ui.IdRes;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.sdk.ui.StyleRes;
import app.sdk.ui.fragment.rewards.SpendBasedStatusConsumer;
import app.sdk.ui.fragment.rewards.VisitBasedStatusConsumer;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import client.util.common.base.helpers.FragmentKeyUtils;
import app.generated.tools.outline.OutlineSupport;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/**
 * A fragment that shows a spend or visit count status campaign and its various goals.
 */
public class ModularStatusLevelFragment extends AbstractContentFragment {
    /**
     * Single descriptor for the "binding" property; the same entry at index 0 is passed to both
     * the set call in onCreateView and the get call in getBinding, so both address the same stored
     * value.
     */
    public static final KProperty[] propertyDelegates = {OutlineSupport.mutableProperty(ModularStatusLevelFragment.class, "binding",
            "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentModularStatusBinding;", 0)};
    /**
     * Companion instance with no members; its constructor ignores its argument, so null is passed.
     */
    public static final ModularStatusLevelFragment.Companion Companion = new ModularStatusLevelFragment.Companion(null);
    /**
     * Bundle key callers must use to store the campaign id as a long; onViewCreated reads it with
     * getLong, which yields 0 when the key is absent.
     */
    public static final String KEY_CAMPAIGN_ID;
    /**
     * Null until onViewCreated assigns it, and rebuilt with a fresh client and data source each
     * time the view is created.
     */
    public CampaignsRepository campaignsRepository;
    /**
     * Holds the view binding; written in onCreateView and read through getBinding by every view
     * getter.
     */
    public final ReadWriteProperty bindingProperty = FragmentKeyUtils.viewBinding(this);
    /**
     * Fetched once per fragment instance in the constructor and reused for every load.
     */
    public final LevelUpSchedulers schedulers;
    /**
     * Lives as long as the fragment, not the view; onDestroyView uses clear rather than
     * unsubscribe, so the same container can accept the new subscription made when the view is
     * recreated.
     */
    public final CompositeSubscription subscriptions;

    static {
        // The key is derived from this class and the "campaignId" name, so code that builds
        // arguments must use KEY_CAMPAIGN_ID rather than the bare name.
        String key = FragmentKeyUtils.getArgumentKey(ModularStatusLevelFragment.class, "campaignId");
        KEY_CAMPAIGN_ID = key;
    }

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; all
     * per-instance state that does not depend on the view is set up here.
     */
    public ModularStatusLevelFragment() {
        schedulers = LevelUpSchedulerFactory.getSchedulers();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Adds a modular status step for the given spend goal.
     *
     * @param goal The spend goal to add.
     * @param goalIndex Current goals index.
     * @param indexOfNextGoal Index of the next goal.
     * @param goalEndPoint Goal endpoint.
     */
    public void addSpendBasedStep(CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal goal, int goalIndex,
            int indexOfNextGoal, String goalEndPoint) {
        // Inflated with attachToRoot false, so the container's layout params apply but the row is
        // added only at the end, after every field is filled.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(Layout.levelup_modular_rewards_status_step, getStepsContainer(), false);
        TextView title = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_title);
        TextView subtitle = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_subtitle);
        TextView description = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_description);
        ImageView image = (ImageView) view.findViewById(IdRes.levelup_modular_rewards_status_step_image);
        // Only the goal whose index equals indexOfNextGoal is highlighted; for example,
        // indexOfNextGoal 2 highlights the third row.
        boolean highlight = indexOfNextGoal == goalIndex;
        // The default background's level is set to the goal index so a level-aware drawable can
        // vary by position; the null check covers a row layout with no background.
        Drawable background = view.getBackground();
        if (background != null) {
            background.setLevel(goalIndex);
        }
        // The highlighted background replaces the drawable whose level was just set, so the level
        // only affects rows that are not highlighted.
        if (highlight) {
            view.setBackgroundResource(DrawableRes.levelup_rewards_status_step_background_highlighted);
        }
        // Step numbers are one-based: goal 0 becomes step 1. styleStepText uses this number to
        // pick a color, so with four colors goalIndex 3 gives step 4, and 4 % 4 = 0 picks the
        // first color.
        int stepIndex = goalIndex + 1;
        ModularStatusLevelFragment.TextAppearance styleTitle = new ModularStatusLevelFragment.TextAppearance(
                formatConceptName(goal.getConceptArticle(), goal.getConceptModifier(), goal.getConceptType()),
                goal.getColor(), stepIndex, StyleRes.levelup_status_levels_individual_status_name_override,
                highlight);
        title.setText(styleStepText(styleTitle));
        // The subtitle is shown only when the goal has a required spend; otherwise it is set to
        // GONE and the row collapses around it.
        MonetaryValue requiredSpend = goal.getRequiredSpendAmount();
        if (requiredSpend != null) {
            ModularStatusLevelFragment.TextAppearance styleSpendRequirements = new ModularStatusLevelFragment.TextAppearance(
                    formatSpendRequirement(requiredSpend).toString(), goal.getColor(), stepIndex,
                    StyleRes.levelup_status_levels_individual_status_subtitle_override, highlight);
            subtitle.setText(styleStepText(styleSpendRequirements));
        } else {
            subtitle.setVisibility(View.GONE);
        }
        ModularStatusLevelFragment.TextAppearance styleDescription = new ModularStatusLevelFragment.TextAppearance(
                goal.getDescription(), goal.getColor(), stepIndex,
                StyleRes.levelup_status_levels_individual_status_description_override, highlight);
        description.setText(styleStepText(styleDescription));
        // The image URL comes from buildGoalImageUrl and can be an empty string when it could not
        // be built; it is still handed to Glide.
        if (goal.hasImage()) {
            String img = buildGoalImageUrl(goalEndPoint, goal);
            Glide.with(view).load(img).into(image);
        }
        getStepsContainer().addView(view);
    }

    /**
     * Formats the spend requirement for a goal.
     *
     * @param monetaryValue Monetary value for the goal.
     * @return A {@link CharSequence} with the formatted spend requirement for that goal.
     */
    public CharSequence formatSpendRequirement(MonetaryValue monetaryValue) {
        // The amount is formatted without cents and with its currency symbol, then placed into the
        // requirement format string. addSpendBasedStep turns the result back into a String with
        // toString.
        Context context = requireContext();
        String requirement = getString(StringRes.levelup_rewards_spend_based_status_step_spend_requirement_format,
                monetaryValue.getFormattedCentStrippedAmountWithCurrencySymbol(context));
        return new SpannableString(requirement);
    }

    /**
     * Formats the Concept Name from its different components.
     *
     * @param conceptArticle The goal's concept article.
     * @param conceptModifier The goal's concept modifier.
     * @param conceptType The goal's concept type.
     * @return A {@link CharSequence} for the formatted concept name.
     */
    public CharSequence formatConceptName(String conceptArticle, String conceptModifier, String conceptType) {
        // Article, modifier and type are passed in that order as format arguments, so the string
        // resource decides their order and spacing in the shown name.
        return new SpannableString(getString(StringRes.levelup_rewards_status_step_name_format, conceptArticle,
                conceptModifier, conceptType));
    }

    /**
     * Adds a modular status step for the given visit goal.
     *
     * @param goal The visit goal to add.
     * @param goalIndex Current goals index.
     * @param indexOfNextGoal Index of the next goal.
     * @param goalEndPoint Goal endpoint.
     */
    public void addVisitBasedStep(CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal goal, int goalIndex,
            int indexOfNextGoal, String goalEndPoint) {
        // Uses the same row layout as spend steps; the row is built detached and added to the
        // container only at the end.
        View view = getLayoutInflater().inflate(Layout.levelup_modular_rewards_status_step, getStepsContainer(), false);
        TextView title = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_title);
        TextView subtitle = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_subtitle);
        TextView description = (TextView) view.findViewById(IdRes.levelup_modular_rewards_status_step_description);
        ImageView image = (ImageView) view.findViewById(IdRes.levelup_modular_rewards_status_step_image);
        boolean highlight;
        // Same rule as for spend steps: only the row at indexOfNextGoal is highlighted and gets
        // the highlighted background.
        if (indexOfNextGoal == goalIndex) {
            highlight = true;
        } else {
            highlight = false;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setLevel(goalIndex);
        }
        if (highlight) {
            view.setBackgroundResource(DrawableRes.levelup_rewards_status_step_background_highlighted);
        }
        // One-based step number, so the visit rows cycle through the step colors the same way
        // spend rows do.
        int stepIndex = goalIndex + 1;
        ModularStatusLevelFragment.TextAppearance styleTitle = new ModularStatusLevelFragment.TextAppearance(
                formatConceptName(goal.getConceptArticle(), goal.getConceptModifier(), goal.getConceptType()),
                goal.getColor(), stepIndex, StyleRes.levelup_status_levels_individual_status_name_override,
                highlight);
        title.setText(styleStepText(styleTitle));
        // The subtitle appears only for a positive visit count; 0 or a negative count hides it. A
        // count of 5 is passed as the string "5" into the requirement format.
        long requiredVisits = goal.getRequiredVisitCount();
        if (requiredVisits > 0L) {
            // TODO: Get proper plurals info for this
            ModularStatusLevelFragment.TextAppearance styleVisitRequirements = new ModularStatusLevelFragment.TextAppearance(
                    new SpannableString(getString(StringRes.levelup_rewards_visit_based_status_step_visit_requirement_format,
                            String.valueOf(requiredVisits))).toString(), goal.getColor(), stepIndex,
                    StyleRes.levelup_status_levels_individual_status_subtitle_override, highlight);
            subtitle.setText(styleStepText(styleVisitRequirements));
        } else {
            subtitle.setVisibility(View.GONE);
        }
        ModularStatusLevelFragment.TextAppearance styleDescription = new ModularStatusLevelFragment.TextAppearance(
                goal.getDescription(), goal.getColor(), stepIndex,
                StyleRes.levelup_status_levels_individual_status_description_override, highlight);
        description.setText(styleStepText(styleDescription));
        // Builds the image URL inline with the same steps as buildGoalImageUrl, but from a visit
        // goal's id; any ApiException in the block leaves img as an empty string.
        if (goal.hasImage()) {
            String img;
            try {
                Context applicationContext = requireContext().getApplicationContext();
                long id = goal.getId();
                String size = ImageSizes.MEDIUM.value;
                HashMap<String, String> queryParameters = new HashMap<>();
                // Density comes from FragmentKeyUtils.getScreenDensity with a 3.0F argument; width
                // and height both use the MEDIUM image size value.
                queryParameters.put("density",
                        String.valueOf(FragmentKeyUtils.getScreenDensity(applicationContext, 3.0F)));
                queryParameters.put("width", size);
                queryParameters.put("height", size);
                // The path puts the goal endpoint first, then the goal id, then an image segment.
                String path = FragmentKeyUtils.format("%s/%d/image", goalEndPoint, id);
                Map<String, String> headers = ApiHeaders.getDefaultHeaders(applicationContext);
                // The full URL is built from the application context, the "v15" string and the
                // path.
                String fullUrl = ApiRequest.buildUrl(applicationContext, "v15", path);
                Collections.unmodifiableMap(new HashMap<>(headers));
                Map<String, String> query = Collections.unmodifiableMap(new HashMap<>(queryParameters));
                requireContext();
                Uri.Builder builder = Uri.parse(fullUrl).buildUpon();
                // Keys are walked in sorted order (density, height, width), so the query string
                // has the same order each time whatever the HashMap's iteration order.
                for (String key : new TreeSet<>(query.keySet())) {
                    builder.appendQueryParameter(key, query.get(key));
                }
                URL url;
                // A MalformedURLException is wrapped in an ApiException with the original as its
                // cause, so the outer catch turns it into the empty-string result.
                try {
                    url = new URL(builder.build().toString());
                } catch (MalformedURLException e) {
                    ApiException exception = new ApiException("MalformedUrlException when getting request url");
                    exception.initCause(e);
                    throw exception;
                }
                img = url.toString();
            } catch (ApiException e) {
                img = "";
            }
            Glide.with(view).load(img).into(image);
        }
        getStepsContainer().addView(view);
    }

    /**
     * Styles step text according to the step color and whether the step is highlighted.
     *
     * @param textAppearance Step text, color and highlight status.
     * @return The styled step text.
     */
    public CharSequence styleStepText(ModularStatusLevelFragment.TextAppearance textAppearance) {
        // The color rule runs in a fixed order. A highlighted step always gets the highlighted
        // text color. Otherwise the step color array is used, indexed by stepIndex modulo its
        // length, so with three colors step 4 takes 4 % 3 = 1, the second color. The goal's own
        // color code is used only when that array is empty.
        SpannableString spannableTitle = new SpannableString(textAppearance.text);
        // The color array is read from resources on every call, not cached.
        int[] statusColors = getResources().getIntArray(ArrayRes.status_level_step_colors);
        Integer textColor;
        if (textAppearance.isHighlighted) {
            textColor = ContextCompat.getColor(requireActivity(), ColorRes.status_level_highlighted_status_text);
        } else if (statusColors.length != 0) {
            textColor = statusColors[textAppearance.stepIndex % statusColors.length];
        } else {
            String colorCode = textAppearance.colorCodeFromGoal;
            if (colorCode != null) {
                // Color.parseColor throws IllegalArgumentException for a code it cannot parse, and
                // nothing here catches it.
                textColor = Color.parseColor(colorCode);
            } else {
                // With no highlight, no array colors and no goal color, the text gets only the
                // style span and no color span.
                textColor = null;
            }
        }
        // Load the Text style
        spannableTitle.setSpan(new TextAppearanceSpan(requireActivity(), textAppearance.overrideTextStyleId), 0,
                textAppearance.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textColor != null) {
            spannableTitle.setSpan(new ForegroundColorSpan(textColor.intValue()), 0, textAppearance.text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableTitle;
    }

    /**
     * Sets the blurb under the current status from precomputed spend details: a fixed finished
     * message at the final status, otherwise a sentence naming the remaining amount and the next
     * goal.
     */
    public void updateRemainingProgress(ModularStatusLevelFragment.SpendBasedStatusDetails details) {
        // At the final status, the finished text is shown and no other field in the details is
        // read.
        if (details.isAtFinalStatus) {
            getBlurbView().setText(StringRes.levelup_rewards_spend_based_status_remaining_progress_finished);
        } else if (details.nextGoal != null && details.remainingSpendInCurrentGoal != null) {
            SpannableString spannable = new SpannableString(getString(StringRes.levelup_rewards_status_step_name_format,
                    details.nextGoal.getConceptArticle(), details.nextGoal.getConceptModifier(),
                    details.nextGoal.getConceptType()));
            // The mask value 16 sets bit 0x10, which forces isHighlighted to false, so the next
            // goal's name gets a step color rather than the highlight color. Its step number,
            // indexOfNextGoal + 1, matches the numbering the step rows use.
            ModularStatusLevelFragment.TextAppearance styledNextGoalName = new ModularStatusLevelFragment.TextAppearance(
                    spannable, details.nextGoal.getColor(), details.indexOfNextGoal + 1,
                    StyleRes.levelup_status_levels_next_status_teaser_step_name, false, 16);
            TextView blurbView = getBlurbView();
            Context context = requireContext();
            CharSequence[] arguments = new CharSequence[2];
            // The remaining amount keeps its cents, unlike the cent-stripped amount that
            // formatSpendRequirement shows in step subtitles.
            arguments[0] = details.remainingSpendInCurrentGoal.getFormattedAmountWithCurrencySymbol(requireContext());
            arguments[1] = styleStepText(styledNextGoalName);
            // Two arguments fill the remaining-progress format: the amount first and the styled
            // next goal name second; formatSpannable keeps the name's spans in the result.
            blurbView.setText(FragmentKeyUtils.formatSpannable(context,
                    StringRes.levelup_rewards_spend_based_status_remaining_progress_format, arguments,
                    new CharacterStyle[2]));
        }
    }

    /**
     * Builds the URL of the image for a goal.
     *
     * @param goalEndPoint API endpoint for a campaign.
     * @param goal The campaign goal to build the image request for.
     * @return URL for the goal image we want to display, or an empty string if it could not be built.
     */
    public String buildGoalImageUrl(String goalEndPoint, CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal goal) {
        String img;
        try {
            Context applicationContext = requireContext().getApplicationContext();
            long id = goal.getId();
            String size = ImageSizes.MEDIUM.value;
            HashMap<String, String> queryParameters = new HashMap<>();
            // The query holds three entries: a density value from getScreenDensity with a 3.0F
            // argument, and width and height both set to the MEDIUM image size value.
            queryParameters.put("density",
                    String.valueOf(FragmentKeyUtils.getScreenDensity(applicationContext, 3.0F)));
            queryParameters.put("width", size);
            queryParameters.put("height", size);
            // The request path puts the endpoint first, then the goal id, then an image segment;
            // the full URL adds the "v15" string through ApiRequest.buildUrl.
            String path = FragmentKeyUtils.format("%s/%d/image", goalEndPoint, id);
            Map<String, String> headers = ApiHeaders.getDefaultHeaders(applicationContext);
            String fullUrl = ApiRequest.buildUrl(applicationContext, "v15", path);
            if (headers != null) {
                Collections.unmodifiableMap(new HashMap<>(headers));
            } else {
                Collections.unmodifiableMap(new HashMap<>());
            }
            Map<String, String> query = Collections.unmodifiableMap(new HashMap<>(queryParameters));
            requireContext();
            Uri.Builder builder = Uri.parse(fullUrl).buildUpon();
            // The sorted key order (density, height, width) makes the query string the same on
            // every call.
            for (String key : new TreeSet<>(query.keySet())) {
                builder.appendQueryParameter(key, query.get(key));
            }
            URL url;
            try {
                url = new URL(builder.build().toString());
            } catch (MalformedURLException e) {
                ApiException exception = new ApiException("MalformedUrlException when getting request url");
                exception.initCause(e);
                throw exception;
            }
            img = url.toString();
        } catch (ApiException e) {
            img = "";
        }
        return img;
    }

    /**
     * All four getters read the binding stored in onCreateView, so they are only meaningful once a
     * view has been created.
     */
    public final TextView getBlurbView() {
        return getBinding().levelupRewardsCurrentStatusBlurb;
    }

    public final TextView getExpirationView() {
        return getBinding().levelupRewardsCurrentStatusExpiration;
    }

    public final TextView getLabelView() {
        return getBinding().levelupRewardsCurrentStatusLabel;
    }

    public final LinearLayout getStepsContainer() {
        return getBinding().levelupModularRewardsStatusStepsContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        LevelupFragmentModularStatusBinding binding = LevelupFragmentModularStatusBinding.inflate(inflater, container,
                false);
        // The binding is stored before the root is returned, so getBinding works for the return
        // value and in every later callback.
        bindingProperty.setValue(this, propertyDelegates[0], binding);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every subscription added in onViewCreated, so a result arriving after the
        // view is destroyed is not delivered to views that may already be cleared.
        subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoaderFactory.create(requireContext());
        Context context = requireContext();
        // A new client, data source and repository are created for each view creation, replacing
        // any repository from an earlier view.
        ApiClient cacheRetriever = new ApiClient(requireContext(), new ApiResponseHandler());
        ApiDataSource apiDataSource = new ApiDataSource(context, cacheRetriever);
        this.campaignsRepository = new CampaignsRepository(requireContext(), apiDataSource);
        CompositeSubscription subscriptions = this.subscriptions;
        Bundle arguments = getArguments();
        // A fragment created without an arguments Bundle fails fast here. A Bundle without the
        // campaign id key still passes, and the id is then 0.
        if (arguments == null) {
            throw new IllegalStateException("Missing status Campaign");
        }
        long campaignId = arguments.getLong(KEY_CAMPAIGN_ID);
        // The metadata value is uppercased to match enum constant names; valueOf throws
        // IllegalArgumentException for a name with no matching constant.
        String typeName = MetaDataUtil.getString(requireContext(), new CampaignRepresentationTypeKey()).toUpperCase();
        CampaignRepresentationType type = CampaignRepresentationType.valueOf(typeName);
        int ordinal = type.ordinal();
        Observable observable;
        // Ordinal 6 is the spend based status type, ordinal 8 the visit based one.
        if (ordinal != 6) {
            // Any type other than the two status types stops creation with an
            // IllegalStateException that names the type.
            if (ordinal != 8) {
                throw new IllegalStateException("Unknown status campaign type: " + type);
            }
            // doOnNext hands each emitted campaign to a consumer built around this fragment; that
            // call is where the stream reaches the fragment's views, because the final subscriber
            // callbacks are empty.
            observable = campaignsRepository.getVisitBasedStatusCampaign(campaignId)
                    .doOnNext(new VisitBasedStatusConsumer<>(this));
        } else {
            observable = campaignsRepository.getSpendBasedStatusCampaign(campaignId)
                    .doOnNext(new SpendBasedStatusConsumer<>(this));
        }
        // Work is subscribed on the subscribe scheduler and observed on the observe scheduler, and
        // the subscription is stored so onDestroyView can release it.
        subscriptions.add(observable.observeOn(schedulers.mainThread()).subscribeOn(schedulers.io())
                .subscribe(result -> { }, error -> { }));
    }

    /**
     * Casts the delegate's stored value back to the binding type; it reads the same descriptor, at
     * index 0, that onCreateView wrote with.
     */
    public final LevelupFragmentModularStatusBinding getBinding() {
        return (LevelupFragmentModularStatusBinding) bindingProperty.getValue(this, propertyDelegates[0]);
    }

    /**
     * Immutable bundle of what styleStepText needs: the text, an optional goal color code, the
     * one-based step number, the text style resource and the highlight flag.
     */
    public static final class TextAppearance {
        public final CharSequence text;
        public final String colorCodeFromGoal;
        public final int stepIndex;
        public final int overrideTextStyleId;
        public final boolean isHighlighted;

        public TextAppearance(CharSequence text, String colorCodeFromGoal, int stepIndex, int overrideTextStyleId,
                boolean isHighlighted) {
            this.text = text;
            this.colorCodeFromGoal = colorCodeFromGoal;
            this.stepIndex = stepIndex;
            this.overrideTextStyleId = overrideTextStyleId;
            this.isHighlighted = isHighlighted;
        }

        /**
         * Bit 0x10 of {@code defaultsMask} makes {@code isHighlighted} default to false.
         */
        public TextAppearance(CharSequence text, String colorCodeFromGoal, int stepIndex, int overrideTextStyleId,
                boolean isHighlighted, int defaultsMask) {
            this(text, colorCodeFromGoal, stepIndex, overrideTextStyleId,
                    (defaultsMask & 0x10) != 0 ? false : isHighlighted);
        }

        /**
         * Two instances are equal when all five fields match; text and color code are compared
         * with Objects.equals, so two nulls count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ModularStatusLevelFragment.TextAppearance) {
                    ModularStatusLevelFragment.TextAppearance other = (ModularStatusLevelFragment.TextAppearance) o;
                    if (Objects.equals(text, other.text) && Objects.equals(colorCodeFromGoal, other.colorCodeFromGoal)
                            && stepIndex == other.stepIndex && overrideTextStyleId == other.overrideTextStyleId
                            && isHighlighted == other.isHighlighted) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, multiplying by 31 after each
            // step; a null text or color code adds 0 and the flag adds 1 or 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            result = (result + (colorCodeFromGoal != null ? colorCodeFromGoal.hashCode() : 0)) * 31;
            result = (result + stepIndex) * 31;
            result = (result + overrideTextStyleId) * 31;
            int highlighted = isHighlighted ? 1 : 0;
            return result + (highlighted != 0 ? 1 : highlighted);
        }

        @Override
        public String toString() {
            return new StringBuilder("TextAppearance(text=").append(text).append(", colorCodeFromGoal=")
                    .append(colorCodeFromGoal).append(", stepIndex=").append(stepIndex)
                    .append(", overrideTextStyleId=").append(overrideTextStyleId).append(", isHighlighted=")
                    .append(isHighlighted).append(")").toString();
        }
    }

    /**
     * Spend status values computed outside this class and passed to updateRemainingProgress, which
     * reads isAtFinalStatus, nextGoal, indexOfNextGoal and remainingSpendInCurrentGoal.
     */
    public static final class SpendBasedStatusDetails {
        public final List<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> goals;
        public final int indexOfCurrentGoal;
        public final int indexOfNextGoal;
        public final boolean isAtFinalStatus;
        public final CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal currentGoal;
        public final CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal nextGoal;
        public final MonetaryValue remainingSpendInCurrentGoal;
        public final CampaignRepresentationSpendBasedStatusV1 status;

        public SpendBasedStatusDetails(List<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> goals,
                int indexOfCurrentGoal, int indexOfNextGoal, boolean isAtFinalStatus,
                CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal currentGoal,
                CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal nextGoal, MonetaryValue remainingSpendInCurrentGoal,
                CampaignRepresentationSpendBasedStatusV1 status) {
            this.goals = goals;
            this.indexOfCurrentGoal = indexOfCurrentGoal;
            this.indexOfNextGoal = indexOfNextGoal;
            this.isAtFinalStatus = isAtFinalStatus;
            this.currentGoal = currentGoal;
            this.nextGoal = nextGoal;
            this.remainingSpendInCurrentGoal = remainingSpendInCurrentGoal;
            this.status = status;
        }

        /**
         * Equal only when all eight fields match, with the reference fields compared through
         * Objects.equals so nulls compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ModularStatusLevelFragment.SpendBasedStatusDetails) {
                    ModularStatusLevelFragment.SpendBasedStatusDetails other = (ModularStatusLevelFragment.SpendBasedStatusDetails) o;
                    if (Objects.equals(goals, other.goals) && indexOfCurrentGoal == other.indexOfCurrentGoal
                            && indexOfNextGoal == other.indexOfNextGoal && isAtFinalStatus == other.isAtFinalStatus
                            && Objects.equals(currentGoal, other.currentGoal) && Objects.equals(nextGoal, other.nextGoal)
                            && Objects.equals(remainingSpendInCurrentGoal, other.remainingSpendInCurrentGoal)
                            && Objects.equals(status, other.status)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields equals compares, in declaration order with a factor of
            // 31 between them; null references add 0 and the final-status flag adds 1 or 0.
            int result = (goals != null ? goals.hashCode() : 0) * 31;
            result = (result + indexOfCurrentGoal) * 31;
            result = (result + indexOfNextGoal) * 31;
            int finalStatus = isAtFinalStatus ? 1 : 0;
            result = (result + (finalStatus != 0 ? 1 : finalStatus)) * 31;
            result = (result + (currentGoal != null ? currentGoal.hashCode() : 0)) * 31;
            result = (result + (nextGoal != null ? nextGoal.hashCode() : 0)) * 31;
            result = (result + (remainingSpendInCurrentGoal != null ? remainingSpendInCurrentGoal.hashCode() : 0)) * 31;
            return result + (status != null ? status.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("SpendBasedStatusDetails(goals=").append(goals).append(", indexOfCurrentGoal=")
                    .append(indexOfCurrentGoal).append(", indexOfNextGoal=").append(indexOfNextGoal)
                    .append(", isAtFinalStatus=").append(isAtFinalStatus).append(", currentGoal=").append(currentGoal)
                    .append(", nextGoal=").append(nextGoal).append(", remainingSpendInCurrentGoal=")
                    .append(remainingSpendInCurrentGoal).append(", status=").append(status).append(")").toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
