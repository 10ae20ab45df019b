package com.meldelia.levelup.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import com.meldelia.levelup.core.model.CreditCard

/**
 * Lists the user's credit cards. When several cards are allowed, tapping a card offers its
 * options; otherwise each card has a remove button.
 */
class CreditCardAdapter(
    private val cards: List<CreditCard>,
    private val listener: CardActionListener
) : RecyclerView.Adapter<CreditCardAdapter.ViewHolder>() {

    /** What the user does with a card. */
    interface CardActionListener {
        fun onCardClicked(card: CreditCard)
        fun onRemoveCard(card: CreditCard)
    }

    /** Whether the user may keep several cards. */
    var allowMultiple: Boolean = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(Id.levelup_credit_card_item_description)
        val remove: View = view.findViewById(Id.levelup_credit_card_item_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(Layout.levelup_credit_card_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        holder.description.text = card.description
        // A promoted card shows as selected.
        holder.itemView.isSelected = card.isPromoted
        // When only one card is allowed, tapping the row does nothing and only the remove button
        // acts.
        holder.itemView.setOnClickListener { if (allowMultiple) listener.onCardClicked(card) }
        // The tap handler reads allowMultiple when tapped, but this visibility is set only when
        // binding. Rows already shown keep the old button until they are bound again.
        holder.remove.visibility = if (allowMultiple) View.GONE else View.VISIBLE
        holder.remove.setOnClickListener { listener.onRemoveCard(card) }
    }

    override fun getItemCount(): Int = cards.size
}
