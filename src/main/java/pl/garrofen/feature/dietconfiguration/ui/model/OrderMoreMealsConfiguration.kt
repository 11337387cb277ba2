/*
 * Pairs one selected menu day with a list of diet menus as a Parcelable value, which @Parcelize
 * lets Android write into a Parcel.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.menu.ui.model.UiDietMenu
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

@Parcelize
data class OrderMoreMealsConfiguration(
    val selectedDay: UiMenuPageDayData,
    val dietDays: List<UiDietMenu>
) : Parcelable
