/*
 * Binds paged loyalty point activities into list rows. Each row shows the activity's type label,
 * its optional details, its date, and a signed points figure whose color depends on confirmation
 * and sign. onBindViewHolder reads one item and passes its points to getPointsText and
 * getPointsColor, which both branch on isPointAddition. getFormattedPoints drops the sign before
 * formatting, so the sign comes only from which string resource is chosen. DIFF_CALLBACK matches
 * rows by id and rebinds them when the items are not equal.
 */
package pl.garrofen.feature.loyaltyprogram.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlin.math.abs
import pl.garrofen.R
import pl.garrofen.databinding.ItemLoyaltyPointActivityBinding
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity

class LoyaltyActivityListAdapter @Inject constructor(
    private val formatWithGroupSeparators: (Int) -> String
) : PagedListAdapter<UiLoyaltyActivity, LoyaltyActivityListAdapter.PointActivityViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointActivityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLoyaltyPointActivityBinding.inflate(inflater, parent, false)
        return PointActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PointActivityViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet; in that case nothing
        // in the row is touched.
        getItem(position)?.run activity@{
            with(holder.binding) {
                name.setText(type.textRes)
                when (details) {
                    // Holders are recycled, so the details view must be hidden explicitly, or a
                    // previous row's details would stay visible.
                    null -> activityDetails.isVisible = false
                    else -> {
                        activityDetails.isVisible = true
                        activityDetails.setText(details)
                    }
                }

                date.setText(activityDateAsString)

                points.run {
                    val context = root.context
                    // The activity@ label is needed because inside points.run the name points
                    // refers to the TextView, not the activity's point count.
                    text = getPointsText(context, points = this@activity.points)
                    setTextColor(getPointsColor(context, activity = this@activity))
                }
            }
        }
    }

    private fun getPointsText(context: Context, points: Int): String {
        return when {
            // For example, 0 gives the plain abbreviation with "0", 1500 picks the plus resource
            // with formatWithGroupSeparators(1500), and -1500 picks the minus resource with the
            // same formatted 1500.
            points == 0 -> {
                val plainPoints = getFormattedPoints(points)
                context.getString(R.string.loyaltyProgrampointsAbbreviation, plainPoints)
            }
            isPointAddition(points) -> {
                val plainPoints = getFormattedPoints(points)
                context.getString(R.string.loyaltyProgramplusPointsAbbreviation, plainPoints)
            }
            else -> {
                val plainPoints = getFormattedPoints(points)
                context.getString(R.string.loyaltyProgramminusPointsAbbreviation, plainPoints)
            }
        }
    }

    private fun getFormattedPoints(points: Int): String {
        return formatWithGroupSeparators(abs(points))
    }

    private fun getPointsColor(context: Context, activity: UiLoyaltyActivity): Int {
        val color = when {
            // Confirmation is checked before the sign, so an unconfirmed +200 still gets the
            // disabled color instead of the added color.
            !activity.isConfirmed || activity.points == 0 -> R.color.disabledViewBackgroundColor
            isPointAddition(points = activity.points) -> R.color.loyalty_points_added
            else -> R.color.loyalty_points_removed
        }
        return ContextCompat.getColor(context, color)
    }

    private fun isPointAddition(points: Int): Boolean {
        return points > 0
    }

    class PointActivityViewHolder(val binding: ItemLoyaltyPointActivityBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiLoyaltyActivity>() {

            // Identity is the id alone, so an activity whose fields change keeps its row and is
            // only rebound.
            override fun areItemsTheSame(oldItem: UiLoyaltyActivity, newItem: UiLoyaltyActivity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UiLoyaltyActivity, newItem: UiLoyaltyActivity): Boolean {
                // Relies on UiLoyaltyActivity's equals; any difference it detects triggers a
                // rebind of that row.
                return oldItem == newItem
            }
        }
    }

}
