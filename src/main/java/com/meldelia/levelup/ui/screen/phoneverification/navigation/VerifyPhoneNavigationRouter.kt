package com.meldelia.levelup.ui.screen.phoneverification.navigation

import android.app.Activity
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.navigation.fragment.FragmentKeys
import com.meldelia.levelup.navigation.fragment.VerifyCodeFragmentKey
import com.meldelia.levelup.navigation.fragment.VerifyPhoneFragmentKey
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.StartVerifyPhoneAction
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.VerifyPhoneNavigation
import com.meldelia.levelup.ui.screen.phoneverification.view.VerifyPhoneCodeFragment
import com.meldelia.levelup.ui.screen.phoneverification.view.VerifyPhoneFragment
import levelup.android.sdk.core.model.user.verification.PhoneVerificationReason
import levelup.android.sdk.navigation.destination.PhoneVerificationDestination

/**
 * Carries out the phone verification's steps in its activity: the phone number step, then the
 * code step; once the number is verified the activity ends with RESULT_OK and, when the
 * verification was asked for by a screen ([PhoneVerificationDestination]), that screen opens again.
 */
class VerifyPhoneNavigationRouter(
    private val activity: FragmentActivity,
    private val routerParameter: Parcelable?
) : DeveloperMenuViewModel<Any> {

    /**
     * Any navigation other than these three is ignored.
     */
    override fun navigate(navigation: Any) {
        when (navigation) {
            is StartVerifyPhoneAction -> show(VerifyPhoneFragment(),
                FragmentKeys.argumentsOf(
                    VerifyPhoneFragmentKey(navigation.step, navigation.backBlocked, routerParameter)),
                null)
            is VerifyPhoneNavigation.CodeSent -> show(VerifyPhoneCodeFragment(),
                FragmentKeys.argumentsOf(VerifyCodeFragmentKey(routerParameter, navigation.phoneNumber)),
                "step_" + navigation.step)
            // Only a gift card order's verification reopens that screen; any other parameter, or
            // none, just ends the activity.
            VerifyPhoneNavigation.Verified -> {
                val destination = routerParameter as? PhoneVerificationDestination
                if (destination?.reason == PhoneVerificationReason.GIFT_CARD_ORDER) {
                    activity.startActivity(FragmentKeyUtils.getActivityIntent(activity,
                        Strings.levelup_activity_gift_card_order))
                }
                // The result is set before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /** Shows the step in the activity's content; a later step goes on the back stack. */
    private fun show(fragment: Fragment, arguments: android.os.Bundle, backStackName: String?) {
        // The arguments are set before the transaction, while the fragment is not yet added.
        fragment.arguments = arguments
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
        // With no name the step only replaces the content, so Back leaves the activity; the code
        // step is stacked as "step_<n>", e.g. "step_2", so Back returns to the number step.
        if (backStackName != null) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commit()
    }
}
