/*
 * Builds the views of the two phone verification steps. Each binder inflates its layout, sets its
 * texts and turns button taps into PhoneVerificationEvent values passed to report. Each render
 * casts the state back to PhoneVerificationViewState and hands it to showState with that step's
 * progress view, message text and button, so both steps show loading and errors the same way.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view

import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import client.sdk.ui.base.Strings
import com.meldelia.levelup.ui.databinding.LevelupFragmentVerifyPhoneBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentVerifyPhoneCodeBinding
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.PhoneVerificationViewState
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action.PhoneVerificationEvent

/** Shows a step's state: the progress while the API works, the API's error under the form. */
private fun showState(state: PhoneVerificationViewState, loading: View, message: TextView,
        button: View) {
    loading.visibility = if (state.loading) View.VISIBLE else View.GONE
    // The button is disabled while loading, so it cannot be tapped again until the state stops
    // loading.
    button.isEnabled = !state.loading
    message.text = state.errorMessage
    // A null error message hides the text view.
    message.visibility = if (state.errorMessage == null) View.GONE else View.VISIBLE
}

/** The phone number step's views: the number, formatted as typed, and the send button. */
class VerifyPhoneViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    private val views = LevelupFragmentVerifyPhoneBinding.inflate(inflater, container, false)

    init {
        // Hands the inflated layout to the base binder's binding.
        binding = views
        // Formats the number as it is typed, so the text sent on a tap includes the formatting
        // characters.
        views.phoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // The instructions view is found by its id instead of through the binding.
        views.rootView.findViewById<TextView>(Id.phone_verification_instructions)
            .setText(Strings.levelup_phone_verification_instructions)
        views.verifyButton.setText(Strings.levelup_phone_verification_send_code)
        views.verifyButton.setOnClickListener {
            // The field is read at tap time, so the event carries whatever the field shows then.
            report(PhoneVerificationEvent.SendCode(views.phoneNumber.text.toString()))
        }
    }

    override fun getRoot(): View = views.rootView

    override fun render(state: Any) {
        showState(state as PhoneVerificationViewState, views.loadingView.root, views.messageText,
            views.verifyButton)
    }
}

/** The code step's views: the code, the verify button and the resend link. */
class VerifyCodeViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    private val views = LevelupFragmentVerifyPhoneCodeBinding.inflate(inflater, container, false)

    init {
        binding = views
        views.instructions.setText(Strings.levelup_phone_verification_code_instructions)
        views.verifyButton.setText(Strings.levelup_phone_verification_verify)
        views.resendCode.setText(Strings.levelup_phone_verification_resend_code)
        views.verifyButton.setOnClickListener {
            // The code is read at tap time, exactly as typed.
            report(PhoneVerificationEvent.Verify(views.verificationCode.text.toString()))
        }
        // Resending carries no data of its own.
        views.resendCode.setOnClickListener { report(PhoneVerificationEvent.ResendCode) }
    }

    override fun getRoot(): View = views.rootView

    override fun render(state: Any) {
        showState(state as PhoneVerificationViewState, views.progress.root, views.messageText,
            views.verifyButton)
    }
}
