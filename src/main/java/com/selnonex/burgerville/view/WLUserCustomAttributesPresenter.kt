/*
 * Shows five dietary checkboxes from a layout and maps them to and from a string map of user
 * attributes. The init block inflates the layout and looks up each checkbox in the same order as
 * DIETARY_KEYS, so zipping the two lists pairs each key with its box. setUserCustomAttributes
 * checks a box when its key's value is "true" or "1". getUserCustomAttributes reports every key as
 * "1" or "0".
 */
package com.selnonex.burgerville.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.selnonex.burgerville.R
import sdk.core.base.ui.attributes.UserCustomAttributesView
import java.util.Collections

/** Presenter for the dietary preference checkboxes, implementing [UserCustomAttributesView] */
class WLUserCustomAttributesPresenter(context: Context, attrs: AttributeSet?) :
      LinearLayout(context, attrs, 0), UserCustomAttributesView {

    private val checkBoxes: List<View?>

    companion object {
        private val TRUE_VALUES = Collections.unmodifiableList(listOf("true", "1"))

        // Order is such that the checkbox in [checkBoxes] and key in [DIETARY_KEYS] correspond
        private val DIETARY_KEYS = listOf(
            "dietary_dairy_free",
            "dietary_gluten_free",
            "dietary_plant_based",
            "dietary_nut_free",
            "dietary_fries_and_shake"
        )

    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_attributes, this, true)

        checkBoxes = listOf<View?>(
            findCachedView(R.id.levelup_custom_attributes_dairy_free) as CheckBox?,
            findCachedView(R.id.levelup_custom_attributes_gluten_free) as CheckBox?,
            findCachedView(R.id.levelup_custom_attributes_plant_based) as CheckBox?,
            findCachedView(R.id.levelup_custom_attributes_nut_free) as CheckBox?,
            findCachedView(R.id.levelup_custom_attributes_fries_and_shake) as CheckBox?)
    }

    override fun setUserCustomAttributes(attrs: Map<String, String>?) {
        // A null map leaves the checkboxes as they are, while an empty map unchecks all of them,
        // since each missing key reads as null.
        attrs ?: return

        DIETARY_KEYS.zip(checkBoxes) { key, view ->
            if (view is CheckBox) {
                // For example, {"dietary_nut_free": "1"} checks only the nut-free box, and "TRUE"
                // or "yes" leave a box unchecked because matching is exact.
                view.isChecked = attrs[key] in TRUE_VALUES
            }
        }
    }

    override fun getUserCustomAttributes(): Map<String, String> = DIETARY_KEYS.zip(checkBoxes)
            .map { Pair(it.first, if ((it.second as? CheckBox)?.isChecked == true) "1" else "0" ) }
            .toMap()

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Keys lookups by resource id. A null result is stored but looked up again on the next call,
     * because a null entry counts as a miss.
     */
    private fun findCachedView(resId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }

        return view
    }
}
