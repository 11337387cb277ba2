/*
 * DietConfigDetails holds the details of a configured diet (ids, names, selected meals, caloric
 * value, several prices, day count, date range, loyalty points, image and a meals-selection flag)
 * as a Parcelable so it can travel in a Parcel. writeToParcel and createFromParcel form one format
 * and must read and write the fields in exactly the same order. Nullable ids carry a presence
 * flag, BigDecimal prices go through Java serialization, and the Boolean is stored as an int.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DietConfigDetails(
    val dietId: Long?,
    val dietVariantId: Long?,
    val dietName: String,
    val dietVariantName: String,
    val dietDescription: String,
    val selectedMeals: List<String>,
    val selectedCaloricValue: String,
    val discountedPrice: BigDecimal,
    val priceInRange: BigDecimal,
    val normalPrice: BigDecimal,
    val pricePerDay: BigDecimal,
    val numberOfDays: Int,
    val fromDate: String,
    val toDate: String,
    val additionsPrice: BigDecimal,
    val loyaltyPoints: Int,
    val dietImage: String,
    val mealsSelectionEnabled: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as the int 0 alone; otherwise the int 1 is followed by the long, so
        // dietId = 42 writes 1 then 42.
        if (dietId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dietId)
        }
        if (dietVariantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dietVariantId)
        }
        // From here the order must match the argument order in createFromParcel, or every later
        // read picks up the wrong field.
        parcel.writeString(dietName)
        parcel.writeString(dietVariantName)
        parcel.writeString(dietDescription)
        parcel.writeStringList(selectedMeals)
        parcel.writeString(selectedCaloricValue)
        // BigDecimal is Serializable, so each price is written whole and restored by the cast in
        // createFromParcel.
        parcel.writeSerializable(discountedPrice)
        parcel.writeSerializable(priceInRange)
        parcel.writeSerializable(normalPrice)
        parcel.writeSerializable(pricePerDay)
        parcel.writeInt(numberOfDays)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeSerializable(additionsPrice)
        parcel.writeInt(loyaltyPoints)
        parcel.writeString(dietImage)
        // The Boolean becomes 1 or 0, and the reader takes any nonzero value as true.
        parcel.writeInt(if (mealsSelectionEnabled) 1 else 0)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the static field the Parcelable contract looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<DietConfigDetails> {
        override fun createFromParcel(parcel: Parcel): DietConfigDetails {
            // The flag is read before the long; 0 gives null, and any other value means a long
            // follows.
            val dietId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val dietVariantId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            // The `!!` calls throw if a string or list comes back null, which cannot happen for
            // data written by writeToParcel because those properties are non-null.
            return DietConfigDetails(
                dietId = dietId,
                dietVariantId = dietVariantId,
                dietName = parcel.readString()!!,
                dietVariantName = parcel.readString()!!,
                dietDescription = parcel.readString()!!,
                selectedMeals = parcel.createStringArrayList()!!,
                selectedCaloricValue = parcel.readString()!!,
                discountedPrice = parcel.readSerializable() as BigDecimal,
                priceInRange = parcel.readSerializable() as BigDecimal,
                normalPrice = parcel.readSerializable() as BigDecimal,
                pricePerDay = parcel.readSerializable() as BigDecimal,
                numberOfDays = parcel.readInt(),
                fromDate = parcel.readString()!!,
                toDate = parcel.readString()!!,
                additionsPrice = parcel.readSerializable() as BigDecimal,
                loyaltyPoints = parcel.readInt(),
                dietImage = parcel.readString()!!,
                mealsSelectionEnabled = parcel.readInt() != 0,
            )
        }

        /**
         * newArray returns an array of the requested size with every slot null, as
         * Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<DietConfigDetails?> = arrayOfNulls(size)
    }
}
