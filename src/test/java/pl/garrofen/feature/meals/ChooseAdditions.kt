package pl.garrofen.feature.meals

import com.google.firebase.analytics.FirebaseAnalytics
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeatureMain
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepositoryImpl
import pl.garrofen.feature.chooseadditions.ui.ChooseAdditionsViewModel
import pl.garrofen.feature.chooseadditions.ui.mapper.AdditionsCategoriesMapper
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/** The additions' repository as Dagger builds it: the signed-in and the public service. */
fun MealsBackend.additionsRepository() = wired(ChooseAdditionsRepositoryImpl(preferences, service(), service(), sessionManager))

fun MealsBackend.additionsProvider() = ChooseAdditionsProvider(context, ChooseAdditionsFeatureMain(), additionsRepository())

/** The screen's arguments for a new diet of the cart delivered on [days], as the configuration step stores them. */
fun additionsArgs(days: List<String>, cart: List<ShoppingCartData> = emptyList()) = ChooseAdditionsFragmentArgs(
    additions = emptyList(), selectedDaysAsString = days, orderDietId = 1L, editAdditions = false, orderPath = OrderPath.NEW_ORDER,
    selectedDeliveryAddressData = null, shoppingCart = cart, deliveryMethod = DeliveryMethod.DELIVERY, pickupPoint = null,
)

/** The additions screen's view model as Hilt builds it, on the order's store holding [args]. */
fun MealsBackend.chooseAdditionsViewModel(
    args: ChooseAdditionsFragmentArgs,
    orderStore: OrderStore = OrderStore(OrderSummaryStore()),
): ChooseAdditionsViewModel {
    orderStore.updateChooseAdditionsFragmentArgs(args)
    val analytics = FirebaseAnalytics.getInstance(context)
    return ChooseAdditionsViewModel(
        orderStore, analytics, FacebookEventsHelper(context), preferences, gson, GoogleAnalyticsEventsHelper(analytics, preferences),
        AdditionsCategoriesMapper(), additionsProvider(), AddToCartConfirmationFeatureMain(),
    )
}
