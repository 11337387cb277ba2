/*
 * Holds the meal-selection screen state in one StateFlow that observers read and the update
 * methods replace with copies. Per-tab maps of categories, template items and network meals are
 * filled one tab at a time. View mode and expand-all are also written to AppPreferences. At
 * construction the view mode starts from the toolbar feature's default, then a saved layout name
 * replaces it when it matches an enum value.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.ui.model.RemoveMealData
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeal
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.sharedpreferences.AppPreferences

class SelectMealsStore(
    private val appPreferences: AppPreferences,
    customToolbarFeature: CustomToolbarFeature,
) {
    private val _uiState = MutableStateFlow(
        SelectMealUiState(
            viewMode = customToolbarFeature.flavorDefaultViewMode,
        )
    )
    val uiState: StateFlow<SelectMealUiState> = _uiState.asStateFlow()

    data class SelectMealUiState(
        val availableMeals: Map<MealTabData, List<MealCategory>> = mapOf(),
        val templateItems: Map<MealTabData, List<MealCategory>> = mapOf(),
        val networkMeals: Map<MealTabData, List<NetworkDeliveryMeal>> = mapOf(),
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val expandAll: Boolean = false,
        val infoCloudVisible: Boolean = true,
        val removeMealFromPage: RemoveMealData? = null
    )

    /**
     * Replaces only this tab's entry, e.g. updating tab B keeps tab A's list, and hands a fresh
     * copied map to the new state.
     */
    fun updateState(categoriesDate: MealTabData, categoriesList: List<MealCategory>) {
        val availableMeals = _uiState.value.availableMeals
        val newAvailableMeals = availableMeals.toMutableMap()
        newAvailableMeals[categoriesDate] = categoriesList
        val newMap = newAvailableMeals.toMap()
        _uiState.update { it.copy(availableMeals = newMap) }
    }

    fun updateTemplateItems(categoriesDate: MealTabData, templateCategories: List<MealCategory>) {
        val templateItems = _uiState.value.templateItems
        val newTemplateItems = templateItems.toMutableMap()
        newTemplateItems[categoriesDate] = templateCategories
        val newMap = newTemplateItems.toMap()
        _uiState.update { it.copy(templateItems = newMap) }
    }

    fun updateNetworkMeals(categoriesDate: MealTabData, networkMeals: List<NetworkDeliveryMeal>) {
        // Adding a pair to a map replaces any list already stored under that tab.
        _uiState.update { it.copy(networkMeals = it.networkMeals + (categoriesDate to networkMeals)) }
    }

    /**
     * Must stay below _uiState, since initializers and init blocks run in declaration order and
     * updateViewMode needs the flow to exist.
     */
    init {
        appPreferences.mealsViewLayout?.let { layout ->
            val viewMode = RecyclerItemsViewMode.values().firstOrNull { it.name == layout }
            viewMode?.let(::updateViewMode)
        }
    }

    fun updateViewMode(viewMode: RecyclerItemsViewMode) {
        appPreferences.mealsViewLayout = viewMode.name
        _uiState.update { it.copy(viewMode = viewMode) }
    }

    fun updateExpandAll(newExpand: Boolean) {
        appPreferences.mealsExpandAll = newExpand
        _uiState.update { it.copy(expandAll = newExpand) }
    }

    fun updateInfoCloudVisibility(visible: Boolean) {
        _uiState.update { it.copy(infoCloudVisible = visible) }
    }

    /**
     * Empties only the three meal maps; view mode, expand-all, info cloud and pending removal
     * stay.
     */
    fun clearState() {
        _uiState.update { it.copy(availableMeals = emptyMap(), templateItems = emptyMap(), networkMeals = emptyMap()) }
    }

    /**
     * Passing null clears the pending removal.
     */
    fun updateRemoveMealFromPage(removeMealFromPage: RemoveMealData?) {
        _uiState.update { it.copy(removeMealFromPage = removeMealFromPage) }
    }
}
