/*
 * Lists the customer's credit cards and opens a dialog per card with default, cancel and remove
 * buttons. onCreateView inflates the binding. onViewCreated builds the CreditCardsUseCase that
 * removeCard and loadPaymentOptions depend on. onResume starts the payment-method loader, a
 * payment_method GET through the worker fragment, and loadPaymentOptions, which combines app
 * constants with the card list. Every card load goes through setCreditCards, which rebuilds the
 * adapter and shows or hides the preference button. Rx subscriptions share one
 * CompositeSubscription that onPause clears and onResume fills again.
 */
package com.meldelia.levelup.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldelia.levelup.core.model.CreditCard
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod
import base.app.core.api.request.ApiClient
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.RequestUtils
import com.meldelia.levelup.core.net.datasource.ApiDataSource
import com.meldelia.levelup.data.repository.AppConstantsRepository
import com.meldelia.levelup.data.repository.CreditCardRepository
import com.meldelia.levelup.domain.usecase.AppConstantsResult
import com.meldelia.levelup.domain.usecase.CreditCardsUseCase
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams
import com.meldelia.levelup.domain.usecase.GetAppConstantsUseCase
import com.meldelia.levelup.domain.usecase.UseCaseFunction
import com.meldelia.levelup.rx.LevelUpSchedulerFactory
import com.meldelia.levelup.rx.LevelUpSchedulers
import com.meldelia.levelup.rx.ObservableFactory
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.adapter.CreditCardAdapter
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback
import com.meldelia.levelup.ui.databinding.LevelupFragmentPaymentMethodMulticardBinding
import app.core.sdk.ui.loader.PaymentMethodLoader
import com.meldelia.levelup.ui.util.MerchantUtil
import com.meldelia.levelup.ui.util.autoClearedValue
import rx.Observable
import rx.functions.Action1
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription

/**
 * Displays the customer's credit cards and lets them manage them.
 */
open class PaymentMethodMultiCardFragment : AbstractContentFragment() {
    /**
     * Assigned in onCreateView; setCreditCards and loadPaymentOptions read it, so they must run
     * while the view exists.
     */
    var binding: LevelupFragmentPaymentMethodMulticardBinding by autoClearedValue(this)
    /**
     * Assigned only in setCreditCards; the combine lambda in loadPaymentOptions calls
     * setCreditCards before touching adapter, so it is initialized there.
     */
    lateinit var adapter : CreditCardAdapter
    /**
     * Assigned in onViewCreated; removeCard or loadPaymentOptions called earlier throw
     * UninitializedPropertyAccessException.
     */
    lateinit var useCase : CreditCardsUseCase
    var paymentMethod : AbstractPaymentMethod? = null
    /**
     * clear() in onPause unsubscribes everything but leaves the composite usable, which lets
     * onResume add new subscriptions to it.
     */
    private val subscriptions = CompositeSubscription()

    var cardActionListener: CreditCardAdapter.CardActionListener = object : CreditCardAdapter.CardActionListener {
        override fun onCardClicked(card: CreditCard) {
            val b = AlertDialog.Builder(requireContext())

            // The positive button carries index 0 with the default label, and the negative button
            // carries index 1 with the remove label; the listener receives the fragment and the
            // card.
            b.setPositiveButton(
                getString(R.string.levelup_multicard_dialog_option_default),
                CardOptionClickListener(0, this@PaymentMethodMultiCardFragment, card)
            )

            b.setNeutralButton(
                getString(R.string.levelup_multicard_dialog_option_cancel),
                CancelOptionClickListener
            )

            b.setNegativeButton(
                getString(R.string.levelup_multicard_dialog_option_remove),
                CardOptionClickListener(1, this@PaymentMethodMultiCardFragment, card)
            )

            val a = b.create()

            // The dialog is shown first because AlertDialog buttons can only be fetched after
            // show; centering must come after it.
            a.show()

            val okay = a.getButton(AlertDialog.BUTTON_POSITIVE)
            centerButton(okay)
            val neg = a.getButton(AlertDialog.BUTTON_NEGATIVE)
            centerButton(neg)
            val neu = a.getButton(AlertDialog.BUTTON_NEUTRAL)
            centerButton(neu)
        }

        override fun onRemoveCard(card: CreditCard) {
            removeCard(card)
        }
    }

    open fun centerButton(button: Button) {
        // The cast requires the button's layout params to be LinearLayout.LayoutParams, otherwise
        // it throws ClassCastException.
        val l = button.layoutParams as LinearLayout.LayoutParams

        l.gravity = Gravity.CENTER

        button.layoutParams = l
    }

    open fun removeCard(card: CreditCard) {
        // take(1) handles only the first CardsLoaded after the removal and then ends the
        // subscription.
        val l = useCase.execute(CreditCardsUseCase.Action.RemoveCard(card))
            .ofType(CreditCardsUseCase.Result.CardsLoaded::class.java)
            .observeOn(schedulers.mainThread())
            .take(1)

        subscriptions.add(l.subscribe(Action1<CreditCardsUseCase.Result.CardsLoaded> { o ->
            setCreditCards(o.cards)

            // Example: removing card ending 1111 leaves newDef null. If the card ending 2222 is
            // now promoted, the dialog body is formatted with 1111 and 2222.
            val up = o.cards.firstOrNull { it.isPromoted }
            val newDef = o.cards.firstOrNull { it.bin == card.bin && it.last4 == card.last4 }

            // The removed card is gone and another card became the promoted one.
            if (newDef == null && up != null) {
                val b = AlertDialog.Builder(requireContext())

                b.setPositiveButton(getString(R.string.levelup_generic_ok), OkOptionClickListener)

                b.setTitle(R.string.levelup_multicard_dialog_title_payment_method_updated)

                val body = getString(
                    R.string.levelup_multicard_dialog_body_payment_method_updated,
                    card.last4, up.last4)

                b.setMessage(body)

                val d = b.create()

                d.show()

                val okay = d.getButton(AlertDialog.BUTTON_POSITIVE)
                centerButton(okay)
            }
        }))
    }

    /**
     * Loads the app constants and the credit cards, then updates the card list and the add button.
     */
    open fun loadPaymentOptions() {
        // c and d are the same context; both feed the app-constants use case chain built below.
        val c = requireContext()
        val d = requireContext()

        val i = ApiResponseHandler()
        val k = ApiClient(d, i)
        val g = ApiDataSource(c, k)
        val p = AppConstantsRepository(g)
        val j = GetAppConstantsUseCase(p)

        val l = MerchantUtil.getMerchantId(requireContext())

        val headers = RequestUtils.getApiKey(requireContext())

        // Params combine the merchant id with the API-key headers for the constants request.
        val local = GetAppConstantsParams(l, headers)

        val cardsLoaded = useCase.execute(CreditCardsUseCase.Action.LoadCards)
            .ofType(CreditCardsUseCase.Result.CardsLoaded::class.java)
            .observeOn(schedulers.mainThread())

        // combineLatest emits only after both sources have emitted once, and again whenever either
        // emits. The cards are reset on every emission.
        val updates = Observable.combineLatest(
            Observable.just(local)
                .concatMap(UseCaseFunction(j))
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()),
            cardsLoaded,
            Func2<AppConstantsResult, CreditCardsUseCase.Result.CardsLoaded, Unit> { appConstantResult, Credit ->
                setCreditCards(Credit.cards)
                // On a failed constants result, or a null allowMultipleCreditCards(), the list is
                // still set but the adapter flag and the button text are left as they were.
                if (appConstantResult is AppConstantsResult.Success) {
                    appConstantResult.cards.allowMultipleCreditCards()?.let {
                        adapter.notifyDataSetChanged()
                        adapter.allowMultiple = it
                        // true selects the add-card label and false the set-card label.
                        val buttonText = if (it) {
                            R.string.levelup_payment_method_add_payment_card_button
                        } else {
                            R.string.levelup_payment_method_set_payment_card_button
                        }
                        binding.levelupFragmentPaymentMethodMulticardAddPaymentMethodButton.setText(buttonText)
                    }
                }
            }
        )

        subscriptions.add(updates.subscribe())
    }

    /**
     * Updates preference button visibility based on whether the feature is enabled in resources
     * and the given flag.
     *
     * @param serverPreferenceFlag Whether the preference button may be shown.
     */
    private fun updatePreferenceButtonVisibility(serverPreferenceFlag: Boolean) {
        val enableFromRes =
            requireContext()
                .resources
                .getBoolean(R.bool.levelup_enable_payment_preference_selection)

        // The button is visible only when both the resource flag and the passed flag are true.
        binding.levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton.visibility =
            if (serverPreferenceFlag && enableFromRes) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Replaces the current payment list with the provided list.
     */
    open fun setCreditCards(creditCardList: List<CreditCard>) {

        // A new adapter is built on every call instead of updating the old one, and the layout
        // manager is replaced too.
        adapter = CreditCardAdapter(creditCardList, cardActionListener)

        // The flag passed is list non-emptiness, so an empty card list always hides the preference
        // button.
        updatePreferenceButtonVisibility(creditCardList.isNotEmpty())

        binding.levelupFragmentPaymentMethodMulticardRecyclerView.layoutManager = LinearLayoutManager(context)

        binding.levelupFragmentPaymentMethodMulticardRecyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment returns the root and the framework attaches it.
        binding = LevelupFragmentPaymentMethodMulticardBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Stops pending card, constants and loader results from reaching the views while paused;
        // onResume subscribes again.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // The loader result goes to PaymentMethodLoadedAction, which receives this fragment.
        subscriptions.add(ObservableFactory.fromLoader(PaymentMethodLoader(requireContext().getApplicationContext()))
            .subscribe(PaymentMethodLoadedAction(this)))

        val c = requireContext()
        val i = ApiResponseHandler()
        // A GET on "payment_method" with no query or body; PaymentMethodRefreshCallback receives
        // the reply.
        val request = ApiRequest(c.getApplicationContext(), HttpMethod.GET,
            "v15",
            "payment_method", null, null, i)
        LevelUpWorkerFragment.add(
            parentFragmentManager, request,
            PaymentMethodRefreshCallback(request, true))

        loadPaymentOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content starts hidden; this method does not show it again.
        setContentShown(false)

        val c = requireContext()

        val h = ApiResponseHandler()
        val k = ApiClient(c, h)
        val g = ApiDataSource(c, k)
        val f = CreditCardRepository(c, g)

        // Must run before onResume, which it does in the fragment lifecycle, because
        // loadPaymentOptions uses useCase.
        useCase = CreditCardsUseCase(f, schedulers)

        binding.levelupFragmentPaymentMethodMulticardAddPaymentMethodButton.setOnClickListener(AddPaymentMethodClickListener(this))

        binding.levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton.setOnClickListener(PaymentPreferenceClickListener(this))
    }

    companion object {
        /**
         * Schedulers used for the card and app constant requests.
         */
        private val schedulers: LevelUpSchedulers = LevelUpSchedulerFactory.getSchedulers()
    }
}
