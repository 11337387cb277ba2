package pl.garrofen.feature.renewsubscription.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData

/**
 * The paused subscription to resume: its diet, where it was delivered and its order period.
 */
@Parcelize
data class RenewSubscriptionArgs(
    val oldSubscriptionId: Long,
    val dietName: String,
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val deliveryAddress: SelectedDeliveryAddressData?,
    val deliveryMethod: DeliveryMethod,
    val deliveryAreaId: Long?,
    val orderPeriodId: Long,
) : Parcelable
