/*
 * Carries the diet configuration screen's inputs in one Parcelable: the chosen diet and its
 * variants, selected meals and additions, delivery and pickup choices, cart contents and à la
 * carte selections. Serialization is written by hand. writeToParcel emits every property in
 * declaration order, and the private Parcel constructor reads them back in exactly that order, so
 * the two must always be edited together. CREATOR is the static hook Android uses to rebuild an
 * instance, and it delegates to that constructor.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * The three trailing defaults apply only to Kotlin callers, because the Parcel constructor always
 * passes every argument explicitly.
 */
data class DietConfigurationFragmentArgs(
    val dietId: Long,
    val dietVariantId: Long?,
    val dietCaloricVariantId: Long?,
    val orderDietId: Long?,
    val editedOrderDietId: Long?,
    val orderPeriodId: Long?,
    val selectedDietVariantMealsAndMultipliers: List<Pair<Long, Int>>,
    val additionIdsAndMultipliers: List<Pair<Long, Long>>,
    val dietName: String,
    val dietDescription: String,
    val dietImage: String,
    val testOrder: Boolean,
    val orderPath: OrderPath,
    val selectedDeliveryAddressData: SelectedDeliveryAddressData?,
    val shoppingCart: List<ShoppingCartData>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiPickupPoint?,
    val dietOwner: UiDietOwner?,
    val menuType: String?,
    val alaCarteSelectedMeals: List<AlaCarteSelectionStore.AlaCarteTabSelectedMeals> = emptyList(),
    val alaCarteSelectedAdditions: List<AlaCarteSelectionStore.AlaCarteTabSelectedAdditions> = emptyList(),
    val orderMoreMealsConfiguration: OrderMoreMealsConfiguration? = null,
) : Parcelable {
    // Nullable values are preceded by an int flag (0 = null, 1 = present); lists by their size.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        List(parcel.readInt()) { parcel.readSerializable() as Pair<Long, Int> },
        List(parcel.readInt()) { parcel.readSerializable() as Pair<Long, Long> },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        OrderPath.valueOf(parcel.readString()!!),
        parcel.readInt().takeIf { it != 0 }?.let {
            // Nested parcelables are written by calling their own writeToParcel, which stores no
            // class name, so they are read back through the concrete type's creator rather than
            // readParcelable.
            parcelableCreator<SelectedDeliveryAddressData>().createFromParcel(
                parcel
            )
        },
        List(parcel.readInt()) { parcelableCreator<ShoppingCartData>().createFromParcel(parcel) },
        DeliveryMethod.valueOf(parcel.readString()!!),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<UiPickupPoint>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<UiDietOwner>().createFromParcel(parcel) },
        parcel.readString(),
        List(parcel.readInt()) {
            // Each list is stored as a count followed by its items, so an empty list writes 0 and
            // comes back as List(0), an empty list.
            parcelableCreator<AlaCarteSelectionStore.AlaCarteTabSelectedMeals>().createFromParcel(parcel)
        },
        List(parcel.readInt()) {
            parcelableCreator<AlaCarteSelectionStore.AlaCarteTabSelectedAdditions>().createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            parcelableCreator<OrderMoreMealsConfiguration>().createFromParcel(parcel)
        },
    )

    /**
     * Any field added, removed or reordered here must change the same way in the private
     * constructor, or every later read will be misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dietId)
        // A present value writes a flag and then the value, so an id of 7 writes 1 followed by 7,
        // while null writes only 0. The reader reads the long only when the flag is non-zero.
        parcel.writeInt(dietVariantId?.let { 1 } ?: 0)
        dietVariantId?.let { parcel.writeLong(it) }
        parcel.writeInt(dietCaloricVariantId?.let { 1 } ?: 0)
        dietCaloricVariantId?.let { parcel.writeLong(it) }
        parcel.writeInt(orderDietId?.let { 1 } ?: 0)
        orderDietId?.let { parcel.writeLong(it) }
        parcel.writeInt(editedOrderDietId?.let { 1 } ?: 0)
        editedOrderDietId?.let { parcel.writeLong(it) }
        parcel.writeInt(orderPeriodId?.let { 1 } ?: 0)
        orderPeriodId?.let { parcel.writeLong(it) }
        parcel.writeInt(selectedDietVariantMealsAndMultipliers.size)
        // Kotlin's Pair is Serializable, so each pair goes through Java serialization. On read it
        // is cast back without runtime checks of its element types, which is the reason for the
        // UNCHECKED_CAST suppression.
        selectedDietVariantMealsAndMultipliers.forEach { parcel.writeSerializable(it) }
        parcel.writeInt(additionIdsAndMultipliers.size)
        additionIdsAndMultipliers.forEach { parcel.writeSerializable(it) }
        parcel.writeString(dietName)
        parcel.writeString(dietDescription)
        parcel.writeString(dietImage)
        // Written as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (testOrder) 1 else 0)
        // Enums travel by constant name and are restored with valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(orderPath.name)
        parcel.writeInt(selectedDeliveryAddressData?.let { 1 } ?: 0)
        selectedDeliveryAddressData?.writeToParcel(parcel, flags)
        parcel.writeInt(shoppingCart.size)
        shoppingCart.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(deliveryMethod.name)
        parcel.writeInt(pickupPoint?.let { 1 } ?: 0)
        pickupPoint?.writeToParcel(parcel, flags)
        parcel.writeInt(dietOwner?.let { 1 } ?: 0)
        dietOwner?.writeToParcel(parcel, flags)
        // Unlike the nullable Long fields, menuType needs no presence flag, because writeString
        // and readString already encode and return null.
        parcel.writeString(menuType)
        parcel.writeInt(alaCarteSelectedMeals.size)
        alaCarteSelectedMeals.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(alaCarteSelectedAdditions.size)
        alaCarteSelectedAdditions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(orderMoreMealsConfiguration?.let { 1 } ?: 0)
        orderMoreMealsConfiguration?.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because none of the written data contains special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DietConfigurationFragmentArgs> {
            override fun createFromParcel(parcel: Parcel) = DietConfigurationFragmentArgs(parcel)
            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<DietConfigurationFragmentArgs?> =
                arrayOfNulls(size)
        }
    }
}
