/*
 * Carries a list of pickup points through a Parcel by hand. writeToParcel writes the list size and
 * then each point in order. The private constructor reads that size and rebuilds the same number
 * of points through the UiPickupPoint creator. CREATOR sends all unparceling through that
 * constructor.
 */
package pl.garrofen.feature.pickuppointsmap.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

data class PickupPointsMapArgs(val pickupPointsList: List<UiPickupPoint>) : Parcelable {

    private constructor(parcel: Parcel) : this(
        mutableListOf<UiPickupPoint>().apply {
            // The reads must mirror writeToParcel exactly in count and order; a written size of 0
            // gives an empty list.
            repeat(parcel.readInt()) {
                add(parcelableCreator<UiPickupPoint>().createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pickupPointsList.let {
            dest.writeInt(it.size)
            it.forEach { pickupPoint ->
                pickupPoint.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PickupPointsMapArgs> {
        override fun createFromParcel(parcel: Parcel): PickupPointsMapArgs {
            return PickupPointsMapArgs(parcel)
        }

        override fun newArray(size: Int): Array<PickupPointsMapArgs?> {
            return arrayOfNulls(size)
        }
    }
}
