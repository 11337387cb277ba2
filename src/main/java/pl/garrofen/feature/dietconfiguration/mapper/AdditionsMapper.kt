/*
 * Turns network additions into UI addition rows for a single category. Where the network leaves a
 * field null, it fills in a default.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.common.ImageManager

object AdditionsMapper {

    /**
     * The output has the same order and size as networkAdditions. The same categoryId, which may
     * be null, is set on every item, so a caller maps one category's list per call.
     */
    fun mapToUiAddition(
        networkAdditions: List<NetworkAddition>,
        categoryId: Long?
    ): List<UiAddition> {
        // smallImage is the raw square image URL. largeImage passes that same URL to
        // ImageManager.mapSquareImageURL, together with the last squareSizes entry, which is null
        // when the list is empty or missing. A null day flag counts as unavailable. Every row
        // starts visible and has no custom schedule days.
        return networkAdditions.map { additions ->
            UiAddition(
                id = additions.additionId,
                name = additions.name,
                description = additions.description,
                smallImage = additions.image?.squareImage,
                largeImage = ImageManager.mapSquareImageURL(
                    additions.image?.squareImage,
                    additions.image?.squareSizes?.lastOrNull()
                ),
                price = additions.price,
                additionType = additions.type,
                availableOnMonday = additions.availableOnMonday ?: false,
                availableOnTuesday = additions.availableOnTuesday ?: false,
                availableOnWednesday = additions.availableOnWednesday ?: false,
                availableOnThursday = additions.availableOnThursday ?: false,
                availableOnFriday = additions.availableOnFriday ?: false,
                availableOnSaturday = additions.availableOnSaturday ?: false,
                availableOnSunday = additions.availableOnSunday ?: false,
                customScheduleSelectedDays = emptyList(),
                maxMultiplier = additions.maxQuantity,
                categoryId = categoryId,
                isVisible = true
            )
        }
    }
}
