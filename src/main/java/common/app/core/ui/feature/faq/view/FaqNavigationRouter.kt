/*
 * Turns each FaqAction into a fragment swap, an activity start or nothing, all on the activity it
 * was given. The answer screen and the feedback form go through show, which puts their args in the
 * fragment's arguments and replaces the content on the back stack. FeedbackSent pops that stack
 * entry again, so the form closes and Back order stays consistent.
 */
package common.app.core.ui.feature.faq.view

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.SupportFaq
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.LevelUpSupportActivity
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.faq.view.contact.FaqContactFragment
import com.meldelia.levelup.ui.screen.faq.view.feedback.FaqFeedbackFragment
import common.app.core.navigation.args.FaqContactArgs
import common.app.core.navigation.args.FaqFeedbackArgs
import common.app.core.navigation.args.ScreenArgs
import common.app.core.ui.feature.faq.model.FaqAction
import sdk.shared.app.navigation.destination.ScreenArgsHelper

/**
 * Carries out the FAQ's actions in its activity: a question's answer and the feedback form go over
 * the screen's content (Back returns), contact support opens the support ticket form about the
 * question, and sent feedback leaves the form with a thank-you.
 */
class FaqNavigationRouter(private val activity: FragmentActivity) : DeveloperMenuViewModel<FaqAction> {

    override fun navigate(navigation: FaqAction) {
        // ShowTopic needs no navigation here, because the topic list opens the topic itself when
        // it renders that action.
        when (navigation) {
            is FaqAction.OpenQuestion -> show(FaqContactFragment(), FaqContactArgs(navigation.question))
            is FaqAction.OpenFeedback -> show(FaqFeedbackFragment(), FaqFeedbackArgs(navigation.question))
            is FaqAction.ContactSupport -> activity.startActivity(
                FragmentKeyUtils.createIntent(activity, R.string.levelup_activity_levelup_support_ticket)
                    .putExtra(LevelUpSupportActivity.FAQ_EXTRA_KEY, SupportFaq(navigation.question.question, "")))
            // FeedbackSent is an object, so it is matched by equality and needs no is.
            FaqAction.FeedbackSent -> {
                Toast.makeText(activity, R.string.levelup_feedback_success_toast, Toast.LENGTH_SHORT).show()
                // Pops the last back-stack entry, the transaction show added for the form, so the
                // user is back on the list or answer the form was opened from.
                activity.supportFragmentManager.popBackStack()
            }
            is FaqAction.ShowTopic -> Unit
        }
    }

    private fun show(fragment: Fragment, args: ScreenArgs) {
        // The args go in under ScreenArgsHelper.KEY, and putParcelable accepts them only because
        // ScreenArgs is Parcelable.
        fragment.arguments = android.os.Bundle().apply { putParcelable(ScreenArgsHelper.KEY, args) }
        // replace leaves only the new fragment in R.id.content, and addToBackStack(null) lets Back
        // undo the replace and bring back the earlier fragment.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
