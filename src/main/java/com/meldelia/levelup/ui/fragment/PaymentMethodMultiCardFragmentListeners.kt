/*
 * Listener and action classes for PaymentMethodMultiCardFragment, each holding the fragment it
 * acts on. They read and write its paymentMethod and call its card methods and view updates.
 * Actions that can finish after the view is gone check fragment.view first. Promoting a card runs
 * through the fragment's use case, and the loaded cards come back on the main thread.
 */
package com.meldelia.levelup.ui.fragment

import android.content.DialogInterface
import android.view.View
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.CreditCard
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod
import com.meldelia.levelup.domain.usecase.CreditCardsUseCase
import com.meldelia.levelup.rx.LevelUpSchedulerFactory
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceActivity
import client.util.common.base.helpers.FragmentKeyUtils
import rx.functions.Action1

/** Keeps the loaded payment method on the fragment and shows its content. */
class PaymentMethodLoadedAction(private val fragment: PaymentMethodMultiCardFragment) :
    Action1<AbstractPaymentMethod?> {
    /**
     * A null payment method is stored too. Content is shown only while the view exists, since
     * loading can end after the view is destroyed.
     */
    override fun call(paymentMethod: AbstractPaymentMethod?) {
        fragment.paymentMethod = paymentMethod
        if (fragment.view != null) {
            fragment.setContentShown(true)
        }
    }
}

/**
 * An option of the card dialog: 0 makes the card the one payments are charged to, 1 removes it.
 */
class CardOptionClickListener(
    private val option: Int,
    private val fragment: PaymentMethodMultiCardFragment,
    private val card: CreditCard
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Only 1 removes the card; 0 or any other value promotes it.
        if (option == 1) {
            fragment.removeCard(card)
        } else {
            // Only CardsLoaded results pass ofType; others are dropped. They are delivered on the
            // main thread, and the card list is updated only while the view exists.
            fragment.useCase.execute(CreditCardsUseCase.Action.PromoteCard(card))
                .ofType(CreditCardsUseCase.Result.CardsLoaded::class.java)
                .observeOn(LevelUpSchedulerFactory.getSchedulers().mainThread())
                .subscribe { if (fragment.view != null) fragment.setCreditCards(it.cards) }
        }
    }
}

/** Closes the card dialog. */
object CancelOptionClickListener : DialogInterface.OnClickListener {
    /**
     * Both buttons only close their dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Closes a message dialog. */
object OkOptionClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Opens the screen where the user adds a card. */
class AddPaymentMethodClickListener(private val fragment: PaymentMethodMultiCardFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The screen is found by the action name held in the string resource.
        fragment.startActivity(FragmentKeyUtils.getActivityIntent(fragment.requireContext(), Strings.levelup_activity_select_payment_type))
    }
}

/** Opens the screen where the user picks how payments are billed. */
class PaymentPreferenceClickListener(private val fragment: PaymentMethodMultiCardFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val intent = FragmentKeyUtils.getActivityIntent(fragment.requireContext(), Strings.levelup_activity_select_payment_preference)
        // The extra holds the preference type's enum name. It is null when no payment method has
        // loaded or it has no type.
        intent.putExtra(SelectPaymentPreferenceActivity.EXTRA_PAYMENT_PREFERENCE_TYPE,
            fragment.paymentMethod?.paymentPreferenceType?.name)
        fragment.startActivity(intent)
    }
}
