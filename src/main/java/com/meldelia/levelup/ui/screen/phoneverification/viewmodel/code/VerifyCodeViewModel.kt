/*
 * Runs the code step's two calls to the platform API on one background thread: verifying the phone
 * number with the typed code, or asking for a new code. The fragment feeds user actions into
 * eventRelay. Each call first sets viewState to loading on the calling thread, then the worker
 * posts the finished state, which carries the API's error message on failure. Only a successful
 * verification posts Verified to navigation.
 */
package com.meldelia.levelup.ui.screen.phoneverification.viewmodel.code

import android.content.Context
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.VerifyPhoneNavigation
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.PhoneVerificationRequests
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.PhoneVerificationViewState
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action.PhoneVerificationEvent
import java.util.concurrent.Executors

/**
 * The code step: verifies [phoneNumber] at the platform API with the code the user typed (a
 * wrong code shows the API's error) or has the code sent again.
 */
class VerifyCodeViewModel(context: Context, @JvmField val phoneNumber: String) : ViewModel() {

    private val context = context.applicationContext
    /**
     * A single-thread executor runs requests one at a time in the order sent, so a resend and a
     * verify tapped close together never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @JvmField
    val viewState = MutableLiveData(PhoneVerificationViewState(false, null))

    @JvmField
    val navigation = EventLiveData<VerifyPhoneNavigation>()

    /** Takes what the user does on the step. */
    @JvmField
    val eventRelay = Consumer<Any> { event ->
        when (event) {
            is PhoneVerificationEvent.Verify -> verify(event.code.trim())
            // ResendCode is an object, so it is matched by equality rather than with is.
            PhoneVerificationEvent.ResendCode -> resend()
        }
    }

    private fun verify(code: String) {
        // setValue is only allowed on the main thread, so the relay must be called there; it makes
        // the loading state show before the request starts.
        viewState.value = PhoneVerificationViewState(true, null)
        executor.execute {
            val response = PhoneVerificationRequests.complete(context, phoneNumber, code)
            if (response.isSuccessful) {
                // The state is posted before the navigation event.
                viewState.postValue(PhoneVerificationViewState(false, null))
                navigation.post(VerifyPhoneNavigation.Verified)
            } else {
                viewState.postValue(PhoneVerificationViewState(false,
                    FragmentKeyUtils.getErrorMessage(context, response)))
            }
        }
    }

    private fun resend() {
        viewState.value = PhoneVerificationViewState(true, null)
        executor.execute {
            val response = PhoneVerificationRequests.initiate(context, phoneNumber)
            // Resend never navigates: success only ends loading with no error, and failure shows
            // the API's message on the same step.
            viewState.postValue(PhoneVerificationViewState(false,
                if (response.isSuccessful) null else FragmentKeyUtils.getErrorMessage(context, response)))
        }
    }

    override fun onCleared() {
        // shutdownNow drops queued requests and interrupts the one running.
        executor.shutdownNow()
    }
}
