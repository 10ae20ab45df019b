/*
 * Maps fetched HomeData, or a failed load, to a HomeViewState: the greeting, the loyalty progress
 * with any credit, and the cards. loading and failed keep the previous state's content.
 */
package app.main.core.ui.screen.feed.tabs.home.viewmodel

import android.content.Context
import androidx.core.text.HtmlCompat
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.MonetaryValue

/**
 * Turns the home tab's data, or a failed load, into what the tab shows.
 */
class HomeViewStateReducer(private val context: Context) {

    /** The state while the first load is under way. */
    fun loading(previous: HomeViewState?): HomeViewState =
        previous?.copy(loading = true, error = null)
            ?: HomeViewState(context.getString(Strings.levelup_content_feed_greeting_anonymous),
                null, null, emptyList(), true, null)

    /** The state for loaded data. */
    fun reduce(data: HomeData): HomeViewState {
        // A missing or blank first name falls back to the anonymous greeting.
        val firstName = data.user.firstName?.trim().orEmpty()
        val greeting = if (firstName.isEmpty()) {
            context.getString(Strings.levelup_content_feed_greeting_anonymous)
        } else {
            context.getString(Strings.levelup_content_feed_greeting, firstName)
        }
        val loyalty = data.loyalty
        val status = loyalty?.let {
            // Progress shows the amount spent, the goal and the reward: with merchantSpendAmount
            // 1000 and spendRemainingAmount 250, the first amount is 750.
            val progress = context.getString(Strings.levelup_content_feed_progress,
                money(it.merchantSpendAmount - it.spendRemainingAmount),
                money(it.merchantSpendAmount), money(it.merchantEarnAmount))
            // The credit line is added only when the potential credit is positive.
            if (it.potentialCreditAmount > 0) {
                progress + "\n" + context.getString(Strings.levelup_content_feed_credit,
                    money(it.potentialCreditAmount))
            } else {
                progress
            }
        }
        // Cards come in a fixed order: the campaign card when a campaign loaded, then the ordering
        // card when the constants carry a menu URL.
        val items = mutableListOf<HomeItem>()
        data.campaign?.let {
            // The offer's HTML is turned into plain text and trimmed for the card body.
            items += HomeItem(it.name.orEmpty(),
                HtmlCompat.fromHtml(it.offerHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
                context.getString(Strings.levelup_content_feed_campaign_action),
                Strings.levelup_activity_rewards)
        }
        if (!data.constants.menuUrl.isNullOrEmpty()) {
            items += HomeItem(context.getString(Strings.levelup_content_feed_order_title),
                context.getString(Strings.levelup_content_feed_order_body),
                context.getString(Strings.levelup_content_feed_order_action),
                Strings.levelup_activity_order_ahead)
        }
        // The status title is set only together with a status, and a state built here is never
        // loading and has no error.
        return HomeViewState(greeting,
            if (status == null) null else context.getString(Strings.levelup_content_feed_progress_title),
            status, items, false, null)
    }

    /** The state after a failed load: what was shown stays, with the error. */
    fun failed(previous: HomeViewState?): HomeViewState =
        loading(previous).copy(loading = false,
            error = context.getString(Strings.levelup_content_feed_load_error))

    /**
     * Formats an amount through MonetaryValue with the context's currency symbol.
     */
    private fun money(amount: Long): String =
        MonetaryValue(amount).getFormattedAmountWithCurrencySymbol(context)
}
