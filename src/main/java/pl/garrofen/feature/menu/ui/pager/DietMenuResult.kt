package pl.garrofen.feature.menu.ui.pager

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.menu.ui.model.UiMealCategory

/**
 * Outcome of loading one day's menu, as cached per page in MenuPagerStore.
 */
sealed class DietMenuResult {
    data class Success(val data: List<UiMealCategory>) : DietMenuResult()
    data class Error(val exception: ApiException) : DietMenuResult()
}
