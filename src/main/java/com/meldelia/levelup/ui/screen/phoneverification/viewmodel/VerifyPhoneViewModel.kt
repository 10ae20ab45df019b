package com.meldelia.levelup.ui.screen.phoneverification.viewmodel

import android.content.Context
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.VerifyPhoneNavigation
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action.PhoneVerificationEvent
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action.StepEvent
import java.util.concurrent.Executors

/**
 * The phone number step: asks the platform API to send a verification code to the number typed;
 * once it is sent, the flow goes on to the code step, else the API's error shows.
 */
class VerifyPhoneViewModel(context: Context) : ViewModel() {

    /**
     * Keeps only the application context, since the view model outlives the activity.
     */
    private val context = context.applicationContext
    /**
     * One worker thread, so requests run one at a time in the order sent.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** The step's index in the flow, as its fragment last said. */
    private var step = 0

    @JvmField
    val viewState = MutableLiveData(PhoneVerificationViewState(false, null))

    @JvmField
    val navigation = EventLiveData<VerifyPhoneNavigation>()

    /** Takes the step's events: its place in the flow and what the user does. */
    @JvmField
    val eventRelay = Consumer<Any> { event ->
        when (event) {
            is StepEvent -> step = event.step
            is PhoneVerificationEvent.SendCode -> sendCode(event.phoneNumber.trim())
        }
    }

    private fun sendCode(phoneNumber: String) {
        // Set at once rather than posted, so the button disables before the request starts; this
        // runs on the main thread.
        viewState.value = PhoneVerificationViewState(true, null)
        // Taken before the request, so a later StepEvent can't change where it leads; step 1 leads
        // to step 2.
        val nextStep = step + 1
        executor.execute {
            val response = PhoneVerificationRequests.initiate(context, phoneNumber)
            if (response.isSuccessful) {
                // Posted, since the response arrives on the worker thread.
                viewState.postValue(PhoneVerificationViewState(false, null))
                navigation.post(VerifyPhoneNavigation.CodeSent(phoneNumber, nextStep))
            } else {
                viewState.postValue(PhoneVerificationViewState(false,
                    FragmentKeyUtils.getErrorMessage(context, response)))
            }
        }
    }

    override fun onCleared() {
        // Stops queued requests from starting and interrupts the running one once the view model
        // is gone.
        executor.shutdownNow()
    }
}
