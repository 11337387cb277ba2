/*
 * Carries the order, company-order, day and diet ids, an optional owner name and the fragment to
 * open as one Parcelable launch value.
 */
package pl.garrofen.feature.orderdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType

@Parcelize
data class OrderDetailsActivityOrderIds(
  val orderId: Long,
  val dietOwnerName: String?,
  val companyOrderId: Long,
  val selectedOrderDayId: Long,
  val selectedOrderDietId: Long,
  val orderDetailsActivityFragmentType: OrderDetailsActivityFragmentType
) : Parcelable
