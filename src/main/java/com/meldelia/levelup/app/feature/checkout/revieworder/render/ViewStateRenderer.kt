package com.meldelia.levelup.app.feature.checkout.revieworder.render

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.client.sdk.ui.util.RequestCode
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderViewBinder
import com.meldelia.levelup.ui.R
import sdk.android.core.ui.screen.revieworder.ReviewOrderEvent
import sdk.android.core.ui.screen.revieworder.ReviewOrderViewModel
import sdk.android.core.ui.screen.revieworder.ReviewOrderViewState

/**
 * Shows the checkout review's state in its binder: the rows, the submit button with the total to
 * pay; the binder's taps go to the view model of the fragment that holds its view. Once the order
 * is placed, its processing follows.
 */
class ViewStateRenderer(private val binder: DeveloperMenuBinder) : Observer<ReviewOrderViewState> {
    override fun onChanged(state: ReviewOrderViewState) {
        // The fragment is found from the binder's root view, so the view must be in a fragment
        // when the first state arrives. findFragment throws otherwise.
        val fragment = FragmentManager.findFragment<Fragment>(binder.root)
        // The listener is set on the first state only, and later states keep it. The view model
        // comes from the fragment's ViewModelProvider, so it is the instance the fragment gets for
        // that class.
        if (binder.actionListener == null) {
            val viewModel = ViewModelProvider(fragment).get(ReviewOrderViewModel::class.java)
            binder.actionListener = { event: Any? -> viewModel.onEvent(event as ReviewOrderEvent) }
        }
        if (state.placed) {
            // Started through the activity, so the result comes back to it under PROCESS_ORDER's
            // code. setPackage limits the action to this app.
            fragment.requireActivity().startActivityForResult(
                Intent(fragment.getString(Strings.levelup_activity_process_order))
                    .setPackage(fragment.requireContext().packageName), RequestCode.PROCESS_ORDER.code)
            return
        }
        // Rendering needs a ReviewOrderViewBinder; the cast throws for any other binder.
        val views = binder as ReviewOrderViewBinder
        views.adapter.submit(state.items)
        views.submitButton.text = fragment.getString(
            R.string.levelup_order_ahead_review_order_submit_button_format, state.totalDisplay)
        views.submitButton.visibility = if (state.canSubmit) View.VISIBLE else View.GONE
    }
}
