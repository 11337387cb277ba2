package pl.garrofen.feature.meals

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Single
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import pl.garrofen.BuildConfig
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The meal-selection screens' backend as the app reaches it: the backend stand-in reset to its seed, the app's stored
 * preferences (the seed catering, company 1, as the start screens store it) and session manager, and the app's
 * Retrofit services on its plain Gson behind the app's language and bearer-token interceptors. A guest until [signIn].
 */
class MealsBackend {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val context: Application = ApplicationProvider.getApplicationContext()

    init {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    val preferences: AppPreferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi())).apply {
        accessToken = null
        refreshToken = null
        // The top-up limits set: the stored company cannot hold null amounts (the app's BigDecimalAdapter is not null-safe).
        companyStorage = CompanyStorage(
            companyId = 1L, code = "garrofen",
            localizationSettings = CompanyLocalizationsStorage(currencyCode = "PLN", currencySymbol = "zł"),
            loyaltyProgram = UiLoyaltyProgram.empty().copy(topUpMinAmount = BigDecimal.ZERO, topUpMaxAmount = BigDecimal.ZERO),
        )
    }
    val sessionManager = SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
    val gson = Gson()

    private val client = OkHttpClient.Builder()
        .addInterceptor(LanguageCodeInterceptor())
        .addInterceptor(BearerAccessTokenInterceptor(preferences))
        .build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(BuildConfig.API_BASE_URL).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    /** A repository as Dagger hands it out: with the app's Gson injected. */
    fun <R : NetworkRepository> wired(repository: R): R = repository.apply { gson = this@MealsBackend.gson }

    /** Signs in through the app's login service and keeps the tokens as the app does. */
    fun signIn(login: String = "anna@example.com", password: String = "Anna123!") = runBlocking {
        val token = service<StartService>().suspendLogin(login, password, null, BuildConfig.API_BASE_URL + "v1/mobilny-catering/oauth/token")
        preferences.accessToken = token.accessToken
        preferences.refreshToken = token.refreshToken
    }

    /** The order's shared store (a singleton of the app) holding [cart] as the summary's arguments, as the last step leaves it. */
    fun orderStoreWith(cart: List<ShoppingCartData>): OrderStore = OrderStore(OrderSummaryStore()).apply {
        updateOrderSummaryFragmentArgs(
            OrderSummaryFragmentArgs(false, emptyList(), cart.flatMap { it.stringCalendarDays }, null, cart, DeliveryMethod.DELIVERY, null)
        )
    }

    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }
}

/** A diet of the cart as the configuration step puts it there: Standard, 5 meals, 2000 kcal at 65.00 a day. */
fun cartDiet(orderDietId: Long, days: List<String>, additions: List<UiAddition> = emptyList(), menuType: String? = "DIET") = ShoppingCartData(
    dietId = 1L, orderDietId = orderDietId, dietVariantId = 11L, dietCaloricVariantId = 112L,
    fromDateAsString = days.first(), toDateAsString = days.last(), numberOfDays = days.size.toLong(),
    dietPrice = BigDecimal("65.00").multiply(days.size.toBigDecimal()), stringCalendarDays = days,
    totalPrice = BigDecimal("65.00").multiply(days.size.toBigDecimal()), discountPrice = BigDecimal("60.00").multiply(days.size.toBigDecimal()),
    calories = "2000", caloriesDisplayName = "2000 kcal", dietName = "Standard", dietDescription = "",
    dietVariantName = "5 posiłków", priceInRange = BigDecimal("60.00"), userDiscount = null, userDiscountAmount = null,
    dietImage = null, additions = additions, itemId = orderDietId, mealsSelectionEnabled = true, menuSelectionEnabled = false,
    dietVariantMeals = emptyList(), dietOwner = null, orderPeriodId = 1L, orderPeriodName = null,
    testOrderPeriodsIds = emptyList(), selectedDietRefundableDepositsIds = emptyList(),
    selectedOrderRefundableDepositsIds = emptyList(), selectedMeals = emptyList(), orderPeriodPrice = BigDecimal.ZERO,
    pricePerDayWithoutDiscounts = BigDecimal("65.00"), normalPrice = BigDecimal("65.00"),
    deliveryDayDisplayMode = DeliveryDayDisplayMode.DAY, menuType = menuType, dietVariantMealsForEachDay = emptyList(),
)

/** The first value [accept]ed while this is collected on the main thread, as a screen collects it. */
fun <T> Flow<T>.await(accept: (T) -> Boolean = { true }): T {
    var found: T? = null
    val job = MainScope().launch { collect { if (found == null && accept(it)) found = it } }
    try {
        waitUntil { found != null }
        return found!!
    } finally {
        job.cancel()
    }
}
