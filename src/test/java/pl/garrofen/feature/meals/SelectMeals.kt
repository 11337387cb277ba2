package pl.garrofen.feature.meals

import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeatureMain
import pl.garrofen.feature.selectdeliverymeals.network.mapper.SelectMealDishDescriptionUiMapper
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsRepositoryImpl
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsViewModel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerFragment
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerViewModel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.UiSelectMeal
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/** The day menus of a new order as the screens get them: the app's provider over its repository and service. */
fun MealsBackend.mealsProvider() = SelectDeliveryMealsProvider(wired(SelectDeliveryMealsRepositoryImpl(service(), sessionManager)))

/** Standard, 5 meals, 2000 kcal in the cart for [day], with one dish of each of [mealIds] that day. */
fun cartDietWithMeals(day: String, mealIds: List<Long>): ShoppingCartData =
    cartDiet(1L, listOf(day)).copy(dietVariantMealsForEachDay = mealIds.map { DeliveryMealData(day, it, 1, 1) })

/** The order's store as the configuration step leaves it for the meal selection of the cart's diet [cart] on [day]. */
fun MealsBackend.mealsOrderStore(cart: ShoppingCartData, day: String): OrderStore = orderStoreWith(listOf(cart)).apply {
    updateSelectDeliveryMealsArgs(SelectDeliveryMealsFragmentArgs(1L, 11L, 112L, cart.orderDietId, additionsArgs(listOf(day), listOf(cart))))
}

/** The meal selection screen's view model as Hilt builds it, on the screen's shared stores. */
fun MealsBackend.mealsScreen(store: SelectMealsStore, orderStore: OrderStore): SelectDeliveryMealsViewModel {
    val analytics = FirebaseAnalytics.getInstance(context)
    return SelectDeliveryMealsViewModel(
        store, orderStore, FacebookEventsHelper(context), GoogleAnalyticsEventsHelper(analytics, preferences), preferences,
        PickAMealStore(), OpenMealDetailsStore(), AddToCartConfirmationFeatureMain(), dietConfigurationProvider(),
        ChooseADeliveryAddressHelper(preferences),
    )
}

/**
 * A day page of the meal selection as the app joins it, for the cart's diet [cart] on [day] (the order's store holding
 * the selection's arguments as the configuration step leaves them), loaded.
 */
fun MealsBackend.mealsPage(
    cart: ShoppingCartData,
    day: String,
    store: SelectMealsStore = SelectMealsStore(preferences, CustomToolbarFeatureMain()),
    pickAMealStore: PickAMealStore = PickAMealStore(),
    orderStore: OrderStore = mealsOrderStore(cart, day),
): SelectMealsPagerViewModel {
    val entry = DeliveryListEntry("1", day, 1, day, 1L, emptyList(), 1)
    val tab = MealTabData(DeliveryDayDisplayMode.DAY, MenuPeriodTabMode.DAY_OF_WEEK_DATE, day, entry, DeliveryDayDisplayMode.DAY)
    val menu = UiSelectMeal(1L, 11L, 112L, tab, 1L, 0, 0, emptyList(), 0, 0)
    val arguments = SelectMealsPagerFragment.newInstance(menu, emptyList()).requireArguments()
    val page = SelectMealsPagerViewModel(
        mealsProvider(), preferences, SelectMealDishDescriptionUiMapper(preferences), store, pickAMealStore,
        OpenMealDetailsStore(), orderStore, SelectDeliveryMealsFeatureMain(StyleProvider(context, preferences), preferences),
        SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
    )
    page.onResume()
    page.uiState.await { !it.isLoading && (it.items.isNotEmpty() || it.error != null) }
    return page
}
