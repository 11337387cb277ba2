/*
 * Declares the variant-specific behaviour of the diet details screen: the delivery button label,
 * the cancel navigation target and the cancel-enabled rule.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Context
import android.widget.TextView

interface DietDetailsFeature {
	fun setUpButtonChangeDeliveryDate(
		cancelDeliveryText: TextView,
		ctx: Context,
	)

	val cancelDeliveryDestination: Int

	fun cancelDeliveryEnabled(
		availableForCancel: Boolean,
		numberOfOrderPeriodDays: Int?,
	) : Boolean
}
