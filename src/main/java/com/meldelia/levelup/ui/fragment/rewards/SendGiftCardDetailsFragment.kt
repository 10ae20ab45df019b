package com.meldelia.levelup.ui.fragment.rewards

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meldelia.levelup.core.model.BillablePrice
import com.meldelia.levelup.core.model.GiftCard
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.databinding.LevelupFragmentSendGiftCardDetailsBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.text.CustomGiftCardTextWatcher
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Fragment that displays information about a gift card and buttons/views to buy or send gift cards.
 *
 * <p />This fragment requires a [com.meldelia.levelup.core.model.GiftCard]
 * passed as an argument. Use the [setGiftCardArguments] method passing an empty arguments bundle and
 * the [com.meldelia.levelup.core.model.GiftCard] and passing it to [setArguments].
 */
public abstract class SendGiftCardDetailsFragment : AbstractContentFragment() {

    companion object {
        @JvmField
        val GIFT_CARD_KEY =
                FragmentKeyUtils.getArgumentKey(SendGiftCardDetailsFragment::class.java, "giftcard")
    }

    var binding: LevelupFragmentSendGiftCardDetailsBinding by FragmentKeyUtils.viewBinding(this)
        private set

    /** Return the EditText used where a user can enter a custom gift card value. */
    val customValueField: EditText
        get() = binding.levelupSendGiftCardDetailsCustomValue

    /**
     * Retrieve the gift card from this fragment's arguments.
     *
     * @return the [GiftCard] set on this fragment
     */
    public val giftCard: GiftCard
        get() {
            // A missing arguments bundle and a bundle without the gift card both throw, so
            // setGiftCardArguments must run before this is read.
            val arguments = arguments
            if (arguments != null) {
                val giftCard = arguments.getParcelable<GiftCard>(GIFT_CARD_KEY)
                if (giftCard != null) {
                    return giftCard
                }
            }
            throw IllegalArgumentException("Args are missing ARG_PARCELABLE_GIFT_CARD")
        }

    /** Return the `RadioGroup` used to display the gift card values available to choose from. */
    val valueGroup: RadioGroup
        get() = binding.levelupSendGiftCardDetailsValueGroup

    /**
     * Set an arguments bundle with the provided [GiftCard].
     *
     * @param arguments an arguments [Bundle] to augment with the gift card
     * @param giftCard the [GiftCard] to include in the arguments bundle
     */
    public fun setGiftCardArguments(arguments: Bundle, giftCard: GiftCard) {
        // The bundle is attached before the gift card is put into it; the arguments stay the same
        // Bundle instance, so the card is still included.
        super.setArguments(arguments)
        arguments.putParcelable(GIFT_CARD_KEY, giftCard)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The cast requires an AppCompatActivity host; the action bar title is set before the view
        // exists.
        val activity = activity as AppCompatActivity
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) {
            actionBar.setTitle(R.string.levelup_title_send_gift_card_details)
        }

        binding = LevelupFragmentSendGiftCardDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resources = resources
        if (!resources.getBoolean(R.bool.levelup_is_send_custom_gift_card_enabled)) {
            // Only show the value field if it is enabled
            customValueField.visibility = View.GONE
        } else {
            customValueField.setOnEditorActionListener(
                    TextView.OnEditorActionListener { v, actionId, event -> actionId == EditorInfo.IME_ACTION_GO }
            )
            // Touching the custom field clears the preset choice; returning false lets the touch
            // still focus the field and open the keyboard.
            customValueField.setOnTouchListener { v, event ->
                valueGroup.clearCheck()
                false
            }
            customValueField.addTextChangedListener(CustomGiftCardTextWatcher())
        }

        // Show the prepopulated values to the user
        for (value in resources.getIntArray(R.array.levelup_gift_card_values)) {
            val inflater = LayoutInflater.from(context)
            val button =
                    inflater.inflate(
                            R.layout.levelup_radio_button_send_gift_card,
                            valueGroup,
                            false
                    ) as RadioButton

            val money = MonetaryValue(value.toLong())
            button.text = money.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())

            // Each button's view id is its amount in cents, which the Next handler reads back as
            // the amount; the array values must therefore be unique and valid view ids.
            button.id = value

            valueGroup.addView(button)
        }
        // No preset is selected at start, so the custom field is used unless the user picks a
        // value.
        valueGroup.clearCheck()

        // Checking a preset clears the custom text, so at most one source of amount holds a value.
        valueGroup.setOnCheckedChangeListener { group, checkedId ->
            // When a value is checked clear the edit text value
            customValueField.setText("")
        }

        val nextButton = binding.levelupSendGiftCardDetailsNextButton
        nextButton.setOnClickListener(
                View.OnClickListener {
                    val giftCard = giftCard
                    var amount: Int
                    val context = context ?: return@OnClickListener
                    val checked = valueGroup.checkedRadioButtonId
                    // With no preset checked, the custom text is read as whole currency units and
                    // multiplied by 100; "25" becomes 2500 cents. Empty or non-numeric text leaves
                    // the amount at 0.
                    if (checked == View.NO_ID) {
                        // Just assume 0 for invalid values
                        amount = 0

                        try {
                            val `val` = customValueField.getText().toString()
                            amount = Integer.parseInt(`val`) * 100
                        } catch (e: NumberFormatException) {
                            Log.e(SendGiftCardDetailsFragment::class.java.name, e.toString())
                        }

                    } else {
                        amount = checked
                    }

                    val billablePrice = BillablePrice(amount)
                    SendGiftCardDialogFragment.newInstance(
                                    context,
                                    billablePrice,
                                    giftCard,
                                    null,
                                    false
                            )
                            .show(parentFragmentManager, SendGiftCardDialogFragment::class.java.name)
                }
        )
    }
}
