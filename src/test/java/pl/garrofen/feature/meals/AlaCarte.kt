package pl.garrofen.feature.meals

import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDish
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionViewModel
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteAdditionDetailsStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteFiltersStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteMealDetailsStore
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteSpec
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.pager.AlaCarteSelectionPagerFragment
import pl.garrofen.feature.alacarte.selection.ui.pager.AlaCarteSelectionPagerViewModel
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.company.model.DefaultDeliveryArea
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/** The à la carte data as the screens get it: the app's provider over its repository and service. */
fun MealsBackend.alaCarteProvider() =
    AlaCarteProvider(preferences, wired(AlaCarteRepositoryImpl(service(), sessionManager)), DeliveryListEntryMapper())

/** The first à la carte delivery day. */
fun MealsBackend.firstAlaCarteDay(): String = runBlocking {
    (alaCarteProvider().getAlaCarteDays(1L, null) as AlaCarteProvider.AlaCarteDaysResult.Success).data.first().deliveryDate
}

fun MealsBackend.alaCarteMeals(day: String, categoryId: Long, areaId: Long = 1L, filter: AlaCarteFilter = AlaCarteFilter()): NetworkAlaCarteMeals =
    runBlocking { alaCarteProvider().getAlaCarteMeals(areaId, day, categoryId, filter) }
        .let { (it as AlaCarteProvider.AlaCarteMealsResult.Success).data }

/**
 * A day page of the à la carte screen as the app joins it: its view model on the screen's shared selection store, which
 * holds the company's categories and the delivery area (as the screen puts them there), loaded.
 */
fun MealsBackend.alaCartePage(
    day: String,
    orderDayId: Long = -1L,
    areaId: Long = 1L,
    filter: AlaCarteFilter = AlaCarteFilter(),
    store: AlaCarteSelectionStore = AlaCarteSelectionStore(preferences, CustomToolbarFeatureMain()),
): AlaCarteSelectionPagerViewModel {
    val categories = runBlocking { (alaCarteProvider().getAlaCarteCategories() as AlaCarteProvider.CategoriesResult.Success).data }
    store.updateAlaCarteSpec(AlaCarteSpec(deliveryAreaId = areaId, categories = categories))
    store.updateAlaCarteFilter(filter)
    val page = AlaCarteSelectionPagerViewModel(
        alaCarteProvider(), preferences, store, OpenAlaCarteMealDetailsStore(), OpenAlaCarteFiltersStore(),
        OpenAlaCarteAdditionDetailsStore(), OrderStore(OrderSummaryStore()),
        SavedStateHandle(mapOf(AlaCarteSelectionPagerFragment.TAB_DATA_ARG to AlaCarteTabData(orderDayId, day))),
    )
    page.uiState.await { !it.isLoading }
    return page
}

/** The à la carte diet chosen on the diet list, for a new order delivered to the company's default area. */
fun alaCarteArgs() = DietConfigurationFragmentArgs(
    dietId = 3L, dietVariantId = null, dietCaloricVariantId = null, orderDietId = null, editedOrderDietId = null, orderPeriodId = null,
    selectedDietVariantMealsAndMultipliers = emptyList(), additionIdsAndMultipliers = emptyList(), dietName = "À la carte",
    dietDescription = "Pojedyncze dania na wybrane dni.", dietImage = "", testOrder = false, orderPath = OrderPath.NEW_ORDER,
    selectedDeliveryAddressData = null, shoppingCart = emptyList(), deliveryMethod = DeliveryMethod.DELIVERY, pickupPoint = null,
    dietOwner = null, menuType = "ALA_CARTE",
)

/** The diet configuration's provider as Dagger builds it. */
fun MealsBackend.dietConfigurationProvider() = DietConfigurationProvider(
    wired(DietConfigurationRepository(service(), service(), sessionManager, preferences)), preferences,
    DietVariantCaloriesMapper(), OrderPeriodDetailsNetworkMapper(SelectDeliveryDaysDiscountsMapper()),
)

/** The à la carte screen's view model as Hilt builds it, on the screen's shared stores and the order's store. */
fun MealsBackend.alaCarteScreen(store: AlaCarteSelectionStore, summaryStore: AlaCarteSummaryCommunicationStore): AlaCarteSelectionViewModel {
    preferences.companyStorage = preferences.companyStorage.copy(defaultDeliveryArea = DefaultDeliveryArea(1L, "Warszawa"))
    val orderStore = OrderStore(OrderSummaryStore()).apply { updateDietConfigurationFragmentArgs(alaCarteArgs()) }
    val analytics = FirebaseAnalytics.getInstance(context)
    return AlaCarteSelectionViewModel(
        store, summaryStore, orderStore, FacebookEventsHelper(context), GoogleAnalyticsEventsHelper(analytics, preferences), preferences,
        alaCarteProvider(), dietConfigurationProvider(), OpenAlaCarteAdditionDetailsStore(), OpenAlaCarteMealDetailsStore(), OpenAlaCarteFiltersStore(),
        AddToCartConfirmationFeatureMain(),
    )
}

/** A dish as the day page shows it. */
fun AlaCarteSelectionPagerViewModel.dish(dish: NetworkAlaCarteDish): AlaCarteDish =
    uiState.value.categories.flatMap { it.meals }.first { it.description.dishId == dish.dishId }.description

/** An addition as the day page shows it. */
fun AlaCarteSelectionPagerViewModel.addition(name: String): UiAlaCarteAddition =
    uiState.value.categories.flatMap { it.additions }.first { it.name == name }
