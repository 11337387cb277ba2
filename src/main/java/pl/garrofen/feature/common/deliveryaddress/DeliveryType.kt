package pl.garrofen.feature.common.deliveryaddress

import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * Where at the address the courier leaves the order. The backend sends and expects the constant
 * names; [typeRes] is the label shown for it.
 */
enum class DeliveryType(@StringRes val typeRes: Int) {
    DOOR(R.string.addressplaceOfDeliveryDoor),
    RECEPTION(R.string.addressplaceOfDeliveryReception),
    GATE(R.string.addressplaceOfDeliveryGate),
    OTHER(R.string.addressplaceOfDeliveryOther)
}
