/*
 * Delivery button reads as postpone, cancelling navigates to cancelDeliveryFragment, and
 * cancellation is enabled purely by availableForCancel.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Context
import android.widget.TextView
import pl.garrofen.R

class DietDetailsFeatureMain : DietDetailsFeature {
	override fun setUpButtonChangeDeliveryDate(
		cancelDeliveryText: TextView,
		ctx: Context
	) {
		cancelDeliveryText.text = ctx.getString(R.string.deliverypostponeDelivery)
	}

	override val cancelDeliveryDestination: Int
		get() = R.id.cancelDeliveryFragment

	override fun cancelDeliveryEnabled(
		availableForCancel: Boolean,
		numberOfOrderPeriodDays: Int?,
	): Boolean {
		// numberOfOrderPeriodDays is ignored, so null or any value gives the same result.
		return availableForCancel
	}
}
