/*
 * Shows a list of showcase items as cards and carries out what is tapped on them. render takes the
 * item list. The adapter picks a color card or a general card for each item, keeps the card's view
 * binding in the row's tag and fills it on bind. Menu cards and the alert dialog's button hand
 * their item to the listener. DesignShowcaseNavigationRouter then opens that part of the showcase
 * as a new screen or shows the dialog, using the activity that holds the binder's root.
 */
package com.meldelia.levelup.design.showcase.binder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.arguments.AlertDialog1Arguments
import app.main.core.ui.arguments.FragmentArguments
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import androidx.core.os.bundleOf
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.design.showcase.ShowcaseIds
import com.meldelia.levelup.design.showcase.ShowcaseStrings
import com.meldelia.levelup.design.showcase.databinding.LevelupFragmentDesignShowcaseBinding
import com.meldelia.levelup.design.showcase.databinding.LevelupItemColorShowcaseBinding
import com.meldelia.levelup.design.showcase.databinding.LevelupItemCustomViewShowcaseBinding
import com.meldelia.levelup.design.showcase.viewmodel.ShowcaseComponent
import com.meldelia.levelup.design.showcase.viewmodel.ShowcaseItem
import com.meldelia.levelup.design.view.ButtonOverlay
import com.meldelia.levelup.design.view.ShimmerView
import com.meldelia.levelup.design.view.alertdialog.AlertDialogFragment1
import com.meldelia.levelup.design.view.inputfield.InputField2
import com.meldelia.levelup.navigation.args.DesignShowcaseArgs

/**
 * A design showcase screen's view: a card for each item, a color's swatch with its name and value,
 * a design view as it shows, a part of the showcase by its title. A tapped part, or the alert
 * dialog's button, is reported to the listener.
 */
class DesignShowcaseBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    /**
     * Inflated with attachToParent false, so the container only supplies layout params.
     */
    private val screen = LevelupFragmentDesignShowcaseBinding.inflate(inflater, container, false)
    private val cards = Cards()

    init {
        binding = screen
        // LinearLayoutManager lays the cards out in one vertical column.
        screen.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        screen.recyclerView.adapter = cards
    }

    @Suppress("UNCHECKED_CAST")
    override fun render(state: Any?) {
        // The state must be a List<ShowcaseItem>. A null state fails on this cast, and items of
        // another type fail later, when a card is bound.
        cards.items = state as List<ShowcaseItem>
        // The whole list is bound again, since old and new items are not compared.
        cards.notifyDataSetChanged()
    }

    override fun getRoot(): View = screen.root

    private inner class Cards : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Empty until the first render, so the list starts with no cards.
         */
        var items: List<ShowcaseItem> = emptyList()

        /**
         * Type 1 is a color card. Menus and components share type 0 and are told apart when bound.
         */
        override fun getItemViewType(position: Int) = if (items[position] is ShowcaseItem.Color) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val card = if (viewType == 1) {
                LevelupItemColorShowcaseBinding.inflate(inflater, parent, false)
            } else {
                LevelupItemCustomViewShowcaseBinding.inflate(inflater, parent, false)
            }
            // The holder class is anonymous, so the binding is kept in itemView.tag, and
            // onBindViewHolder reads it back to learn the card's kind.
            return object : RecyclerView.ViewHolder(card.root) {}.also { it.itemView.tag = card }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            when (val card = holder.itemView.tag) {
                is LevelupItemColorShowcaseBinding -> {
                    // A color card only ever holds a Color item, because getItemViewType gave it
                    // type 1.
                    val colorRes = (item as ShowcaseItem.Color).colorRes
                    val color = ContextCompat.getColor(context, colorRes)
                    // Prints the entry name and the ARGB value as eight uppercase hex digits,
                    // alpha first: opaque red, 0xFFFF0000, reads as "<name> #FFFF0000".
                    card.colorName.text = String.format("%s #%08X", context.resources.getResourceEntryName(colorRes), color)
                    // 48 dp in pixels, truncated: density 2.0 gives 96 and 1.5 gives 72.
                    card.colorSwatch.minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
                    card.colorSwatch.setImageDrawable(ColorDrawable(color))
                }
                is LevelupItemCustomViewShowcaseBinding -> {
                    // Holders are reused across positions, so the previous component view and
                    // click listener are cleared first. Otherwise a menu card could keep a
                    // component's view, or a component card could keep a menu's click.
                    card.viewContainer.removeAllViews()
                    card.root.setOnClickListener(null)
                    if (item is ShowcaseItem.Menu) {
                        card.itemName.setText(item.titleRes)
                        card.root.setOnClickListener { report(item) }
                    } else if (item is ShowcaseItem.Component) {
                        // This when and the one in view() both cover every ShowcaseComponent, so a
                        // new value needs a branch in each.
                        card.itemName.text = when (item.component) {
                            ShowcaseComponent.BUTTON_OVERLAY -> ButtonOverlay::class.java.simpleName
                            ShowcaseComponent.SHIMMER_VIEW -> ShimmerView::class.java.simpleName
                            ShowcaseComponent.INPUT_FIELD_2 -> InputField2::class.java.simpleName
                            ShowcaseComponent.ALERT_DIALOG_1 -> AlertDialogFragment1::class.java.simpleName
                        }
                        // A new view is built on every bind.
                        card.viewContainer.addView(view(item, card.viewContainer))
                    }
                }
            }
        }

        /**
         * Builds the live view shown for a component, a new one on each call.
         */
        private fun view(item: ShowcaseItem.Component, parent: ViewGroup): View {
            val context = parent.context
            return when (item.component) {
                ShowcaseComponent.BUTTON_OVERLAY -> ButtonOverlay(context, null).apply {
                    primaryButton.setText(ShowcaseStrings.levelup_design_showcase_primary_button)
                    secondaryButton.setText(ShowcaseStrings.levelup_design_showcase_secondary_button)
                }
                ShowcaseComponent.SHIMMER_VIEW -> ShimmerView(context, null).apply {
                    // The same 48 dp floor as the color swatch.
                    minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
                }
                ShowcaseComponent.INPUT_FIELD_2 -> InputField2(context, null)
                ShowcaseComponent.ALERT_DIALOG_1 -> Button(context).apply {
                    setText(ShowcaseStrings.levelup_design_showcase_show_dialog)
                    // Of the components, only this button reports a tap. The router answers it by
                    // showing the dialog.
                    setOnClickListener { report(item) }
                }
            }
        }

        /**
         * Follows the last list given to render.
         */
        override fun getItemCount() = items.size
    }
}

/**
 * Carries out what the user taps on a showcase screen: a part of the showcase opens on its own
 * screen over this one (Back returns), the alert dialog's button shows the alert dialog.
 */
class DesignShowcaseNavigationRouter : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // The binder's root must sit in a FragmentActivity, or this cast throws.
        val activity = source.root.context as FragmentActivity
        if (event is ShowcaseItem.Menu) {
            // Opened through the navigator of the showcase's content container. Mask 4 leaves bit
            // 1 clear, so the menu's content is kept and not replaced by the main menu.
            FragmentKeyUtils.getNavigator(activity, ShowcaseIds.content)
                .show(DesignShowcaseArgs(event.content, event.titleRes, false, 4).fragment(), null)
        } else if (event is ShowcaseItem.Component && event.component == ShowcaseComponent.ALERT_DIALOG_1) {
            AlertDialogFragment1().apply {
                // The header, body and button text are read from strings now and passed in the
                // arguments under FragmentArguments.KEY. The dialog is shown tagged with its class
                // name.
                arguments = bundleOf(FragmentArguments.KEY to AlertDialog1Arguments(
                    activity.getString(ShowcaseStrings.levelup_design_showcase_dialog_header),
                    activity.getString(ShowcaseStrings.levelup_design_showcase_dialog_body),
                    activity.getString(ShowcaseStrings.levelup_design_showcase_dialog_ok)))
            }.show(activity.supportFragmentManager, AlertDialogFragment1::class.java.name)
        }
    }
}
