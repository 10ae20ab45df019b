/*
 * Draws the spend-based rewards status screen. It inflates one row per goal into the steps
 * container and fills in the teaser line that says how much more spend reaches the next goal.
 * Every text piece goes through buildStatusText, which uses a TextAppearance to apply a style span
 * and a colour span. The current step gets a highlighted background and a fixed icon. Spend
 * amounts are shown as the monetary amount divided by 100 and multiplied by 10.
 */
package com.selnonex.burgerville.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import client.util.common.base.helpers.FragmentKeyUtils
import com.bumptech.glide.Glide
import com.selnonex.burgerville.R
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1
import com.meldelia.levelup.ui.fragment.rewards.ModularStatusLevelFragment
import kotlin.math.roundToInt

/**
 * Rewards status fragment that renders the spend-based status steps.
 */
class WLModularStatusLevelFragment : ModularStatusLevelFragment() {

    /**
     * Called once per goal; each call appends a row to the end of the container, so rows appear in
     * call order.
     */
    override fun addSpendBasedStep(
        goal: CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal,
        stepIndex: Int,
        currentStatusIndex: Int,
        goalEndPoint: String
    ) {
        val container = view
        // The container is passed only for layout params, with attachToRoot false; the row is
        // attached at the end of the method.
        val view = layoutInflater.inflate(
            R.layout.levelup_modular_rewards_status_step,
            container?.findViewById<LinearLayout>(R.id.levelup_modular_rewards_status_steps_container), false
        )

        val title = view.findViewById<TextView>(R.id.levelup_modular_rewards_status_step_title)
        val subtitle =
            view.findViewById<TextView>(R.id.levelup_modular_rewards_status_step_subtitle)
        val description =
            view.findViewById<TextView>(R.id.levelup_modular_rewards_status_step_description)
        val image =
            view.findViewById<ImageView>(R.id.levelup_modular_rewards_status_step_image)

        val isCurrentGoal = currentStatusIndex == stepIndex
        // Sets the level on the row's default background drawable, which a level-list drawable can
        // use to vary by step. The highlighted background set next replaces that drawable for the
        // current step.
        view.background?.level = stepIndex
        if (isCurrentGoal) {
            view.setBackgroundResource(R.drawable.levelup_rewards_status_step_background_highlighted)
            image.setImageResource(R.drawable.levelup_modular_rewards_item_icon_image)
        }

        val textAppearance = TextAppearance(
            formatConceptName(
                goal.conceptArticle,
                goal.conceptModifier,
                ""
            ),
            goal.color,
            stepIndex + 1,
            R.style.levelup_status_levels_individual_status_name_override,
            isCurrentGoal
        )
        title.text = buildStatusText(textAppearance, isHighlighted = true)
        // Goals without a required spend amount show no subtitle at all.
        goal.requiredSpendAmount?.let { requiredSpendAmount ->
            val textAppearance = TextAppearance(
                formatSpendRequirement(requiredSpendAmount).toString(),
                goal.color,
                stepIndex + 1,
                R.style.levelup_status_levels_individual_status_subtitle_override,
                isCurrentGoal
            )
            subtitle.text = buildStatusText(textAppearance, isHighlighted = false)
        } ?: run {
            subtitle.visibility = View.GONE
        }

        val descriptionAppearance = TextAppearance(
            goal.description,
            goal.color,
            stepIndex + 1,
            R.style.levelup_status_levels_individual_status_description_override,
            isCurrentGoal
        )
        description.text = buildStatusText(descriptionAppearance, isHighlighted = false)

        // The Glide load goes into the same ImageView, so for the current step a goal image
        // replaces the fixed icon once it loads.
        if (goal.hasImage()) {
            val url = buildGoalImageUrl(goalEndPoint, goal)
            Glide.with(view).load(url).into(image)
        }

        // Throws NullPointerException if the fragment has no view at this point.
        container!!.findViewById<LinearLayout>(R.id.levelup_modular_rewards_status_steps_container)
            .addView(view)
    }

    /**
     * The result is a plain SpannableString with no spans, built from the scaled amount rendered
     * with toString.
     */
    override fun formatSpendRequirement(monetaryValue: MonetaryValue): CharSequence =
        SpannableString(
            getString(
                R.string.levelup_rewards_spend_based_status_step_spend_requirement_format,
                (monetaryValue.amount / 100 * 10).toString()
            )
        )

    override fun updateRemainingProgress(details: SpendBasedStatusDetails) {
        val currentStatusView =
            view?.findViewById<TextView>(R.id.levelup_rewards_current_status_blurb)
        if (details.isAtFinalStatus) {
            currentStatusView!!.setText(R.string.levelup_rewards_spend_based_status_remaining_progress_finished)
        } else if (details.nextGoal != null && details.remainingSpendInCurrentGoal != null) {
            val nextLevelFormat = getString(
                R.string.levelup_rewards_status_step_name_format,
                details.nextGoal?.conceptArticle,
                details.nextGoal?.conceptModifier,
                details.nextGoal?.conceptType
            )
            val textAppearance = TextAppearance(
                SpannableString(nextLevelFormat),
                details.nextGoal?.color,
                details.indexOfNextGoal + 1,
                R.style.levelup_status_levels_next_status_teaser_step_name, false
            )
            // The else-if guard ensures amount is non-null here, so the cast succeeds; for
            // example, an amount of 1234 becomes 123.4.
            val remainingAmount =
                details.remainingSpendInCurrentGoal?.amount?.div(100.0)?.times(10) as Double
            // Round up to the next whole number
            val roundedAmount = remainingAmount.roundToInt()
            // roundToInt rounds to the nearest whole number, so a result below the exact value is
            // bumped by one, which gives a ceiling. For example, 123.4 rounds to 123, which is
            // less than 123.4, so the result is 124; 123.6 rounds to 124 and stays 124; 123.0
            // stays 123.
            val amount100 = if (roundedAmount - remainingAmount >= 0) roundedAmount else roundedAmount + 1

            // The two null styles leave both format arguments as they are; the step name keeps the
            // spans applied by styleStepText.
            currentStatusView!!.text = FragmentKeyUtils.formatSpannable(
                requireContext(),
                R.string.levelup_rewards_spend_based_status_remaining_progress_format,
                arrayOf(amount100.toString(), styleStepText(textAppearance)),
                arrayOfNulls<CharacterStyle>(2)
            )
        }
    }

    /**
     * The parameter picks the title or the subtitle colour, but that colour is used only when
     * textAppearance.isHighlighted is true. Otherwise, a non-empty step colour array is cycled by
     * stepIndex, so with 3 colours and stepIndex 4 the entry at index 1 is used. Only when the
     * array is empty is the goal's colour string parsed.
     */
    fun buildStatusText(textAppearance: TextAppearance, isHighlighted: Boolean): CharSequence {

        val spannableString = SpannableString(textAppearance.text)
        val array = resources.getIntArray(R.array.status_level_step_colors)
        val colorId =
            if (isHighlighted) R.color.status_level_highlighted_status_title_text else R.color.status_level_highlighted_status_subtitle_and_description_text
        val numberColor = when {
            textAppearance.isHighlighted -> ContextCompat.getColor(requireActivity(), colorId)
            // Callers pass stepIndex + 1, so the first step (index 0) takes array entry 1 % size.
            array.isNotEmpty() -> array[textAppearance.stepIndex % array.size]
            else -> textAppearance.colorCodeFromGoal?.let { Color.parseColor(it) }
        }
        spannableString.setSpan(
            TextAppearanceSpan(requireActivity(), textAppearance.overrideTextStyleId),
            0,
            textAppearance.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With no highlight, an empty array and no goal colour, only the text style span is
        // applied. Color.parseColor throws IllegalArgumentException for a colour string it cannot
        // read.
        numberColor?.let {
            spannableString.setSpan(
                ForegroundColorSpan(it),
                0,
                textAppearance.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * A null campaignId leaves KEY_CAMPAIGN_ID absent from args.
     */
    fun putCampaignIdArgument(args: Bundle, campaignId: Long?) {
        campaignId?.let { args.putLong(KEY_CAMPAIGN_ID, it) }
        // Replaces the fragment's whole arguments Bundle; Fragment rejects this once the
        // fragment's state has been saved, so call it before the fragment is added.
        arguments = args
    }
}
