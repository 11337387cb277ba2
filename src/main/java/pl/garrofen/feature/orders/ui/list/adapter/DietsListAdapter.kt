/*
 * Shows diets in a RecyclerView, filling each row's name line and days-and-price line from a
 * UiDiet and reporting row taps by the diet's orderId. Submitted lists are diffed by
 * DIETS_DIFF_CALLBACK, so only changed rows are rebound.
 */
package pl.garrofen.feature.orders.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.databinding.ItemDietBinding
import pl.garrofen.feature.orders.ui.list.model.UiDiet
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

class DietsListAdapter(
	private val onItemClicked: (Long) -> Unit,
	private val appPreferences: AppPreferences
) : ListAdapter<UiDiet, DietsListAdapter.DietsViewHolder>(DIETS_DIFF_CALLBACK) {

	class DietsViewHolder(val binding: ItemDietBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietsViewHolder = DietsViewHolder(
		binding = ItemDietBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	)

	override fun onBindViewHolder(holder: DietsViewHolder, position: Int) {
		val item = getItem(position)

		holder.binding.apply {
			displayName.text = root.context.getString(R.string.dietdisplayName, item.name, item.dietVariant, item.caloriesDisplayName)
			numberOfDaysAndPrice.text = root.context.getString(R.string.dietnumberOfDaysAndPrice, item.numberOfDays, item.pricePerDay.formatCurrency(appPreferences))
			// The listener is set again on each bind because holders are recycled, so a stale one
			// would report another row's order; it passes orderId, not dietId.
			root.setOnClickListener { onItemClicked(item.orderId) }
		}
	}

	companion object {

		private val DIETS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiDiet>() {

			override fun areItemsTheSame(oldItem: UiDiet, newItem: UiDiet): Boolean {
				// Rows with the same dietId count as one item, so a change animates in place
				// instead of as a removal and an insertion.
				return oldItem.dietId == newItem.dietId
			}

			override fun areContentsTheSame(oldItem: UiDiet, newItem: UiDiet): Boolean {
				// Uses UiDiet's equals, so any difference it detects rebinds the row.
				return oldItem == newItem
			}
		}
	}

}
