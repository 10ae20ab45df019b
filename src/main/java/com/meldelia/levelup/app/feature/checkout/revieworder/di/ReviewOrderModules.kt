package com.meldelia.levelup.app.feature.checkout.revieworder.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.rx.LevelUpSchedulerFactory
import com.meldelia.levelup.ui.databinding.LevelupFragmentOrderAheadReviewOrderBinding
import com.meldelia.levelup.ui.screen.checkout.revieworder.di.ReviewOrderModuleList
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import sdk.android.core.tracking.events.AnalyticsTracker
import sdk.android.core.ui.LevelupBoolResources
import sdk.android.core.ui.factory.ReadyTimeFactory
import sdk.android.core.ui.screen.common.adapter.ItemAdapter
import sdk.android.core.ui.screen.revieworder.ReviewOrderEvent
import sdk.android.core.ui.screen.revieworder.ReviewOrderItem
import sdk.android.core.ui.screen.revieworder.ReviewOrderViewModel
import sdk.android.core.ui.screen.revieworder.analytics.ReviewOrderAnalyticsLogger

/** The checkout review's view: its binder, under [ReviewOrderModuleList.viewBinderKey]. */
object ReviewOrderViewModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The inflater and the optional container come in as the factory's parameters, so a caller
        // asking for the binder passes both. Koin's factory builds a new binder on each request.
        module.factory(ReviewOrderModuleList.viewBinderKey) { (inflater: LayoutInflater, container: ViewGroup?) ->
            ReviewOrderViewBinder(inflater, container) as DeveloperMenuBinder
        }
    }
}

/**
 * The checkout review's view model: the one the review order screen uses, over the same cart. The
 * checkout shows no card or ready time picker of its own, so it passes no navigators.
 */
object ReviewOrderViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel {
            val context: Context = get()
            // The ready time picker follows the
            // levelup_is_review_order_new_ready_time_picker_enabled resource, which is read once
            // each time the view model is built.
            ReviewOrderViewModel(
                ReviewOrderAnalyticsLogger(context, null, AnalyticsTracker(), null, null, 10),
                null, null, LevelUpSchedulerFactory.getSchedulers(),
                context.resources.getBoolean(LevelupBoolResources.levelup_is_review_order_new_ready_time_picker_enabled),
                ReadyTimeFactory(context))
        }
    }
}

/** The checkout review's data: the cart's store is the app's one, so it declares nothing more. */
object ReviewOrderDataModule : (Module) -> Unit {
    /**
     * Registers nothing, so applying this module leaves the module unchanged.
     */
    override fun invoke(module: Module) = Unit
}

/**
 * The checkout review's views: the review order layout, its rows drawn by the review order
 * screen's renderer (a tapped line is removed), the submit button that places the order.
 */
class ReviewOrderViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {
    /**
     * The layout is inflated with attachToParent false, so its root is not added to the container
     * here. Whoever holds the binder adds getRoot to the layout.
     */
    val views: LevelupFragmentOrderAheadReviewOrderBinding =
        LevelupFragmentOrderAheadReviewOrderBinding.inflate(inflater, container, false)
    /**
     * Row events and the submit tap both go through dispatch, so they take the same route out of
     * the binder.
     */
    val adapter = ItemAdapter<ReviewOrderItem, ReviewOrderEvent>(
        sdk.android.core.ui.screen.revieworder.ReviewOrderItemRenderer(
            sdk.android.core.ui.screen.revieworder.ReviewOrderEventHandler { dispatch(it) }),
        LevelUpSchedulerFactory.getSchedulers())
    val submitButton: Button get() = views.levelupOrderAheadReviewOrderSubmitButton

    init {
        binding = views
        views.levelupOrderAheadReviewOrderRecycler.layoutManager = LinearLayoutManager(inflater.context)
        views.levelupOrderAheadReviewOrderRecycler.adapter = adapter
        // Hidden until a rendered state says the order can be submitted.
        submitButton.visibility = View.GONE
        submitButton.setOnClickListener { dispatch(ReviewOrderEvent.Submit) }
    }

    override fun getRoot(): View = views.root
}
