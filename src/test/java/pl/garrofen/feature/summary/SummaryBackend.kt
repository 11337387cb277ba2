package pl.garrofen.feature.summary

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import org.robolectric.Shadows.shadowOf
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.catalog.repository.CatalogRepositoryImpl
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepositoryImpl
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepositoryImpl
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper
import pl.garrofen.feature.login.repository.StartRepositoryImpl
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.OrderSummaryFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryNoAccountRequestMapper
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryRequestMapper
import pl.garrofen.feature.ordersummary.network.mapper.PromoCodeRequestMapper
import pl.garrofen.feature.ordersummary.ui.LoyaltyDelegatesManager
import pl.garrofen.feature.ordersummary.ui.OrderSummaryProvider
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.PromoCodeResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.RefundableDepositsListMapper
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import java.math.BigDecimal
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.login.network.model.TokenResponse
import pl.garrofen.feature.mydiet.ui.home.mapper.AgreementsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyInfoMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyLocalizationUiMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CountryCallingCodesMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAddressFormMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaPlaceMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DocumentsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LanguageMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LoyaltyProgramMapper
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryPublicService
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryService
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The checkout's backend as the app reaches it: the backend stand-in reset to its seed, the app's stored preferences
 * with the company's settings as the start stores them, its session manager, and the order summary repository on the app's Retrofit
 * services (bearer token from the preferences, plain Gson), as NetworkModule joins them.
 */
class SummaryBackend(private val context: Context, catering: String? = null) {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    /**
     * This one preferences object is handed to the interceptor, the session manager, every
     * repository, the mappers and the view model built here. Whatever signIn and loadCompany write
     * into it is therefore what all of them are given.
     */
    internal val preferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))
    /**
     * Every Retrofit service and get share this client, and with it the bearer-token interceptor
     * built on the preferences.
     */
    private val client = OkHttpClient.Builder().addInterceptor(BearerAccessTokenInterceptor(preferences)).build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    /**
     * This is assigned in init only after FirebaseApp.initializeApp, because its constructor takes
     * FirebaseCrashlytics.getInstance(), which needs an initialized Firebase app.
     */
    val sessionManager: SessionManager

    init {
        FirebaseApp.initializeApp(context)
        sessionManager = SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
        // The token is cleared so that the company fetch, and any call before signIn, goes out
        // with no stored token.
        preferences.accessToken = null
        // A catering of a multi-catering login is reached through its own endpoint, as the app keeps it.
        preferences.dynamicEndpointUrl = catering?.let { backend.tenantUrl(it) }
        // This runs last in init, once the session manager and the endpoint choice are in place.
        loadCompany()
    }

    /** The company's settings as the start screen stores them: companies/web through CompanyMapper. */
    fun loadCompany() {
        val company = kotlinx.coroutines.runBlocking {
            UserPanelPublicRepositoryImpl(service(), sessionManager).also { it.gson = Gson() }.getCompanyData()
        }
        preferences.companyStorage = CompanyMapper(
            LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
            NewsDetailsMapper(preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(),
            DeliveryAreaMapper(DeliveryAreaPlaceMapper()), DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
        ).mapFromNetwork((company as ApiResult.Success).data)
    }

    /** Signs in as the app does (OAuth password grant) and keeps the tokens in the preferences. */
    fun signIn(login: String = "anna@example.com", password: String = "Anna123!") {
        // The token URL comes from endpoint, so for a catering login this goes to that catering's
        // tenant URL.
        val token = login(login, password)
        preferences.accessToken = token.accessToken
        preferences.refreshToken = token.refreshToken
        preferences.accessTokenExpirationTime = System.currentTimeMillis() + token.expiresIn
        // The signed-in start keeps the user's profile (loyalty points, e-mail) as UserPanelProvider stores it.
        val profile = UserDataRepositoryImpl(service(), sessionManager).also { it.gson = gson }.getUserProfile().blockingGet()
        // The profile is mapped into the app's own model and then written into the preferences by
        // UserProfileUpdater. Objects built on those preferences afterwards start from the
        // signed-in user's data.
        UserProfileUpdater(preferences).update(UserProfileResponseMapper(DietOwnerMapper()).mapFromNetwork(profile))
    }

    /** The token answer of a sign-in, through the app's StartService. */
    fun login(login: String, password: String): TokenResponse {
        // The scope-like third argument is passed as null. The full URL is given explicitly rather
        // than taken relative to the base URL.
        val response = retrofit.create(StartService::class.java)
            .login(login, password, null, endpoint("v1/mobilny-catering/oauth/token")).blockingGet()
        // An HTTP error fails here with its status code, before the body is read. A successful
        // answer with no body would still throw at the !! below.
        check(response.isSuccessful) { "sign-in failed: ${response.code()}" }
        return response.body()!!
    }

    /** A path of the catering's endpoint, as NetworkRepository.getEndpointUrl builds it. */
    fun endpoint(path: String) = preferences.dynamicEndpointUrl?.let { "$it/$path" } ?: (backend.baseUrl + path)

    /** The repository as the app builds it; it decides between the signed-in and the public calls when made. */
    fun repository() = OrderSummaryRepositoryImpl(
        retrofit.create(OrderSummaryService::class.java),
        retrofit.create(OrderSummaryPublicService::class.java),
        preferences,
        sessionManager,
    ).also { it.gson = Gson() }

    /**
     * The function is reified, so callers can write service() and let the expected parameter type
     * choose the interface, as the repository constructors here do.
     */
    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    /**
     * Property initializers and init run in declaration order, so this field is still null while
     * init calls loadCompany. loadCompany builds its own Gson and does not read this one. signIn
     * and the provider builders read it only after construction.
     */
    val gson = Gson()
    /**
     * Both stores are passed to every view model built here. orderStore is built on this same
     * summary store, so the cart written into orderStore and the summary state the view model uses
     * are held by these two objects.
     */
    val orderSummaryStore = OrderSummaryStore()
    val orderStore = OrderStore(orderSummaryStore)
    /**
     * This is lazy, so the helper is only created on first use. That is after init has initialized
     * FirebaseApp.
     */
    val facebookEvents by lazy { FacebookEventsHelper(context) }
    /**
     * This is lazy, so FirebaseAnalytics.getInstance runs only when a view model or analytics
     * first needs it, after FirebaseApp.initializeApp in init.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    val analytics by lazy { GoogleAnalyticsEventsHelper(firebaseAnalytics, preferences) }

    /** The app's login provider (OAuth sign-in, catalog, company data) on its repositories. */
    fun loginProvider() = LoginProvider(
        StartRepositoryImpl(service(), sessionManager).also { it.gson = gson },
        CatalogRepositoryImpl(service(), sessionManager).also { it.gson = gson },
        preferences,
        UserCateringNetworkCatalogMapper(),
        UserPanelPublicRepositoryImpl(service(), sessionManager).also { it.gson = gson },
    )

    /** The summary's provider as Dagger builds it. */
    fun orderSummaryProvider() = OrderSummaryProvider(
        repository(),
        DeliveryAddressRepositoryImpl(service(), service(), preferences, sessionManager).also { it.gson = gson },
        OrderSummaryRequestMapper(), OrderSummaryOrderResultMapper(), PromoCodeRequestMapper(), PromoCodeResultMapper(),
        UserProfileUpdater(preferences), preferences, RefundableDepositsListMapper(preferences),
    )

    /**
     * The order summary screen's view model as Hilt makes it, opened on [cart] as the configuration screens leave it
     * in the order store, with its events collected into [events].
     */
    fun summaryViewModel(cart: OrderSummaryFragmentArgs, events: MutableList<OrderSummaryViewModel.OrderSummaryEvent>): OrderSummaryViewModel {
        // The cart is written first, so the order store already holds it when the new view model
        // is given the store.
        orderStore.updateOrderSummaryFragmentArgs(cart)
        // Each call builds a new provider, login provider and their repositories. The preferences,
        // both stores and the lazy helpers are shared with this backend across calls.
        val viewModel = OrderSummaryViewModel(
            preferences, LoyaltyDelegatesManager(preferences), orderStore, facebookEvents, gson, OrderSummaryFeatureMain(),
            analytics, orderSummaryProvider(), orderSummaryStore,
            OrderSummaryNoAccountRequestMapper(preferences, OrderSummaryRequestMapper()), loginProvider(), firebaseAnalytics,
            RefreshFragments(), MyDietRefreshStateStore(),
        )
        // Collection starts before onScreenInitialized, so events sent during initialization are
        // recorded too. The collector runs on the main thread, so values only arrive while the
        // main looper is idled.
        collect(viewModel.eventsFlow, events)
        viewModel.onScreenInitialized()
        // This waits until the summary items are set and the progress bar is hidden. Network
        // answers come on other threads and reach the view model through the main looper, which
        // waitUntil keeps idling. After about ten seconds it fails with "Timed out waiting".
        waitUntil { viewModel.orderSummaryItems.value != null && !viewModel.uiState.value.isProgressBarVisible }
        return viewModel
    }

    /** A GET as any caller makes it, with the stored token if there is one. */
    fun get(path: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path).build()
        // use closes the response. The status is not checked, so an error answer's body is parsed
        // the same way. A body that is not a JSON object makes asJsonObject throw.
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** An entry of the backend's data, as the stand-in holds it now. */
    fun stored(collection: String, idField: String, id: Long): JsonObject? = backend.store.find(collection, idField, id)

    /**
     * Single.never emits nothing and never ends, so any device-subscription send through the
     * session manager stays pending and reaches no server.
     */
    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }

    companion object {
        /** Collects a screen's events as its fragment does, on the main thread. */
        fun <T> collect(flow: Flow<T>, into: MutableList<in T>) {
            // Each call starts a new MainScope that is never cancelled, so the collector lives as
            // long as the flow does. It only runs when the main looper is idled.
            flow.onEach { into += it }.launchIn(MainScope())
        }

        /** Runs the main looper until [condition] holds; answers come on network threads. */
        fun waitUntil(condition: () -> Boolean) {
            // The deadline is fixed at ten seconds from the moment of the call.
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                // This runs every task queued on the main looper before each check, including
                // answers posted from network threads and flow collectors.
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                // The condition is checked before the deadline, so a condition that holds on the
                // last pass still returns even past ten seconds.
                check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
                // Between polls the thread sleeps 5 ms, which gives the network threads time to
                // post their answers.
                Thread.sleep(5)
            }
        }

        /** The first value [accept]ed while this is observed, as a screen observes it. */
        fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
            // Only the latest delivered value is kept. Values arriving between two polls overwrite
            // each other, so the result is the first accepted value seen at a check, not
            // necessarily the first one ever emitted. A null value never satisfies the wait.
            var latest: T? = null
            val observer = Observer<T> { latest = it }
            observeForever(observer)
            try {
                waitUntil { latest?.let(accept) == true }
                return latest!!
            } finally {
                // The observer is removed on timeout too, so it never outlives the call.
                removeObserver(observer)
            }
        }

        /** The cart of one Standard diet on [days], as the diet configuration leaves it, to be picked up at point 401. */
        fun pickupCart(days: List<String>, guestData: pl.garrofen.feature.common.order.UserData? = null) = OrderSummaryFragmentArgs(
            testOrder = false, additions = emptyList(), selectedDaysAsString = days, selectedDeliveryAddressData = null,
            shoppingCart = listOf(cartDiet(days)), deliveryMethod = DeliveryMethod.PICKUP,
            pickupPoint = UiPickupPoint(
                pickupPointId = 401L, deliveryAreaName = "Warszawa", deliveryAreaId = 1L, openingHours = "pn-sb 6:00-12:00",
                note = "", name = "Punkt Centrum", city = "Warszawa", address = "ul. Złota 44", isSelected = true,
                phone = "", website = "", location = null, userData = guestData,
            ),
        )

        /**
         * Prices scale with the day count at 65.00 a day, so three days give a dietPrice and
         * totalPrice of 195.00. The from and to dates are the first and last entries, so days must
         * be non-empty (first() throws otherwise) and already in date order.
         */
        fun cartDiet(days: List<String>) = ShoppingCartData(
            dietId = DIET_ID, orderDietId = 1L, dietVariantId = VARIANT_ID, dietCaloricVariantId = CALORIC_ID,
            fromDateAsString = days.first(), toDateAsString = days.last(), numberOfDays = days.size.toLong(),
            dietPrice = BigDecimal("65.00").multiply(days.size.toBigDecimal()), stringCalendarDays = days,
            totalPrice = BigDecimal("65.00").multiply(days.size.toBigDecimal()), discountPrice = BigDecimal.ZERO,
            calories = "2000", caloriesDisplayName = "2000 kcal", dietName = "Standard", dietDescription = "",
            dietVariantName = "5 posiłków", priceInRange = BigDecimal("65.00"), userDiscount = null, userDiscountAmount = null,
            dietImage = null, additions = emptyList(), itemId = 1L, mealsSelectionEnabled = false, menuSelectionEnabled = false,
            dietVariantMeals = emptyList(), dietOwner = null, orderPeriodId = 1L, orderPeriodName = null,
            testOrderPeriodsIds = emptyList(), selectedDietRefundableDepositsIds = emptyList(),
            selectedOrderRefundableDepositsIds = emptyList(), selectedMeals = emptyList(), orderPeriodPrice = BigDecimal.ZERO,
            pricePerDayWithoutDiscounts = BigDecimal("65.00"), normalPrice = BigDecimal("65.00"),
            deliveryDayDisplayMode = DeliveryDayDisplayMode.DAY, menuType = "DIET", dietVariantMealsForEachDay = emptyList(),
        )

        /** Standard, 5 meals, 2000 kcal: 65.00 a day in the seed. */
        const val DIET_ID = 1L
        /**
         * These variant and caloric ids belong with DIET_ID. cartDiet and orderDiet both use the
         * three together, so a cart and the order sent from it name the same diet.
         */
        const val VARIANT_ID = 11L
        const val CALORIC_ID = 112L

        /** Days from [fromDay] days ahead, one a day. */
        fun days(count: Int, fromDay: Long = 3): List<String> =
            (0 until count).map { java.time.LocalDate.now().plusDays(fromDay + it).toString() }

        /** One diet of a cart as the summary sends it. */
        fun orderDiet(days: List<String>, owner: UiDietOwner? = null, orderDietId: Long = 1L) = OrderDiet(
            dietId = DIET_ID, orderDietId = orderDietId, dietVariantId = VARIANT_ID, dietCaloricVariantId = CALORIC_ID,
            dietName = "Standard", dietVariantName = "5 posiłków", caloriesDisplayName = "2000 kcal", dietOwner = owner,
            fromDateAsString = days.first(), toDateAsString = days.last(), numberOfDays = days.size.toLong(),
            dietPrice = BigDecimal("65.00").multiply(days.size.toBigDecimal()), daysAsString = days, additions = emptyList(),
            mealsSelectionEnabled = false, dietVariantMeals = emptyList(), orderPeriodId = 1L, orderPeriodName = null,
            dietRefundableDepositIds = emptyList(), selectedMeals = emptyList(), pricingModel = PricingModel.DAILY_PRICE,
            priceInRange = BigDecimal("65.00"), deliveryDayData = emptyList(), deliveryDayDisplayMode = DeliveryDayDisplayMode.DAY,
            menuType = null, dietVariantMealsForEachDay = emptyList(),
        )

        /** A signed-in customer's order of [diets] to the saved address 301, paid as the flags say. */
        fun orderData(
            diets: List<OrderDiet>,
            online: Boolean = true,
            cash: Boolean = false,
            wire: Boolean = false,
            promoCode: String? = null,
            payByPoints: Boolean = false,
        ) = OrderData(
            onlinePayment = online, cashPayment = cash, wirePayment = wire, totalPrice = BigDecimal.ZERO,
            discountedPrice = BigDecimal.ZERO, userAddressId = 301L, diets = diets, promoCode = promoCode, promoCodePrice = null,
            isAllPaidWithPromoCode = false, testOrder = false, payByPoints = payByPoints, isAllPaidWithPoints = false,
            amountPaidWithPoints = null, email = null, orderRefundableDepositIds = emptyList(), paymentMethodId = "",
            paymentOption = OnlinePaymentOption.ONE_TIME_PAYMENT, isPaidWithSavedCard = false, deliveryCost = BigDecimal.ZERO,
            deliveryMethod = DeliveryMethod.DELIVERY, pickupPointId = null,
        )
    }
}
