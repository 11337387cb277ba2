/*
 * Drives the screen where the user picks a diet variant and its caloric value while building an
 * order. On creation it reads the order's diet configuration arguments from OrderStore, builds a
 * query from the delivery method and fetches the caloric list. It then fetches meal-plan variant
 * groups and merges both into grouped, selectable variants, which the adapter manager turns into
 * list items. Lasting screen data lives in the uiState flow, while one-off actions such as
 * navigation, error messages and progress changes go out through a buffered event channel. User
 * choices update the selection in uiState and, on confirmation, are written back into OrderStore
 * before navigation.
 */
package pl.garrofen.feature.choosecaloric.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantGroup
import pl.garrofen.feature.choosecaloric.ui.model.UiMealPlanVariantGroup
import pl.garrofen.feature.choosecaloric.ui.model.UiMenuButton
import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * All dependencies are injected by Hilt; appPreferences is read once during construction and is
 * not kept as a field.
 */
@HiltViewModel
class ChooseCaloricViewModel @Inject constructor(
    private val chooseCaloricProvider: ChooseCaloricProvider,
    private val selectMealsStore: SelectMealsStore,
    private val orderStore: OrderStore,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val adapterManager: ChooseCaloricAdapterManager,
    appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Null when the company storage has no default delivery area; in that case a query without a
     * user address can carry no area at all.
     */
    private val defaultCompanyDeliveryAreaId =
        appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId

    /**
     * Holds the list items and the current caloric variant id. Every change goes through update
     * with copy, so collectors always receive a complete new state.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Buffered channel: pending events are kept in order, so a collector that is not active
     * receives them all once it starts collecting.
     */
    private val _eventChannel = Channel<ChooseCaloricEvent>(Channel.BUFFERED)
    val eventFlow = _eventChannel.receiveAsFlow()

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared. If the
        // order has no diet configuration arguments, nothing is loaded and the progress flag is
        // never set.
        viewModelScope.launch {
            orderStore.uiState.value.dietConfigurationFragmentArgs?.let {
                _uiState.update { it.copy(isProgressBarVisible = true) }
                // DELIVERY and DIGITAL_PRODUCT take the area of the selected address, and PICKUP
                // takes the area of the pickup point. A null from either source falls back to the
                // company default.
                val deliveryAreaId =
                    when (it.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                            orderStore.uiState.value.dietConfigurationFragmentArgs?.selectedDeliveryAddressData?.deliveryAreaId
                        DeliveryMethod.PICKUP ->
                            orderStore.uiState.value.dietConfigurationFragmentArgs?.pickupPoint?.deliveryAreaId
                    } ?: defaultCompanyDeliveryAreaId

                // Read for every method but used only for DELIVERY, as the next step shows.
                val userAddressId =
                    orderStore.uiState.value.dietConfigurationFragmentArgs?.selectedDeliveryAddressData?.userAddressId

                // Every method queries its own area, falling back to the company default area.
                // Example: DIGITAL_PRODUCT with area 7 queries 7, and PICKUP with area 7 queries 7.
                val queryDeliveryAreaId =
                    deliveryAreaId
                        ?: defaultCompanyDeliveryAreaId
                // A value of -1 is treated as no saved address. Example: DELIVERY with address 12
                // gives (dietId, null, 12), DELIVERY with -1 gives (dietId, area, null), and
                // PICKUP with address 12 gives (dietId, area, null).
                val queryUserAddressId =
                    if (it.deliveryMethod != DeliveryMethod.DELIVERY || userAddressId == -1L) null else userAddressId

                // The delivery area is only sent when no user address is sent
                val dataQuery =
                    DataQuery(
                        it.dietId,
                        if (queryUserAddressId == null) queryDeliveryAreaId else null,
                        queryUserAddressId
                    )
                when (val result = chooseCaloricProvider.getCaloricList(dataQuery)) {
                    is ChooseCaloricProvider.CaloricListResult.Error -> {
                        handleCaloricListError(result)
                    }
                    is ChooseCaloricProvider.CaloricListResult.Success -> {
                        handleCaloricListSuccess(result)
                    }
                }
                // The success handler starts the meal-plan fetch in a separate coroutine, so this
                // line runs without waiting for it. That second stage reports its progress through
                // SetProgressBarVisibility events instead.
                _uiState.update { it.copy(isProgressBarVisible = false) }
            }
        }
    }

    /**
     * Clears the selected-meals state so earlier meal choices do not carry into this flow, then
     * reports the page view. The Facebook event is sent only when its SDK is initialized, while
     * both Google Analytics events are always logged.
     */
    fun onViewCreated() {
        selectMealsStore.clearState()

        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_VARIANT)
        }
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_VARIANT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_VARIANT)
    }

    private suspend fun handleCaloricListSuccess(
        result: ChooseCaloricProvider.CaloricListResult.Success
    ) {
        // For an empty list, only the message event is sent; the error view flag stays unchanged
        // and no meal-plan fetch starts.
        if (result.data.isNotEmpty()) {
            getMealPlanVariantGroups(result.data)
        } else {
            _eventChannel.send(
                ChooseCaloricEvent.SetErrorViewMessage(R.string.dieterrorsnoCaloricVariant)
            )
        }
    }

    private suspend fun handleCaloricListError(
        e: ChooseCaloricProvider.CaloricListResult.Error
    ) {
        // The flag is set before the events are sent, so the error view is already visible when
        // its message arrives.
        _uiState.update { it.copy(isErrorViewVisible = true) }
        // Only the cause of the wrapped exception is checked. The area-specific message appears
        // only when that cause is a ChooseCaloricNoSuchPriceException.
        if (e.exception.cause is ChooseCaloricNoSuchPriceException) {
            _eventChannel.send(
                ChooseCaloricEvent.SetErrorViewMessage(R.string.dieterrorsnoCaloricVariantForArea)
            )
        } else {
            _eventChannel.send(
                ChooseCaloricEvent.SetErrorViewMessage(R.string.dieterrorscaloricListFetchFailed)
            )
        }
        // This is sent right after the message event; the buffered channel keeps both for a
        // collector that is not yet active.
        _eventChannel.send(ChooseCaloricEvent.MakeError(e.exception))
    }

    /**
     * Does nothing when no variant is selected. The Firebase event is logged before the args
     * check, so it is still logged when the order has no args and no navigation follows.
     */
    fun onChooseButtonClicked() {
        viewModelScope.launch {
            getSelectedDietVariant()?.let { diet ->
                val selectedDietVariantId = diet.dietVariantId
                logOrderVariantAndCaloriesSelectedEvent(
                    FirebaseEvents.ORDER_VARIANT_AND_CALORIES_SELECTED.value
                )

                // The store is updated before NavigateToDietConfiguration is sent, so a collector
                // reacting to the event finds the new variant and caloric ids in OrderStore.
                orderStore.uiState.value.dietConfigurationFragmentArgs?.let { args ->
                    val dietConfigurationFragmentArgs =
                        args.copy(
                            dietVariantId = selectedDietVariantId,
                            dietCaloricVariantId = uiState.value.dietCaloricVariantId
                        )

                    orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)

                    _eventChannel.send(ChooseCaloricEvent.NavigateToDietConfiguration)
                }
            }
        }
    }

    /**
     * The event carries an empty bundle, so only its name is reported.
     */
    private fun logOrderVariantAndCaloriesSelectedEvent(eventName: String) {
        val bundle =
            bundleOf()
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Starts its own coroutine, so the caller returns at once. On error, only MakeError is sent
     * and no list is built.
     */
    private fun getMealPlanVariantGroups(uiNumberOfMeals: List<UiDietVariant>) {
        viewModelScope.launch {
            _eventChannel.send(ChooseCaloricEvent.SetProgressBarVisibility(true))
            when (val result = chooseCaloricProvider.getMealPlanVariantGroups()) {
                is ChooseCaloricProvider.MealPlanVariantGroupsResult.Error -> {
                    _eventChannel.send(ChooseCaloricEvent.MakeError(result.exception))
                }
                is ChooseCaloricProvider.MealPlanVariantGroupsResult.Success -> {
                    createDietVariantList(uiNumberOfMeals, result.data)
                }
            }
            _eventChannel.send(ChooseCaloricEvent.SetProgressBarVisibility(false))
        }
    }

    /**
     * Example: groups A (code x), B (code y) and C (code z), with variants v1 and v2 coded x and
     * v3 coded z. This gives A [v1, v2], B [] and C [v3]. B is dropped, A is expanded, v1 is
     * selected, and v1 with the groups A and C goes to the adapter.
     */
    private fun createDietVariantList(
        uiNumberOfMeals: List<UiDietVariant>,
        data: List<UiMealPlanVariantGroup>
    ) {
        // All selection flags are cleared first, so the only selected variant is the one chosen
        // below.
        val unselectedDietVariants = with(uiNumberOfMeals) { map { it.copy(isSelected = false) } }

        val dietVariantGroupList =
            data.map {
                UiDietVariantGroup(
                    id = it.id,
                    dictionaryItemId = it.id,
                    code = it.dictionaryItemCode,
                    pline1 = it.value1,
                    pline2 = it.value2,
                    dietVariantList =
                        with(unselectedDietVariants) { filter { variant -> variant.code == it.dictionaryItemCode } },
                    isExpanded = false
                )
            }
        // Dropping groups with no variants ensures the first remaining group, which gets expanded,
        // has a variant to preselect.
        val filteredDietVariantList = dietVariantGroupList.filter { it.dietVariantList.isNotEmpty() }
        val firstDietVariantGroupList =
            filteredDietVariantList.mapIndexed { index, it ->
                it.copy(isExpanded = index == 0)
            }
        val firstDietVariantList =
            firstDietVariantGroupList.mapIndexed { index, it ->
                if (index == 0) {
                    it.copy(
                        dietVariantList =
                            it.dietVariantList.mapIndexed { subIndex, variant ->
                                variant.copy(isSelected = subIndex == 0)
                            }
                    )
                } else {
                    it
                }
            }
        val selectedVariant =
            firstDietVariantList.flatMap { it.dietVariantList }.firstOrNull { it.isSelected }
        // If no group kept any variant, selectedVariant is null and uiState is not touched, so the
        // screen keeps whatever items it already had.
        selectedVariant?.let { createRecyclerList(it, firstDietVariantList) }
    }

    /**
     * Works only on variants found inside UiDietVariantGroup items of uiItems; other item types
     * pass through unchanged.
     */
    fun dietVariantClicked(uiDietVariant: UiDietVariant) {
        val uiItems = uiState.value.uiItems
        val selectedVariantDietVariantId =
            uiItems
                .filterIsInstance<UiDietVariantGroup>()
                .flatMap { it.dietVariantList }
                .firstOrNull { it.isSelected }
                ?.dietVariantId

        // Clicking the variant that is already selected changes nothing. Any other click selects
        // every variant whose id matches the clicked one and deselects all the rest.
        if (selectedVariantDietVariantId == null || (selectedVariantDietVariantId != uiDietVariant.dietVariantId)) {
            val updatedItems =
                uiItems.map { item ->
                    if (item is UiDietVariantGroup) {
                        item.copy(
                            dietVariantList =
                                item.dietVariantList.map { variant ->
                                    variant.copy(
                                        isSelected = variant.dietVariantId == uiDietVariant.dietVariantId
                                    )
                                }
                        )
                    } else {
                        item
                    }
                }
            // The first caloric value of the clicked variant is used, or null when it has none;
            // the choose button then passes that null on to OrderStore.
            val dietCaloricVariantId = uiDietVariant.valueOfCaloric.firstOrNull()?.id
            _uiState.update {
                it.copy(
                    uiItems = updatedItems,
                    dietCaloricVariantId = dietCaloricVariantId
                )
            }
        }
    }

    /**
     * The adapter manager builds the final item list from the selected variant and the groups. The
     * caloric id is set in the same update, so it stays in step with the preselected variant.
     */
    private fun createRecyclerList(
        selectedDietVariant: UiDietVariant,
        dietVariantGroupList: List<UiDietVariantGroup>
    ) {
        val adapterItems =
            adapterManager.createDelegates(selectedDietVariant, dietVariantGroupList)
        _uiState.update {
            it.copy(
                uiItems = adapterItems,
                dietCaloricVariantId = selectedDietVariant.valueOfCaloric.firstOrNull()?.id
            )
        }
    }

    /**
     * Pairs the button's diet id with the currently selected variant; nothing is sent when no
     * variant is selected.
     */
    fun navigateToMenuPreviewClicked(uiMenuButton: UiMenuButton) {
        viewModelScope.launch {
            getSelectedDietVariant()?.let {
                _eventChannel.send(
                    ChooseCaloricEvent.NavigateToMenuPreview(uiMenuButton.dietId, it.dietVariantId)
                )
            }
        }
    }

    /**
     * Scans the groups in list order and returns the first selected variant. Returns null when
     * nothing is selected or uiItems holds no groups.
     */
    private fun getSelectedDietVariant(): UiDietVariant? =
        _uiState.value.uiItems
            .filterIsInstance<UiDietVariantGroup>()
            .flatMap { it.dietVariantList }
            .firstOrNull { it.isSelected }

    data class UiState(
        val uiItems: List<UiChooseCaloricItem> = listOf(),
        val uiDietVariantList: List<UiDietVariant> = listOf(),
        val isProgressBarVisible: Boolean = false,
        val isErrorViewVisible: Boolean = false,
        val selectedVariant: UiDietVariant? = null,
        val dietCaloricVariantId: Long? = null
    )

    /**
     * One-off actions for the view, delivered through the buffered channel so each reaches one
     * collector once.
     */
    sealed class ChooseCaloricEvent {
        object NavigateToDietConfiguration : ChooseCaloricEvent()

        data class NavigateToMenuPreview(val dietId: Long, val dietVariantId: Long) :
            ChooseCaloricEvent()

        /**
         * Carries the Throwable itself, despite the field name message.
         */
        data class MakeError(val message: Throwable) : ChooseCaloricEvent()

        data class SetProgressBarVisibility(val isVisible: Boolean) : ChooseCaloricEvent()

        /**
         * message is a string resource id, and icon defaults to ERROR.
         */
        data class SetErrorViewMessage(
            val message: Int,
            val icon: ErrorViewIcon = ErrorViewIcon.ERROR
        ) : ChooseCaloricEvent()
    }
}
