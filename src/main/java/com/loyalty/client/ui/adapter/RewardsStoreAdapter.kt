/*
 * Binds the rewards store list: one card per purchasable reward, then a single gift card entry.
 * setRewards replaces the held list and redraws every card; onBindViewHolder picks the card kind
 * by position, and button taps go to the Listener.
 */
package com.loyalty.client.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sdk.base.ui.StringResources
import app.ui.resources.generated.Id
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.ui.databinding.LevelupRewardsStoreItemBinding

/**
 * The rewards store's cards: each reward with its description and its price on the buy button,
 * then a card that sends a gift card.
 */
class RewardsStoreAdapter(context: Context, private val listener: Listener) :
    RecyclerView.Adapter<RewardsStoreAdapter.CardHolder>() {

    /** Told which card the user picked. */
    interface Listener {
        fun onPurchaseClicked(reward: PurchasableReward)

        fun onSendGiftCardClicked()
    }

    class CardHolder(binding: LevelupRewardsStoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.root.findViewById(Id.levelup_rewards_store_card_title)
        val description: TextView = binding.root.findViewById(Id.levelup_rewards_store_card_description)
        val cost: Button = binding.root.findViewById(Id.levelup_reward_store_card_cost)
    }

    /**
     * The application context is kept, not the caller's, so the adapter holds no activity; it is
     * used only to format prices.
     */
    private val context: Context = context.applicationContext
    private val rewards = mutableListOf<PurchasableReward>()

    /**
     * The rewards are copied into the adapter's own list, so later changes to the caller's list
     * show only after another call.
     */
    fun setRewards(rewards: List<PurchasableReward>) {
        this.rewards.clear()
        this.rewards.addAll(rewards)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LevelupRewardsStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // The position equal to rewards.size is the gift card: with 3 rewards, positions 0 to 2
        // are rewards and 3 is the gift card.
        if (position < rewards.size) {
            val reward = rewards[position]
            holder.title.text = reward.name
            holder.description.text = reward.description
            holder.cost.text =
                MonetaryValue(reward.priceAmount).getFormattedAmountWithCurrencySymbol(context)
            // The click listener is set on every bind because holders are recycled, and this
            // replaces the handler left by an earlier reward.
            holder.cost.setOnClickListener { listener.onPurchaseClicked(reward) }
        } else {
            holder.title.setText(StringResources.levelup_rewards_store_gift_card_title)
            holder.description.setText(StringResources.levelup_rewards_store_gift_card_description)
            holder.cost.setText(StringResources.levelup_rewards_store_gift_card_button)
            holder.cost.setOnClickListener { listener.onSendGiftCardClicked() }
        }
    }

    /**
     * The extra 1 is the gift card, so an empty store still shows one card.
     */
    override fun getItemCount(): Int = rewards.size + 1
}
