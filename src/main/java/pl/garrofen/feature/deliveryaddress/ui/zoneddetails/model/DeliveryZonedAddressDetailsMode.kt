package pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import pl.garrofen.R
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress

/**
 * Whether the zoned address form adds a new address or edits a saved one, with the toolbar that
 * goes with it: adding closes with the right action, editing goes back with the left action and
 * deletes with the right one.
 */
sealed class DeliveryZonedAddressDetailsMode(
    @StringRes val toolbarTitle: Int,
    @DrawableRes val leftToolbarIcon: Int?,
    @DrawableRes val rightToolbarIcon: Int,
) : Parcelable {

    /** The saved address's id when editing; a new address has none yet. */
    val addressId: Long? get() = (this as? Editing)?.address?.id

    @Parcelize
    object Adding : DeliveryZonedAddressDetailsMode(R.string.addressnewAddress, null, R.drawable.ic_close)

    @Parcelize
    data class Editing(
        val address: UiDeliveryAddress
    ) : DeliveryZonedAddressDetailsMode(R.string.addresseditAddress, R.drawable.ic_arrow_left, R.drawable.ic_delete)
}
