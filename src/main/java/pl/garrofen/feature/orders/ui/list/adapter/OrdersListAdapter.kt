/*
 * Renders a paged list of orders, one row per order with date, price, a multi-line diet summary,
 * day count with date range and a tinted payment-state label. Row taps report the order id and the
 * company order id. createDietsString builds the summary through DietInfoHelperFeature, and
 * ORDERS_DIFF_CALLBACK diffs pages by order id.
 */
package pl.garrofen.feature.orders.ui.list.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.formatCurrency

class OrdersListAdapter(
	private val styleProvider: StyleProvider,
	private val appPreferences: AppPreferences,
	private val dietInfoHelperFeature: DietInfoHelperFeature,
	private val onItemClicked: (Long, Long) -> Unit
) : PagedListAdapter<UiOrders, OrdersListAdapter.OrdersViewHolder>(ORDERS_DIFF_CALLBACK) {

	class OrdersViewHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersViewHolder = OrdersViewHolder(
		binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	)

	override fun onBindViewHolder(holder: OrdersViewHolder, position: Int) {
		/**
		 * The paged list can hold null placeholders for rows not loaded yet; the holder then keeps
		 * whatever it showed before.
		 */
		val item = getItem(position) ?: return

		holder.binding.apply {
			orderDate.text = item.orderDateAsString
			orderPrice.text = item.price.formatCurrency(appPreferences)
			displayName.text = createDietsString(root.context, item)

			// Only visibility depends on the delivery method; the text below is set even when the
			// view is hidden.
			numberOfDays.visibility = if (item.deliveryMethod != DeliveryMethod.DIGITAL_PRODUCT) View.VISIBLE else View.GONE
			// Builds text such as "5 <days> (begin - end)" from the count, the localized days word
			// and the two date strings.
			numberOfDays.text = Spanny(item.numberOfDays.toString())
				.append(" ")
				.append(root.context.getText(R.string.globaldays))
				.append(" (")
				.append(item.beginDateAsString)
				.append(" - ")
				.append(item.endDateAsString)
				.append(")")

			paymentStatus.apply {
				// paymentState.color is a color resource resolved against the label's context and
				// applied as the background tint.
				backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, item.paymentState.color))
				text = context.getText(item.paymentState.message)
			}

			root.setOnClickListener { onItemClicked(item.id, item.companyOrderId) }
			styleProvider.styleTextViewWithMainColor(orderDate)
			styleProvider.styleTextViewWithMainColor(orderPrice)
		}
	}

	private fun createDietsString(context: Context, item: UiOrders): String {
		// Digital products skip the per-diet lines and show only the order's displayName.
		if (item.deliveryMethod == DeliveryMethod.DIGITAL_PRODUCT) {
			return item.displayName
		}

		// Each diet becomes one line, and each line ends with a newline, including the last one.
		// An empty diets list yields "".
		return item.diets.map {
			if (it.mealsSelectionEnabled) {
				// Meal text prefers the given mealNames. Otherwise it counts variant meals against
				// the chosen meals. Failing both, it lists every variant meal.
				val mealNames = when {
					it.mealNames.isNotEmpty() -> it.mealNames.joinToString(", ")
					it.meals.isNotEmpty() -> it.dietVariantMeals.map { uiItem ->
						val meal = it.meals.find { it2 -> it2.mealId == uiItem.mealId }
						// A variant meal with no matching entry in meals gets quantity 0 and shows
						// as its bare name. With variant meals Breakfast and Lunch and only Lunch
						// chosen with quantity 2, the text is "Breakfast, 2x Lunch".
						uiItem.name to (meal?.quantity ?: 0)
					}.joinToString(", ") { (name, quantity) -> if (quantity > 1) "${quantity}x $name" else name }
					else -> it.dietVariantMeals.joinToString { it.name }
				}

				dietInfoHelperFeature.getDietNameWithMeals(
					context = context,
					name = it.name,
					dietVariantName = it.dietVariant,
					meals = mealNames,
					caloriesDisplayName = it.caloriesDisplayName,
					menuType = it.menuType
				)
			} else {
				dietInfoHelperFeature.getDietName(
					context = context,
					name = it.name,
					variantVisible = true,
					dietVariant = it.dietVariant,
					caloricVariantVisible = true,
					caloriesDisplayName = it.caloriesDisplayName,
					menuType = it.menuType
				)
			}
		}.fold(initial = "") { acc, next -> acc + "$next\n" }

	}

	companion object {

		private val ORDERS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiOrders>() {

			override fun areItemsTheSame(oldItem: UiOrders, newItem: UiOrders): Boolean {
				// Orders with the same id count as one item across pages.
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(oldItem: UiOrders, newItem: UiOrders): Boolean {
				return oldItem == newItem
			}
		}
	}

}
