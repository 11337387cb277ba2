/*
 * Binds paged loyalty rewards into list rows. DiffUtil matches rows by id and redraws a row when
 * its reward differs by equals. Each bind loads the image with Glide, writes the name and the
 * formatted point cost, draws progress from the user's points, and hands the reward to the click
 * callback.
 */
package pl.garrofen.feature.loyaltyrewards.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import pl.garrofen.R
import pl.garrofen.databinding.ItemLoyaltyRewardBinding
import pl.garrofen.feature.common.loyalty.LoyaltyViewsUtils
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getDimenPixel
import pl.garrofen.utils.getString

class LoyaltyRewardListAdapter(
    private val appPreferences: AppPreferences,
    private val viewsUtils: LoyaltyViewsUtils,
    private val itemClicked: (UiLoyaltyReward) -> Unit
) : PagedListAdapter<UiLoyaltyReward, LoyaltyRewardListAdapter.RewardViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiLoyaltyReward>() {
            override fun areItemsTheSame(
                oldItem: UiLoyaltyReward,
                newItem: UiLoyaltyReward
            ): Boolean {
                // Same id means the same row, so a changed reward is animated as an update rather
                // than as a remove and an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: UiLoyaltyReward,
                newItem: UiLoyaltyReward
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class RewardViewHolder(val binding: ItemLoyaltyRewardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding =
            ItemLoyaltyRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // getItem returns null for a placeholder slot that is not loaded yet, and binding stops
        // there.
        val reward = getItem(position) ?: return
        val binding = holder.binding
        // Center crop runs before the corner rounding, so the corners are cut from the cropped
        // image; the same drawable is shown while loading and on failure.
        Glide.with(binding.image)
            .load(reward.imageUrl)
            .transform(
                CenterCrop(), RoundedCorners(
                    binding.root.getDimenPixel(R.dimen.image_corner_radius)
                )
            )
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.image)
        binding.name.text = reward.name
        // The cost is grouped with separators according to app preferences before it goes into the
        // points abbreviation string.
        binding.points.text = binding.root.getString(
            R.string.loyaltyProgrampointsAbbreviation,
            reward.pointsForReward.formatWithGroupSeparators(appPreferences)
        )
        viewsUtils.setPoints(binding.pointsProgress, reward.userPoints, reward.pointsForReward)
        // The listener is replaced on every bind, so a recycled row reports the reward it now
        // shows, not an earlier one.
        binding.root.setOnClickListener { itemClicked(reward) }
    }
}
