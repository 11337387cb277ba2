/*
 * A PagedListAdapter binding UiReferral items to ItemLoyaltyReferralBinding rows. Paged lists
 * handed to it are diffed with DIFF_CALLBACK, which matches rows by referral id and redraws a row
 * when any field differs.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.databinding.ItemLoyaltyReferralBinding
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.utils.getString

/**
 * The referred friends below the referrals page: who signed up, when, and the points they earned
 * the user.
 */
class LoyaltyReferralsListAdapter :
    PagedListAdapter<UiReferral, LoyaltyReferralsListAdapter.ReferralViewHolder>(DIFF_CALLBACK) {

    class ReferralViewHolder(val binding: ItemLoyaltyReferralBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each row inflates its own binding without attaching it, since RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder =
        ReferralViewHolder(ItemLoyaltyReferralBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        // Placeholders are off, but a null item is still skipped rather than bound.
        val referral = getItem(position) ?: return
        with(holder.binding) {
            name.text = referral.name
            date.text = referral.date
            // points is turned into text before formatting, so 25 points reach the resource
            // placeholder as "25".
            points.text = root.getString(R.string.loyaltyProgramplusPointsAbbreviation, referral.points.toString())
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiReferral>() {
            // Same id means the same friend, so a change in points updates the row in place
            // instead of removing and inserting it.
            override fun areItemsTheSame(oldItem: UiReferral, newItem: UiReferral) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UiReferral, newItem: UiReferral) = oldItem == newItem
        }
    }
}
