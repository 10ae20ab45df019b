/*
 * Builds the review order screen around ReviewOrderViewModel. The screen's taps become
 * ReviewOrderEvent values, which the handler sends to the view model, except a tip tap, which
 * opens the tip dialog directly. The view model writes changes into the shared OrderAheadStores
 * state on the io scheduler. After each write it rebuilds a ReviewOrderViewState and posts it on
 * the main thread; errors go to a separate LiveData. The observers apply these to
 * ReviewOrderActivity: rows go to its adapter, the total and submit button are set, a placed order
 * opens the process-order screen and errors open a dialog.
 */
package sdk.android.core.ui.screen.revieworder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.resources.generated.Id
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.client.sdk.ui.util.RequestCode
import app.mobile.sdk.net.request.error.ApiError
import app.mobile.sdk.net.request.error.ApiErrorException
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.CreditCard
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.OrderConveyance.FulfillmentType
import app.core.ui.common.feature.menulanding.data.MenuLandingRepository
import com.meldelia.levelup.rx.LevelUpSchedulers
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadCompletedOrderPriceLineBinding
import com.meldelia.levelup.ui.fragment.tip.DollarTipDialogFragment
import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity
import rx.Single
import rx.subscriptions.CompositeSubscription
import kotlin.Unit
import levelup.mobile.sdk.domain.orderahead.order.PlaceOrderSubscription
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores
import lib.client.sdk.core.net.ResponseStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import sdk.android.core.tracking.events.AnalyticsTracker
import sdk.android.core.ui.factory.ReadyTimeFactory
import sdk.android.core.ui.screen.common.adapter.ItemAdapter
import sdk.android.core.ui.screen.navigation.AddCardNavigator
import sdk.android.core.ui.screen.navigation.ReadyTimeNavigator
import sdk.android.core.ui.screen.revieworder.analytics.ReviewOrderAnalyticsLogger
import sdk.android.core.ui.screen.revieworder.shared.ReviewOrderSharedViewModel
import java.util.Date

/** What the user does on the review order screen, and what comes back to it. */
sealed class ReviewOrderEvent {
    class ShowError(val message: String) : ReviewOrderEvent()
    class CardSelected(val card: CreditCard) : ReviewOrderEvent()
    object Retry : ReviewOrderEvent()
    class TipSelected(val tipDisplay: String) : ReviewOrderEvent()
    /**
     * Carries the current tip so the dialog can open at it.
     */
    class ChangeTip(val tip: MonetaryValue) : ReviewOrderEvent()
    object ChangeReadyTime : ReviewOrderEvent()
    /**
     * When isAsap is true, the date is not used.
     */
    class ReadyTimeSelected(val date: Date, val isAsap: Boolean) : ReviewOrderEvent()
    class RemoveItem(val cartItemId: Long) : ReviewOrderEvent()
    object Submit : ReviewOrderEvent()
    object ClearCart : ReviewOrderEvent()
}

/** A row of the review: a title and an amount, with the event a tap on it sends. */
data class ReviewOrderItem(val title: String, val amount: String, val event: ReviewOrderEvent? = null)

/** The review: its rows, the total to pay and whether the order was just placed. */
data class ReviewOrderViewState(
    val items: List<ReviewOrderItem>,
    val totalDisplay: String,
    val canSubmit: Boolean,
    val placed: Boolean = false
)

/** The review order screen's declarations, which the screen loads when it starts. */
object ReviewOrderModule {
    /**
     * factory definitions build a new instance on every get.
     */
    val module = module {
        factory { AnalyticsTracker() }
        factory { ReadyTimeFactory(get()) }
        factory { ReviewOrderSharedViewModel() }
    }
}

/**
 * The cart under review ({@link OrderAheadStores}): each line at the price it was added for, the
 * ready time (a tap opens the picker on the location's ready times), the subtotal, the tip (a
 * tap opens the tip dialog; the picked tip is kept in the order settings) and the total.
 * Submitting places the order, with the tip, at the platform API
 * ({@code POST v15/order_ahead/orders}); once it is taken the cart is emptied and the order's
 * processing follows it.
 */
class ReviewOrderViewModel(
    private val analyticsLogger: ReviewOrderAnalyticsLogger,
    val addCardNavigator: AddCardNavigator?,
    val readyTimeNavigator: ReadyTimeNavigator?,
    private val schedulers: LevelUpSchedulers,
    val isNewReadyTimePickerEnabled: Boolean,
    private val readyTimeFactory: ReadyTimeFactory
) : ViewModel() {

    /**
     * Assigned only on the main thread, because every chain below switches to
     * schedulers.mainThread() before setting a value.
     */
    @JvmField val viewState = MutableLiveData<ReviewOrderViewState>()
    @JvmField val errors = MutableLiveData<Throwable>()
    /**
     * Holds every running chain; onCleared unsubscribes them all so no result reaches a cleared
     * view model.
     */
    private val subscriptions = CompositeSubscription()

    init {
        // The first state loads as soon as the view model exists, before any event arrives.
        load()
    }

    fun onEvent(event: ReviewOrderEvent) {
        when (event) {
            is ReviewOrderEvent.ShowError ->
                errors.value = ApiErrorException(listOf(ApiError(null, null, event.message)))
            // The picked tip comes as shown; its digits are the amount in minor units. It is the order's.
            is ReviewOrderEvent.TipSelected -> change {
                // For example, "$7.50" filters to "750" and is stored as 750. A display with no
                // digits, or more digits than a Long holds, stores 0.
                orderSettings().setCustomTipAmount(event.tipDisplay.filter(Char::isDigit).toLongOrNull() ?: 0L)
            }
            is ReviewOrderEvent.ChangeTip -> Unit // the screen opens the tip dialog
            // With the new picker off, this tap does nothing here.
            ReviewOrderEvent.ChangeReadyTime -> if (isNewReadyTimePickerEnabled) showReadyTimes()
            is ReviewOrderEvent.ReadyTimeSelected -> change {
                // A null requested time means as soon as possible. Otherwise the date is stored in
                // epoch milliseconds.
                orderSettings().setRequestedTime(if (event.isAsap) null else event.date.time)
            }
            is ReviewOrderEvent.RemoveItem -> change { cart().delete(event.cartItemId) }
            ReviewOrderEvent.ClearCart -> change { cart().clearItems() }
            // Submit and Retry both place the current cart; place ignores them while a placement
            // is running.
            ReviewOrderEvent.Submit -> place()
            ReviewOrderEvent.Retry -> place()
            is ReviewOrderEvent.CardSelected -> load()
        }
    }

    /**
     * Runs the write on the shared state off the main thread, then reloads so the view reflects
     * it. A failing write goes to errors and leaves the view as it was.
     */
    private fun change(write: levelup.mobile.sdk.store.OrderAheadState.() -> Unit) {
        subscriptions.add(Single.fromCallable { OrderAheadStores.getInstance().write() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ load() }, { errors.value = it }))
    }

    /**
     * Reads the cart and settings on io, formats every amount with the app context and posts the
     * state on the main thread. For example, lines of 500 and 250 minor units with a tip of 100
     * give a subtotal of 750 and a total of 850, both formatted by MonetaryValue.
     */
    private fun load() {
        subscriptions.add(Single.fromCallable {
            val state = OrderAheadStores.getInstance()
            val configuration = state.orderSettings().configuration
            val items = state.cart().items
            val context = context()
            // Sums each cart line's amount field in minor units.
            val subtotal = items.sumOf { it.amount.amount }
            // With no tip set, the tip counts as 0.
            val tip = configuration.tipDollars?.amount ?: 0L
            val rows = items.map {
                // A line without an id sends RemoveItem(0) when tapped.
                ReviewOrderItem("${it.quantity} × ${it.name}", MonetaryValue(it.amount.amount)
                    .getFormattedAmountWithCurrencySymbol(context), ReviewOrderEvent.RemoveItem(it.id ?: 0L))
            } + listOf(
                ReviewOrderItem(context.getString(Strings.levelup_review_order_ready_time),
                    readyTimeFactory.display(configuration.selectedReadyDate), ReviewOrderEvent.ChangeReadyTime),
                ReviewOrderItem(context.getString(Strings.levelup_review_order_subtotal),
                    MonetaryValue(subtotal).getFormattedAmountWithCurrencySymbol(context)),
                ReviewOrderItem(context.getString(Strings.levelup_review_order_tip),
                    MonetaryValue(tip).getFormattedAmountWithCurrencySymbol(context),
                    ReviewOrderEvent.ChangeTip(MonetaryValue(tip))))
            // The total is subtotal plus tip. An empty cart gives canSubmit false, which hides
            // submit.
            ReviewOrderViewState(rows, MonetaryValue(subtotal + tip).getFormattedAmountWithCurrencySymbol(context),
                items.isNotEmpty())
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ viewState.value = it }, { errors.value = it }))
    }

    /** Opens the picker on the ready times the order's location offers for its fulfillment. */
    private fun showReadyTimes() {
        // Without a navigator there is nowhere to show the times, so nothing is loaded.
        val navigator = readyTimeNavigator ?: return
        subscriptions.add(Single.fromCallable {
            val configuration = OrderAheadStores.getInstance().orderSettings().configuration
            // A cart without a location asks for location 0. Delivery orders ask for delivery
            // times, and all others ask for pickup times.
            configuration to MenuLandingRepository(context()).readyTimes(configuration.cartLocationId ?: 0L,
                if (configuration.isDeliveryOrder) FulfillmentType.DELIVERY else FulfillmentType.PICKUP)
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ (configuration, times) ->
                navigator.show(times, configuration.selectedReadyDate, configuration.timeZone)
            }, { errors.value = it }))
    }

    /** Whether an order is being placed; a submit meanwhile places no second one. */
    private var placing = false

    private fun place() {
        // The flag is set here and cleared by doAfterTerminate. That step sits after observeOn, so
        // it runs on the main thread after success or error alike.
        if (placing) return
        placing = true
        subscriptions.add(Single.fromCallable {
            val state = OrderAheadStores.getInstance()
            // Passes the cart lines to getOrder. A null order throws, which ends the chain in
            // errors without touching the cart.
            val order = state.orderSettings().configuration.getOrder(state.cart().items, true)
                ?: throw IllegalStateException("No location for the order")
            // A blocking network call, which can run here because the callable is subscribed on
            // io.
            val response = PlaceOrderSubscription.post(context(), order)
            // A non-OK status becomes an ApiErrorException built from the response. The cart is
            // kept, so Retry can send it again.
            if (response.status != ResponseStatus.OK) {
                throw ApiErrorException.from(response)
            }
            // The cleanup is one transaction that runs only after the order was accepted. The
            // emptied cart, cleared tip, submitted flag and reset update time are written
            // together.
            state.transaction(false) {
                state.cart().clearItems()
                state.orderSettings().setCustomTipAmount(null) // the tip was this order's
                state.orderSettings().setOrderSubmitted(true)
                state.orderSettings().setLastUpdated(null)
                Unit
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doAfterTerminate { placing = false }
            .subscribe({
                // Logged only on success, after the switch to the main thread.
                analyticsLogger.orderPlaced()
                // An empty placed state makes the observer leave for order processing instead of
                // drawing rows.
                viewState.value = ReviewOrderViewState(emptyList(), "", false, placed = true)
            }, { errors.value = it }))
    }

    override fun onCleared() = subscriptions.unsubscribe()

    /**
     * Fetches the context from Koin's global container on each call, so Koin must have a Context
     * registered before any chain runs.
     */
    private fun context(): Context = KoinJavaComponent.get(Context::class.java)
}

/** Sends the review's taps to the screen's view model; a tapped tip opens the tip dialog over the screen. */
class ReviewOrderEventHandler(private val send: (ReviewOrderEvent) -> Unit) {
    /**
     * A tip tap never reaches the view model, which ignores ChangeTip. The dialog is tagged with
     * its class name.
     */
    constructor(activity: ReviewOrderActivity) : this({ event ->
        if (event is ReviewOrderEvent.ChangeTip) {
            DollarTipDialogFragment.newInstance(activity, event.tip)
                .show(activity.supportFragmentManager, DollarTipDialogFragment::class.java.name)
        } else {
            // Every other event goes through the activity's sendEvent.
            activity.sendEvent(event)
        }
    })

    fun onEvent(event: ReviewOrderEvent) = send(event)
}

/** Draws the review's rows; a tapped row sends its event. */
class ReviewOrderItemRenderer(private val handler: ReviewOrderEventHandler) :
    ItemAdapter.Renderer<ReviewOrderItem, ReviewOrderEvent>() {
    /**
     * Inflates with attachToParent set to false, because the list adds the row itself.
     */
    override fun create(parent: ViewGroup): View = LevelupOrderAheadCompletedOrderPriceLineBinding
        .inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun bind(view: View, item: ReviewOrderItem) {
        view.findViewById<TextView>(Id.levelup_order_ahead_completed_order_price_title).text = item.title
        view.findViewById<TextView>(Id.levelup_order_ahead_completed_order_price_amount).text = item.amount
        // A row without an event gets a null listener, which removes a listener left from the
        // view's earlier binding.
        view.setOnClickListener(item.event?.let { event -> View.OnClickListener { handler.onEvent(event) } })
    }
}

/** Shows the review; once the order is placed, its processing. */
class ViewStateObserver<T : ReviewOrderViewState>(private val activity: ReviewOrderActivity) : Observer<T> {
    override fun onChanged(state: T) {
        // A placed state starts the processing screen by its action string, limited to this app's
        // package, and skips drawing. The result comes back under PROCESS_ORDER.
        if (state.placed) {
            activity.startActivityForResult(Intent(activity.getString(Strings.levelup_activity_process_order))
                .setPackage(activity.packageName), RequestCode.PROCESS_ORDER.code)
            return
        }
        activity.adapter.submit(state.items)
        activity.setSubmitAmount(state.totalDisplay)
        activity.submitButton.visibility = if (state.canSubmit) View.VISIBLE else View.GONE
        // Set again on every state. It always sends Submit, and place guards against repeats.
        activity.submitButton.setOnClickListener { activity.sendEvent(ReviewOrderEvent.Submit) }
    }
}

/** Shows a refused order in the dialog that offers to retry or clear the cart. */
class ErrorObserver<T : Throwable>(private val activity: ReviewOrderActivity) : Observer<T> {
    override fun onChanged(error: T) {
        // Every error, whether a refused order or any other failure, goes to the same dialog.
        ReviewOrderActivity.createErrorDialog(activity, error)
    }
}

/** Starts following the review once the screen's shared state is ready. */
class SharedEventObserver<T : ReviewOrderSharedViewModel.Event>(private val activity: ReviewOrderActivity) : Observer<T> {
    override fun onChanged(event: T) {
        // Only READY starts observing the view model; other events are ignored.
        if (event == ReviewOrderSharedViewModel.Event.READY) {
            ReviewOrderActivity.observeViewModel(activity)
        }
    }
}

/** The parameters of the review order screen's navigation router: the screen. */
class PresenterParameters(private val host: Any) : () -> DefinitionParameters {
    /**
     * Wraps the host so Koin definitions that take it as a parameter can be resolved.
     */
    override fun invoke() = parametersOf(host)
}
