/*
 * Keeps the à la carte selection screen's state in one immutable AlaCarteUiState behind a
 * StateFlow, and each mutation publishes a changed copy. Meal and addition choices are stored per
 * tab in maps keyed by AlaCarteTabData. A count at or below zero drops an entry, and a tab whose
 * list becomes empty is removed from its map. View mode and expand-all are also written to
 * AppPreferences, and the stored view mode is read back on construction. A separate nullable flow
 * carries a refresh request: requestRefreshDay sets it and onDayRefreshed clears it.
 */
package pl.garrofen.feature.alacarte.selection.ui

import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteSpec
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences

class AlaCarteSelectionStore(
    private val appPreferences: AppPreferences,
    customToolbarFeature: CustomToolbarFeature
) {
    /**
     * Starts from the flavor's default view mode; the init block below may replace it with a
     * stored one, so this property must be declared before init runs.
     */
    private val _uiState =
        MutableStateFlow(AlaCarteUiState(viewMode = customToolbarFeature.flavorDefaultViewMode))
    val uiState: StateFlow<AlaCarteUiState> = _uiState.asStateFlow()

    /**
     * Null means no refresh is pending. As a StateFlow it keeps the last event until
     * onDayRefreshed, and setting an event equal to the current one emits nothing.
     */
    private val _refreshDayChannel = MutableStateFlow<RefreshDayEvent?>(null)
    val refreshDayEvent = _refreshDayChannel.asStateFlow()

    init {
        val str = appPreferences.mealsViewLayout
        // A null preference, or a name that matches no enum entry, leaves the flavor default in
        // place.
        val foundLayoutType = str?.let {
            RecyclerItemsViewMode.entries.firstOrNull { layout -> layout.name == it }
        }

        if (foundLayoutType != null) {
            // Goes through updateViewMode, so the same name is written back to preferences.
            updateViewMode(foundLayoutType)
        }
    }

    fun updateAlaCarteSpec(alaCarteSpec: AlaCarteSpec) {
        _uiState.update { state -> state.copy(alaCarteSpec = alaCarteSpec) }
    }

    fun updateDeliveryMethod(deliveryMethod: DeliveryMethod) {
        _uiState.update { state -> state.copy(deliveryMethod = deliveryMethod) }
    }

    fun updateAlaCarteFilter(filter: AlaCarteFilter) {
        _uiState.update { state -> state.copy(alaCarteFilter = filter) }
    }

    fun updateMealSelection(
        categoriesDate: AlaCarteTabData,
        mealId: Long,
        mealName: String,
        dishId: Long,
        portionSize: AlaCarteDishPortionSize,
        dishName: String,
    ) {
        val currentUiState = uiState.value
        val newStateMealsForDay = currentUiState.selectedMeals.toMutableMap()
        val currentMealsForDay = newStateMealsForDay[categoriesDate] ?: emptyList()
        // One entry is identified by meal, dish and portion schedule together, so the same dish in
        // two portion sizes gives two separate entries.
        val existingMeal = currentMealsForDay.find {
            it.mealId == mealId && it.dishId == dishId && it.portionSize.dishScheduleId == portionSize.dishScheduleId
        }
        // Example: selectedCount 2 with no match appends an entry with count 2; a later 3 replaces
        // the count; 0 removes the entry; 0 with no match leaves the list unchanged.
        val newMealsForDay = when {
            // remove only if exist in current
            portionSize.selectedCount <= 0 -> {
                existingMeal?.let { currentMealsForDay - it } ?: currentMealsForDay
            }
            // update if found
            existingMeal != null -> currentMealsForDay.map {
                if (it.mealId == mealId && it.dishId == dishId && it.portionSize.dishScheduleId == portionSize.dishScheduleId)
                    // Only count changes; the stored portionSize, names and date stay as they were
                    // when the entry was first added.
                    it.copy(count = portionSize.selectedCount)
                else it
            }
            // otherwise add new
            else -> currentMealsForDay + AlaCarteSelectedMeal(
                mealId = mealId,
                mealName = mealName,
                dishId = dishId,
                description = dishName,
                portionSize = portionSize,
                count = portionSize.selectedCount,
                date = categoriesDate.date
            )
        }
        // Dropping empty lists means a tab is a key only while it has at least one selected meal.
        if (newMealsForDay.isEmpty()) {
            newStateMealsForDay.remove(categoriesDate)
        } else {
            newStateMealsForDay[categoriesDate] = newMealsForDay
        }
        // The new map is built from the snapshot read at the start, not from the state inside the
        // update lambda.
        _uiState.update { it.copy(selectedMeals = newStateMealsForDay.toMap()) }
    }

    fun updateAdditionSelection(
        categoriesDate: AlaCarteTabData,
        additionId: Long,
        addition: UiAlaCarteAddition
    ) {
        val currentUiState = uiState.value
        val newSelectedAdditions = currentUiState.selectedAdditions.toMutableMap()
        val selectedAdditionsForTab = newSelectedAdditions[categoriesDate] ?: emptyList()
        // Within a tab, additions are matched by additionId alone. The rules for removing,
        // updating and adding below mirror those for meals.
        val existingAdditionForTab = selectedAdditionsForTab.find { it.additionId == additionId }
        val newSelectedAdditionForTab = if (addition.selectedCount <= 0) {
            selectedAdditionsForTab.let { old ->
                existingAdditionForTab?.let { old - it } ?: old
            }
        } else {
            if (existingAdditionForTab != null) {
                selectedAdditionsForTab.map {
                    if (it.additionId == additionId) {
                        it.copy(count = addition.selectedCount)
                    } else it
                }
            } else {
                selectedAdditionsForTab + AlaCarteSelectedAddition(
                    additionId = additionId,
                    addition = addition,
                    count = addition.selectedCount
                )
            }
        }
        if (newSelectedAdditionForTab.isEmpty()) {
            newSelectedAdditions.remove(categoriesDate)
        } else {
            newSelectedAdditions[categoriesDate] = newSelectedAdditionForTab
        }
        _uiState.update { it.copy(selectedAdditions = newSelectedAdditions.toMap()) }
    }

    fun updateViewMode(viewMode: RecyclerItemsViewMode) {
        // The enum name stored here is what the init block matches when the store is next created.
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
     * Replaces both selection maps entirely and leaves every other field unchanged. If tabData
     * repeats in the args, associate keeps the last list for that tab.
     */
    fun updateFromArgs(args: DietConfigurationFragmentArgs) {
        _uiState.update {
            it.copy(
                selectedMeals = args.alaCarteSelectedMeals.associate { tabItems -> tabItems.tabData to tabItems.selectedMeals },
                selectedAdditions = args.alaCarteSelectedAdditions.associate { additions -> additions.tabData to additions.selectedAdditions },
            )
        }
    }

    fun requestRefreshDay(day: AlaCarteTabData) {
        // The state is captured at the moment of the request, so selections made afterwards are
        // not carried by this event.
        _refreshDayChannel.value = RefreshDayEvent(day, uiState.value)
    }

    fun onDayRefreshed() {
        _refreshDayChannel.value = null
    }

    data class RefreshDayEvent(val day: AlaCarteTabData, val newState: AlaCarteUiState)

    /**
     * The defaults apply to a fresh store: list view, collapsed, info cloud shown, no spec,
     * delivery method DELIVERY.
     */
    data class AlaCarteUiState(
        val selectedMeals: Map<AlaCarteTabData, List<AlaCarteSelectedMeal>> = emptyMap(),
        val selectedAdditions: Map<AlaCarteTabData, List<AlaCarteSelectedAddition>> = emptyMap(),
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val expandAll: Boolean = false,
        val infoCloudVisible: Boolean = true,
        val alaCarteSpec: AlaCarteSpec? = null,
        val alaCarteFilter: AlaCarteFilter = AlaCarteFilter(),
        val deliveryMethod: DeliveryMethod = DeliveryMethod.DELIVERY,
    )

    /**
     * This wrapper and the next one hold a single tab's list so selections can be passed as
     * parcelable arguments and rebuilt by updateFromArgs.
     */
    @Parcelize
    data class AlaCarteTabSelectedMeals(
        val tabData: AlaCarteTabData,
        val selectedMeals: List<AlaCarteSelectedMeal>
    ) : Parcelable

    @Parcelize
    data class AlaCarteTabSelectedAdditions(
        val tabData: AlaCarteTabData,
        val selectedAdditions: List<AlaCarteSelectedAddition>
    ) : Parcelable

    /**
     * count holds the live quantity; portionSize is the snapshot taken on the first add. date is
     * copied from the tab's date.
     */
    @Parcelize
    data class AlaCarteSelectedMeal(
        val mealId: Long,
        val mealName: String,
        val dishId: Long,
        val description: String,
        val portionSize: AlaCarteDishPortionSize,
        val count: Int,
        val date: String
    ) : Parcelable

    @Parcelize
    data class AlaCarteSelectedAddition(
        val additionId: Long,
        val addition: UiAlaCarteAddition,
        val count: Int
    ) : Parcelable
}
