/*
 * A single map over the categories that sets isSelected by comparing each categoryId with
 * selectedCategoryId.
 */
package pl.garrofen.feature.chooseadditions.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategory
import pl.garrofen.feature.chooseadditions.ui.model.UiAdditionCategory

/**
 * Turns the addition categories into tabs, in the server's order, marking the selected one.
 */
class AdditionsCategoriesMapper @Inject constructor() {

    /**
     * A null selectedCategoryId marks no tab selected; if ids repeat, every matching tab is
     * marked.
     */
    fun mapToUiAdditions(
        additionsCategories: List<NetworkAdditionCategory>,
        selectedCategoryId: Long?,
    ): List<UiAdditionCategory> = additionsCategories.map { category ->
        UiAdditionCategory(
            categoryId = category.categoryId,
            name = category.name,
            isSelected = category.categoryId == selectedCategoryId,
        )
    }
}
