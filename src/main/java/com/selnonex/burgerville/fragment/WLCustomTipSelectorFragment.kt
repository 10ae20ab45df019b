/*
 * Builds a RadioGroup of tip choices from either configured percentages or configured amounts,
 * followed by a custom radio button and an EditText that stays hidden until that button is
 * checked. Several lookups depend on the child order: presets at indices 0 to n-1, the custom
 * button second to last, the edit text last. setTip maps an amount back to a preset button by its
 * index in tipValues and leaves the selection alone for other amounts or while the edit text is
 * showing. Preset clicks and selectNoTip collapse the edit text back to the custom button.
 */
package com.selnonex.burgerville.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import com.selnonex.burgerville.R
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.ui.fragment.tip.AbstractGenericTipSelectorFragment
import lib.app.main.listener.CustomTipFocusChangeListener
import levelup.app.sdk.ui.fragment.tip.CustomTipTextWatcher
import levelup.app.sdk.ui.text.PercentageTextWatcher as PercentTextWatcher
import levelup.app.sdk.core.tip.TipPercentageProvider
import levelup.app.sdk.ui.text.CurrencyTextWatcher
import java.util.regex.Pattern

/**
 * Fragment that displays a series of tip options plus a "custom tip" button.
 */
open class WLCustomTipSelectorFragment : AbstractGenericTipSelectorFragment() {
    private lateinit var tipGroup: RadioGroup
    private lateinit var zeroTipButton: RadioButton
    private lateinit var customTipButton: RadioButton
    private lateinit var customTipEditText: EditText
    /**
     * Index i here matches child i of tipGroup, which setTip relies on to find the button for an
     * amount.
     */
    private var tipValues: IntArray = intArrayOf()
    /**
     * Read from a boolean resource in onViewCreated; it picks both the preset source and the text
     * watcher that formats custom input.
     */
    protected var percentTippingEnabled: Boolean = false

    override fun selectNoTip() {
        zeroTipButton.isChecked = true
        // Hiding the edit text before setTip(0) matters, because setTip returns early while the
        // edit text is visible.
        showCustomTipButton()
        setTip(0)
    }

    /**
     * Every entry is scanned, so with a repeated value the last match wins; for tipValues [0, 100,
     * 200] an amount of 200 gives position 2, while 150 finds nothing and the selection is left as
     * it is.
     */
    override fun setTip(tipAmount: Int) {
        var position = -1
        val l = tipValues.size
        for (i in 0 until l) {
            val preSetTipAmount = tipValues[i]
            if (preSetTipAmount == tipAmount) {
                position = i
            }
        }

        if (position < 0) {
            return  // custom tip value
        }

        // While the custom entry is open, the typed value stays selected even if it equals a
        // preset amount.
        if (customTipEditText.visibility == View.VISIBLE) {
            return  // custom tip value
        }

        (tipGroup.getChildAt(position) as RadioButton).isChecked = true
        showCustomTipButton()
    }

    private fun inflateTipRadioButton(@LayoutRes layoutResId: Int): RadioButton {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated against tipGroup with attachToRoot false so RadioGroup layout params apply; the
        // caller attaches the view with addView.
        return layoutInflater.inflate(layoutResId, tipGroup, false) as RadioButton
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.levelup_fragment_custom_tip_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        percentTippingEnabled = resources.getBoolean(R.bool.levelup_is_percent_tipping_enabled)
        tipGroup = view.findViewById(R.id.radio_group)
        // Must be filled before the loop below, which creates one button per value in this order.
        tipValues = if (percentTippingEnabled) {
            val borrTip = TipPercentageProvider(requireContext())
            borrTip.getTipPercentages(OrderConveyance.FulfillmentType.PICKUP)
        } else {
            resources.getIntArray(R.array.levelup_tip_dollars)
        }
        for (tipAmount in tipValues) {
            val radioButton = inflateTipRadioButton(R.layout.levelup_tip_radio_button)
            radioButton.setOnClickListener(TipAmountClickListener(tipAmount))

            // Any zero amount gets the left-edge selector drawable, wherever it sits in the list.
            val bg = if (tipAmount == 0) {
                AppCompatResources.getDrawable(requireActivity(), R.drawable.levelup_tip_radio_button_selector_left)
            } else {
                AppCompatResources.getDrawable(requireActivity(), R.drawable.levelup_tip_radio_button_selector)
            }
            radioButton.background = bg
            if (percentTippingEnabled) {
                radioButton.text = getString(R.string.levelup_tip_selector_tip_percent_format, tipAmount)

            } else {
                val monetaryTipAmount = MonetaryValue(tipAmount.toLong())
                // An amount of 200 has amount % 100 == 0 and uses the cent-stripped format; 150
                // uses the full format.
                radioButton.text = if (monetaryTipAmount.amount % 100 == 0L) {
                    monetaryTipAmount.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())
                } else {
                    monetaryTipAmount.getFormattedAmountWithCurrencySymbol(requireContext())
                }
            }
            tipGroup.addView(radioButton)
        }

        // This local shadows the field, which is assigned later from the group by index. The
        // listener reacts only to becoming checked, showing and focusing the edit text.
        val customTipButton = inflateTipRadioButton(R.layout.levelup_tip_radio_button_custom)
        customTipButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Refers to the field, which is assigned before onViewCreated returns and so
                // before any user can check the button.
                customTipEditText.visibility = View.VISIBLE
                customTipEditText.requestFocus()
            }
        }
        tipGroup.addView(customTipButton)

        // Also shadows the field; starts GONE until the custom button is checked.
        val customTipEditText: EditText = LayoutInflater.from(context).inflate(R.layout.levelup_tip_edit_text, tipGroup, false) as EditText
        customTipEditText.visibility = View.GONE

        // A tap puts the cursor after the last character.
        customTipEditText.setOnClickListener {
            (it as EditText).setSelection(it.getText().length)
        }
        customTipEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            val result = false
            // A null keyEvent means the action came from the soft keyboard's Done key rather than
            // a hardware key. Returning false lets the editor's default handling run as well.
            if (keyEvent == null && actionId == EditorInfo.IME_ACTION_DONE) {
                // doing this will fire an onCheckChangedListener
                (tipGroup.getChildAt(tipGroup.childCount - 2) as RadioButton).isChecked = true
                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)
            }
            result
        }
        val filter: TextWatcher
        if (this.percentTippingEnabled) {
            filter = PercentTextWatcher()
        } else {
            filter = CurrencyTextWatcher()
        }
        // The formatting watcher is added before CustomTipTextWatcher, so it is called first on
        // each text change.
        customTipEditText.addTextChangedListener(filter)
        customTipEditText.addTextChangedListener(CustomTipTextWatcher(this, customTipEditText))
        customTipEditText.setOnFocusChangeListener(CustomTipFocusChangeListener(customTipEditText))

        // Add the custom text edit to the radio group
        tipGroup.addView(customTipEditText)

        // With an empty tipValues, child 0 is the custom button, so zeroTipButton would point at
        // it.
        zeroTipButton = tipGroup.getChildAt(0) as RadioButton
        this.customTipButton = tipGroup.getChildAt(tipGroup.childCount - 2) as RadioButton
        this.customTipEditText = tipGroup.getChildAt(tipGroup.childCount - 1) as EditText
        // Allow the "No Tip" string to be customized
        val customText = getString(R.string.levelup_tip_selector_custom_no_tip)
        // An empty string resource keeps the first preset's generated label.
        if (customText.isNotEmpty()) {
            zeroTipButton.text = customText
        }
        // No tip is selected by default
        zeroTipButton.isChecked = true
    }

    open fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    protected fun showCustomTipButton() {
        // Collapses the custom entry back into its button; called for every preset and no-tip
        // selection.
        customTipEditText.visibility = View.GONE
        customTipButton.visibility = View.VISIBLE
    }

    /**
     * Each preset button gets its own listener bound to its amount, which hides the edit text
     * before setTip so its visibility check passes.
     */
    private inner class TipAmountClickListener(private val tipAmount: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            showCustomTipButtonFor(this@WLCustomTipSelectorFragment)
            setTip(tipAmount)
        }
    }

    companion object {
        /** Matches everything except decimal digits. */
        private val nonDigitPattern = Pattern.compile("[^\\d]")

        /**
         * Keeps only the digits and reads them as a Long: "$1.50" becomes 150, while "" or "abc"
         * gives 0. A digit string beyond the Long range makes Long.valueOf throw
         * NumberFormatException.
         */
        fun parseCustomTipAmount(fragment: WLCustomTipSelectorFragment, editable: CharSequence): MonetaryValue {
            val s = if (editable.isNotEmpty()) {
                // Only use the digits.
                val digitString = nonDigitPattern.matcher(editable).replaceAll("")
                if (digitString.isNotEmpty()) {
                    // If the input is just a bunch of zeroes, that's equivalent to no tip
                    java.lang.Long.valueOf(digitString)
                } else {
                    0L
                }
            } else {
                0L
            }

            return MonetaryValue(s)
        }

        private fun showCustomTipButtonFor(fragment: WLCustomTipSelectorFragment) {
            fragment.showCustomTipButton()
        }

        /**
         * Drops characters at or below ' ' from both ends: "  12 " gives "12". All-space input
         * such as "   " ends with st at 3 and end at 2, giving an empty string.
         */
        private fun trimmedText(companion: Companion, textView: TextView): String {
            val inputText = textView.text.toString()

            val len = inputText.length
            var st = 0

            var end = len - 1

            var finishedTrimmingStart = false

            // The loop first advances st past leading spaces, then moves end back past trailing
            // ones.
            while (st <= end) {
                val char: Char =  if (finishedTrimmingStart) inputText[end] else inputText[st]
                val isSpaceChar: Boolean = char <= ' '
                if (finishedTrimmingStart) {
                    if (isSpaceChar) {
                        --end
                        continue
                    } else
                        break
                } else {
                    if (isSpaceChar) {
                        ++st
                        continue
                    } else
                        finishedTrimmingStart = true
                }
            }
            val trimmedText = inputText.subSequence(st, end + 1).toString()
            return trimmedText
        }
    }
}
