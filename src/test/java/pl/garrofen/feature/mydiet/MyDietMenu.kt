/*
 * Builds a menu day page over MenuBackend from the same parts the app uses. The application-wide
 * stores are public fields, so tests can feed them and inspect what a page wrote. Order 5001 is
 * fetched and mapped for diet 6001 only once, on first use, and every page is built from that
 * result. A page's data comes from page; menuPage builds the view model, resumes it and blocks
 * until its meals are shown. Every page from one instance shares selectMealsStore,
 * openMealDetailsStore, rateFoodStore and homeStore, while its other stores are created afresh for
 * each page.
 */
package pl.garrofen.feature.mydiet

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.runBlocking
import pl.garrofen.data.api.ApiResult
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkOrderDetails
import pl.garrofen.feature.common.orders.network.service.OrdersPublicService
import pl.garrofen.feature.common.orders.network.service.OrdersService
import pl.garrofen.feature.common.orders.repository.OrdersRepositoryImpl
import pl.garrofen.feature.menu.MenuBackend
import pl.garrofen.feature.menu.ui.pager.MenuPagerStore
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.orderdetails.ui.dietdetails.mapper.DietDetailsMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * A day page of the my diet menu as the app joins it, on the backend stand-in: the app's menu provider (MenuBackend), the
 * application-wide stores ApplicationModule hands out, and the page's day as MyDietFragmentV2 builds it from the order's
 * details (OrdersRepositoryImpl and DietDetailsMapper). The seed's order 5001 / order diet 6001 has day 7003 today,
 * 7004 tomorrow and 7005 the day after.
 */
class MyDietMenu(private val context: Context) {
    val server = MenuBackend(context)
    /**
     * Taken from the server's session, so the stores and the requests share one set of
     * preferences.
     */
    val preferences = server.session.appPreferences
    val homeStore = HomeStore()
    val selectMealsStore = SelectMealsStore(preferences, CustomToolbarFeatureMain())
    val openMealDetailsStore = OpenMenuMealDetailsStore()
    val rateFoodStore = RateFoodStore()

    /**
     * Computed on the first page call and reused afterwards; the request blocks the calling
     * thread, and gson is assigned before that request is sent.
     */
    private val orderDetails by lazy {
        val repository = OrdersRepositoryImpl(
            server.retrofit.create(OrdersService::class.java), server.retrofit.create(OrdersPublicService::class.java),
            server.session, preferences,
        ).apply { gson = Gson() }
        // A result other than Success fails at the cast.
        val details = runBlocking { repository.getOrderDetailsV2(5001) } as ApiResult.Success<NetworkOrderDetails>
        DietDetailsMapper(preferences, DietVariantMealUiMapper()).mapToUi(details.data, 6001, 5001)
    }

    /** The page of [orderDayId], its fields as MyDietFragmentV2.initViewPager fills them. */
    fun page(orderDayId: Long): UiMenuPageDayData {
        // single throws if the order has no such day, or has it twice.
        val day = orderDetails.addressAndAdditionsList.single { it.orderDayId == orderDayId }
        val diet = orderDetails.dietData
        // Values the order details don't supply are fixed here: the change and move options are
        // available, the view strings are empty, the locale is Polish and the loyalty program is
        // on.
        return UiMenuPageDayData(
            orderId = diet.orderId, orderDietId = 6001, dietOwnerName = diet.dietOwnerName,
            firstAvailableDateForAddressChange = diet.firstAvailableDateForAddressChange,
            firstAvailableDateForDeliveryCancel = diet.firstAvailableDateForDeliveryCancel,
            orderDayId = day.orderDayId, address = day.address, additions = day.additions, deliveryMethod = day.deliveryMethod,
            pickupPoint = day.pickupPoint, day = day.dayAsString, menuType = diet.menuType,
            isSubscription = diet.subscriptionDetails != null, numberOfOrderPeriodDays = diet.numberOfDays,
            customerAppMoveDeliveryDateAvailable = true, customerAppChangeDeliveryAddressAvailable = true,
            mealsMultipleChoiceView = "", mealSelectionView = "", locale = Locale("pl", "PL"), loyaltyProgramEnabled = true,
        )
    }

    /** The day's page shown (resumed), once its meals are loaded. */
    fun menuPage(orderDayId: Long): MenuPagerViewModel = MenuPagerViewModel(
        server.menuProvider, MenuPagerStore(), selectMealsStore, openMealDetailsStore, rateFoodStore, PickAMenuMealStore(),
        homeStore, OrderAdditionalMealsStore(), GoogleAnalyticsEventsHelper(FirebaseAnalytics.getInstance(context), preferences),
    ).apply {
        // Resumes the page with its day, as the pager does when the page is shown.
        onResume(0, page(orderDayId))
        // Waits for a state that is both loaded and non-empty, so callers can read uiState.value
        // at once; a day with no meals times out after 10 seconds.
        uiState.await { !it.isLoading && it.items.isNotEmpty() }
    }
}
