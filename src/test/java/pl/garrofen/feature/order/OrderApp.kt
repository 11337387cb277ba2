package pl.garrofen.feature.order

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.chooseadeliveryaddress.ChooseADeliveryAddressResponseMapper
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ChooseADietFeatureMain
import pl.garrofen.feature.chooseadiet.ChooseADietMapper
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepositoryImpl
import pl.garrofen.feature.chooseadiet.ui.ChooseADietProvider
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.choosecaloric.mapper.CaloricVariantMapper
import pl.garrofen.feature.choosecaloric.mapper.ChooseCaloricMapper
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.choosecaloric.mapper.MealPlanVariantGroupMapper
import pl.garrofen.feature.choosecaloric.repository.ChooseCaloricRepositoryImpl
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricProvider
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricViewModel
import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.orders.repository.OrdersRepositoryImpl
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepositoryImpl
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeatureMain
import pl.garrofen.feature.dietconfiguration.mapper.CalendarConfigurationMapper
import pl.garrofen.feature.dietconfiguration.mapper.CaloricVariantsMapper
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantMealMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.dietconfiguration.ui.CalendarValidator
import pl.garrofen.feature.dietconfiguration.ui.DietConfigCalendarHelper
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationEventsHelper
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationViewModel
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietConfigurationState
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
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
import pl.garrofen.feature.order.mapper.NetworkDietMapper
import pl.garrofen.feature.order.mapper.OrderMapper
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.order.ui.OrderProvider
import pl.garrofen.feature.order.ui.OrderViewModel
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectpickuppoint.network.mapper.PickupPointsResponseMapper
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ordering screens' world as the app joins it: the backend stand-in (reset to its seed), the app's stored
 * preferences holding the catering's company data as the start stores it (companies/web through CompanyMapper),
 * and, when signed in, the token of the app's own sign-in call; the Retrofit services on the clients NetworkModule
 * builds; one OrderStore and SelectMealsStore (singletons in the app) and the view models built as Hilt builds them.
 */
class OrderApp(signedIn: Boolean = false) {
    /**
     * The Robolectric application context; the preferences, Firebase and analytics all use it.
     */
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * BackendStandIn.shared() is one instance for the whole process, so the reset drops whatever
     * earlier tests stored and every OrderApp starts from the seed.
     */
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    /**
     * One Gson backs both the Retrofit converter and every repository passed through injected.
     */
    val gson = Gson()
    val preferences: AppPreferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))
    /**
     * Both clients share this dispatcher; its threads are daemons, so calls still running after a
     * test cannot keep the JVM alive.
     */
    private val dispatcher = Dispatcher(Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } })
    /**
     * Has no bearer interceptor: the company data and the sign-in are fetched through it before
     * any token exists.
     */
    private val publicRetrofit = retrofit(OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(LanguageCodeInterceptor()).build())
    /**
     * The bearer interceptor reads the token from the preferences, so the token stored in init
     * applies to every call made through this client.
     */
    private val retrofit = retrofit(
        OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(LanguageCodeInterceptor())
            .addInterceptor(BearerAccessTokenInterceptor(preferences)).build()
    )
    /**
     * Assigned in init, after FirebaseApp is initialised, because it takes
     * FirebaseCrashlytics.getInstance().
     */
    val sessionManager: SessionManager
    /**
     * One store per OrderApp; tests read it to see what a screen handed on to the next.
     */
    val orderStore = OrderStore(OrderSummaryStore())
    /**
     * Shared by the variant and configuration view models, as the single app-wide instance would
     * be.
     */
    val selectMealsStore = SelectMealsStore(preferences, CustomToolbarFeatureMain())

    init {
        // Must run before any Firebase getInstance call, in this block or in the factories.
        FirebaseApp.initializeApp(context)
        sessionManager = SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
        // runBlocking makes construction wait for the company data.
        val company = runBlocking { injected(UserPanelPublicRepositoryImpl(publicRetrofit.create(), sessionManager)).getCompanyData() }
        // The cast throws on any result other than Success, so a failed company call fails
        // construction rather than leaving the company storage empty.
        preferences.companyStorage = companyMapper().mapFromNetwork((company as ApiResult.Success).data)
        if (signedIn) {
            // The sign-in goes through the public client, and its token is stored for the bearer
            // interceptor; a guest OrderApp never sets one.
            preferences.accessToken = runBlocking {
                publicRetrofit.create(StartService::class.java)
                    .suspendLogin("anna@example.com", "Anna123!", null, backend.baseUrl + "v1/mobilny-catering/oauth/token")
            }.accessToken
        }
    }

    /** A repository as Dagger hands it out: NetworkRepository's Gson injected. */
    fun <R : NetworkRepository> injected(repository: R): R = repository.also { it.gson = gson }

    /**
     * Built on first use and then reused, so the order tab and the configuration screen share one
     * instance.
     */
    val ordersRepository by lazy {
        injected(OrdersRepositoryImpl(retrofit.create(), publicRetrofit.create(), sessionManager, preferences))
    }

    /**
     * A getter, so each use builds a new helper.
     */
    private val analytics get() = GoogleAnalyticsEventsHelper(FirebaseAnalytics.getInstance(context), preferences)

    /**
     * The same address repository backs both the delivery-address and pickup-point providers; the
     * other repositories are new on each call, apart from ordersRepository.
     */
    fun orderViewModel(): OrderViewModel {
        val addresses = injected(DeliveryAddressRepositoryImpl(retrofit.create(), publicRetrofit.create(), preferences, sessionManager))
        return OrderViewModel(
            OrderDetailsProvider(
                ordersRepository, injected(OrderSummaryRepositoryImpl(retrofit.create(), publicRetrofit.create(), preferences, sessionManager)),
                context as Application, preferences, DietVariantMealUiMapper(), OrderDetailsFeatureMain(),
            ),
            orderStore, analytics, preferences, FirebaseAnalytics.getInstance(context),
            OrderProvider(
                preferences, ordersRepository, SelectDeliveryDaysDiscountsMapper(),
                injected(ChooseADietRepositoryImpl(retrofit.create(), sessionManager)), ChooseADietMapper(preferences),
                OrderMapper(OrderMapper.OrderDietMapper(preferences)), NetworkDietMapper(), dietConfigurationRepository(),
            ),
            MyDietRefreshStateStore(), ChooseADeliveryAddressProvider(addresses, ChooseADeliveryAddressResponseMapper(preferences)),
            SelectPickupPointProvider(addresses, PickupPointsResponseMapper(), preferences), OrderFeatureMain(), ChooseADietFeatureMain(),
        )
    }

    /**
     * Returns a new repository on each call, used both by the order tab's provider and by the
     * configuration provider.
     */
    private fun dietConfigurationRepository() =
        injected(DietConfigurationRepository(retrofit.create(), publicRetrofit.create(), sessionManager, preferences))

    fun chooseCaloricViewModel() = ChooseCaloricViewModel(
        ChooseCaloricProvider(
            injected(ChooseCaloricRepositoryImpl(retrofit.create(), publicRetrofit.create(), sessionManager, preferences)),
            ChooseCaloricMapper(CaloricVariantMapper(), DietVariantMealUiMapper()),
            MealPlanVariantGroupMapper(),
        ),
        selectMealsStore, orderStore, FirebaseAnalytics.getInstance(context), FacebookEventsHelper(context), analytics,
        ChooseCaloricAdapterManager(), preferences,
    )

    /**
     * One calendar helper is shared by the mapper, the validator and the view model, so they work
     * on the same calendar rules.
     */
    fun dietConfigurationViewModel(): DietConfigurationViewModel {
        val calendarHelper = DietConfigCalendarHelper(preferences)
        return DietConfigurationViewModel(
            preferences, orderStore,
            DietConfigurationProvider(
                dietConfigurationRepository(), preferences, DietVariantCaloriesMapper(), OrderPeriodDetailsNetworkMapper(SelectDeliveryDaysDiscountsMapper()),
            ),
            CaloricVariantsMapper(CaloricVariantMapper(), DietVariantMealUiMapper()),
            CalendarConfigurationMapper(calendarHelper), calendarHelper, CalendarValidator(calendarHelper),
            DietVariantMealMapper(), selectMealsStore,
            DietConfigurationEventsHelper(FirebaseAnalytics.getInstance(context), FacebookEventsHelper(context), analytics),
            ChooseADietProvider(
                injected(ChooseADietRepositoryImpl(retrofit.create(), sessionManager)), ChooseADietMapper(preferences),
                ordersRepository, DeliveryListEntryMapper(),
            ),
            DietConfigurationFeatureMain(preferences, StyleProvider(context, preferences)),
            AddToCartConfirmationFeatureMain(),
        )
    }

    /**
     * A diet tapped on the diet list for a new order, delivered to the catering's default area (OrderViewModel.onDietClick);
     * with a variant and calorie level, as the variant screen hands it on.
     */
    fun pickDiet(dietId: Long, dietName: String, variantId: Long? = null, caloricId: Long? = null) = orderStore.updateDietConfigurationFragmentArgs(
        DietConfigurationFragmentArgs(
            dietId, variantId, caloricId, null, null, null, emptyList(), emptyList(), dietName, "", "", false, OrderPath.NEW_ORDER,
            null, emptyList(), DeliveryMethod.DELIVERY, null, null, "DIET",
        )
    )

    /**
     * Builds the mapper that turns the company response into the stored company data that init
     * saves.
     */
    private fun companyMapper() = CompanyMapper(
        LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
        NewsDetailsMapper(preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(),
        DeliveryAreaMapper(DeliveryAreaPlaceMapper()), DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
    )

    /**
     * The reified type lets a call such as retrofit.create() take its service interface from the
     * expected parameter type.
     */
    private inline fun <reified T> Retrofit.create(): T = create(T::class.java)

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    /**
     * Push registration is replaced by a Single that never emits, so subscribers get neither a
     * response nor an error.
     */
    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }
}

/**
 * The diet configuration once its variants, prices and order periods are in, after the customer taps the first day
 * that period may start on (the period then picks its days from there).
 */
fun DietConfigurationViewModel.configuredFromFirstDay(days: Int): UiDietConfigurationState {
    // Waits for loading to end and for at least one possible start day; the condition also ensures
    // min() below never sees an empty list.
    val ready = uiState.await { !it.isProgressBarVisible && it.calendarConfiguration?.firstOrderDayAvailableDates?.isNotEmpty() == true }
    // Tapping the earliest start day makes the selected period lay out its days from there.
    onCalendarClicked(ready.calendarConfiguration!!.firstOrderDayAvailableDates.min())
    // Does not return while the number of selected dates differs from days; for example, after
    // choosing the 10-day period, callers pass 10.
    return uiState.await { it.calendarConfiguration?.selectedDates?.size == days }
}

/** The first value of this flow that [accept]s, collected as a screen collects it (on the main thread). */
fun <T> Flow<T>.await(accept: (T) -> Boolean = { true }): T {
    // Holds the first accepted value; the null check in the collector keeps later values from
    // replacing it.
    var found: T? = null
    // The collector runs on the main dispatcher, as a screen's collector would.
    val job = MainScope().launch { collect { if (found == null && accept(it)) found = it } }
    try {
        // The wait ends only once the collector has stored an accepted value.
        pl.garrofen.feature.info.waitUntil { found != null }
        return found!!
    } finally {
        // The collection is cancelled whether the wait returns or throws, so no collector outlives
        // the call.
        job.cancel()
    }
}
