/*
 * Maps each company exclusion group to one UI row, in the same order, marking it selected when its
 * id is in the given set.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.math.BigDecimal
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.dietconfiguration.ui.model.UiExclusion

/**
 * Lists the company's exclusion groups, ticking those the diet owner avoids.
 */
object ExclusionsMapper {

    fun mapToUiExclusionsList(
        companyExclusionsList: List<NetworkCompanyExclusion>,
        selectedExclusions: Set<Long>,
    ): List<UiExclusion> = companyExclusionsList.map {
        // A null price per day shows as zero.
        UiExclusion(
            exclusionGroupId = it.exclusionGroupId,
            name = it.name,
            pricePerDay = it.pricePerDay ?: BigDecimal.ZERO,
            isSelected = it.exclusionGroupId in selectedExclusions
        )
    }
}
