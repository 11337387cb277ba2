/*
 * Builds, per test, the objects the order screens' view models need, wired by hand in the order
 * the app's dependency injection would use. It starts from an InfoApp, which supplies the context,
 * preferences, session, services and the backend's today, and runs loadUserPanel in init so the
 * panel is saved before any view model is built. UserPanelStorage, RefreshFragments and
 * MyDietRefreshStateStore are single instances handed to the view models that take them, so a
 * change made through one screen is visible to the others and to the tests. The file-level await
 * lets tests read coroutine flows while the main looper keeps running.
 */
package pl.garrofen.feature.orders

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.autopay.repository.AutoPayRepositoryImpl
import pl.garrofen.feature.autopay.ui.AutoPayViewModel
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryProvider
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel
import pl.garrofen.feature.chooseadiet.ChooseADietMapper
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepositoryImpl
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.orders.repository.OrdersRepositoryImpl
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepositoryImpl
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.mydiet.ui.home.UserPanelProvider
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
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.order.mapper.NetworkDietMapper
import pl.garrofen.feature.order.mapper.OrderMapper
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.order.ui.OrderProvider
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsDelegatesManager
import pl.garrofen.feature.orderdetails.ui.dietdetails.mapper.DietDetailsMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeatureMain
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsViewModel
import pl.garrofen.feature.orders.ui.list.OrdersMapper
import pl.garrofen.feature.orders.ui.list.OrdersProvider
import pl.garrofen.feature.orders.ui.list.OrdersViewModel
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepositoryImpl
import pl.garrofen.feature.postponedeliveryfm.ui.PostponeDeliveryProvider
import pl.garrofen.feature.postponedeliveryfm.ui.PostponeDeliveryViewModel
import pl.garrofen.feature.renewsubscription.network.repository.RenewSubscriptionRepositoryImpl
import pl.garrofen.feature.renewsubscription.ui.RenewSubscriptionViewModel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel

/**
 * The orders screens' world as the app joins it: the signed-in world of [InfoApp] (anna@example.com) with the user
 * panel loaded and saved by the app's UserPanelProvider (as the My Diet tab does before any of these screens opens),
 * and the screens' view models built from their providers, repositories and services as the Dagger modules build
 * them (one UserPanelStorage, RefreshFragments and refresh store for the app, as ApplicationModule provides them).
 */
class OrdersApp {
    val app = InfoApp()
    /**
     * Read once from the backend's store when the world is built; tests date their expectations
     * from this value.
     */
    val today = app.backend.store.today()
    /**
     * Cast to Application for the providers that take one, which requires InfoApp's context to be
     * the Application.
     */
    private val application = app.context as Application
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(app.context)
    /**
     * One storage for every view model below, so the panel saved by loadUserPanel is what the
     * orders list and CancelDeliveryViewModel read.
     */
    val userPanelStorage = UserPanelStorage()
    val refreshFragments = RefreshFragments()
    /**
     * The diet, move and renewal view models all get this instance, so tests can read
     * shouldRefreshMyDiet from it.
     */
    val myDietRefresh = MyDietRefreshStateStore()
    private val selectMealsStore = SelectMealsStore(app.preferences, CustomToolbarFeatureMain())
    /**
     * This mapper tree is built once and shared by the panel provider and the orders list
     * provider.
     */
    private val userPanelMapper = UserPanelMapper(
        CompanyMapper(
            LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
            NewsDetailsMapper(app.preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(),
            DeliveryAreaMapper(DeliveryAreaPlaceMapper()), DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
        )
    )
    private val userPanelRepository = app.injected(UserPanelRepositoryImpl(app.service(), app.sessionManager))
    /**
     * Public so tests can hand it to providers themselves, as the day address test does.
     */
    val ordersRepository = app.injected(OrdersRepositoryImpl(app.service(), app.publicService(), app.sessionManager, app.preferences))
    private val orderSummaryRepository =
        app.injected(OrderSummaryRepositoryImpl(app.service(), app.publicService(), app.preferences, app.sessionManager))
    /**
     * One meal mapper shared by the order details and diet details view models.
     */
    private val mealMapper = DietVariantMealUiMapper()

    init {
        // Kotlin runs property initializers and init blocks in written order, so this runs only
        // after every property above is set; moved higher, it would read uninitialised fields.
        loadUserPanel()
    }

    /** What the My Diet tab does on start: the panel fetched, then saved (diets, user and company). */
    fun loadUserPanel() {
        // The provider is built on each call, so calling loadUserPanel again refetches the panel
        // and saves it into the same storage.
        val provider = UserPanelProvider(
            userPanelRepository, userPanelStorage, app.preferences, FirebaseCrashlytics.getInstance(), app.styleProvider,
            application, userPanelMapper, selectMealsStore,
        )
        // Waits past the Progress state; the cast below fails if the fetch ends in anything but
        // success.
        val panel = provider.getUserPanel().awaitValue { it !is FetchState.Progress }
        provider.saveUserPanelData((panel as FetchState.Success).result)
    }

    /**
     * Each call makes a new view model over the shared repositories, storages and refresh objects.
     */
    fun ordersViewModel() = OrdersViewModel(
        OrdersProvider(
            ordersRepository, OrdersMapper(app.preferences), userPanelRepository, userPanelMapper, userPanelStorage, app.preferences,
            app.styleProvider, selectMealsStore, application,
        ),
        refreshFragments, app.analytics, BottomNavigationActivityViewModel(),
    )

    /**
     * OrderProvider gets its own diet configuration repository, because
     * dietConfigurationRepository() makes a new one per call.
     */
    fun orderDetailsViewModel() = OrderDetailsViewModel(
        app.preferences, refreshFragments, app.analytics,
        OrderProvider(
            app.preferences, ordersRepository, SelectDeliveryDaysDiscountsMapper(),
            app.injected(ChooseADietRepositoryImpl(app.service(), app.sessionManager)), ChooseADietMapper(app.preferences),
            OrderMapper(OrderMapper.OrderDietMapper(app.preferences)), NetworkDietMapper(), dietConfigurationRepository(),
        ),
        OrderStore(OrderSummaryStore()), myDietRefresh, ordersRepository, application, mealMapper, orderSummaryRepository,
        OrderDetailsFeatureMain(),
    )

    /** The payment page of an order, as the order and diet screens ask for it once the pay button is tapped. */
    fun autoPayViewModel() = AutoPayViewModel(
        FacebookEventsHelper(app.context), app.preferences, app.injected(AutoPayRepositoryImpl(app.service(), app.sessionManager)),
    )

    /** The screens' view models read their navigation arguments from the fragment's arguments, as a saved state. */
    private fun handleOf(arguments: Bundle) = SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) })

    /**
     * The arguments become a SavedStateHandle through handleOf, so callers pass the Bundle a
     * navigation action would give the fragment.
     */
    fun dietDetailsViewModel(arguments: Bundle) = DietDetailsViewModel(
        app.analytics,
        DietDetailsProvider(ordersRepository, dietConfigurationRepository(), DietDetailsMapper(app.preferences, mealMapper), app.preferences),
        DietDetailsDelegatesManager(app.preferences), app.preferences,
        OrderDetailsProvider(ordersRepository, orderSummaryRepository, application, app.preferences, mealMapper, OrderDetailsFeatureMain()),
        refreshFragments, firebaseAnalytics, myDietRefresh,
        handleOf(arguments),
    )

    /**
     * Takes no arguments, because the test passes them through onViewCreated after building it.
     */
    fun cancelDeliveryViewModel() = CancelDeliveryViewModel(
        app.preferences, myDietRefresh, userPanelStorage, firebaseAnalytics, CancelDeliveryProvider(ordersRepository),
    )

    fun postponeDeliveryViewModel(arguments: Bundle) = PostponeDeliveryViewModel(
        app.preferences,
        PostponeDeliveryProvider(app.injected(PostponeDeliveryRepositoryImpl(app.service(), app.sessionManager))),
        firebaseAnalytics, myDietRefresh, refreshFragments,
        handleOf(arguments),
    )

    /**
     * Built from the arguments carried by the diet details screen's navigation action.
     */
    fun renewSubscriptionViewModel(arguments: Bundle) = RenewSubscriptionViewModel(
        app.injected(RenewSubscriptionRepositoryImpl(app.service(), app.sessionManager)), OrderSummaryOrderResultMapper(),
        myDietRefresh, app.preferences, handleOf(arguments),
    )

    /**
     * Returns a new repository on each call, passed through app.injected like the others.
     */
    private fun dietConfigurationRepository() =
        app.injected(DietConfigurationRepository(app.service(), app.publicService(), app.sessionManager, app.preferences))
}

/** The first value of this flow that [accept]s, running the main looper meanwhile as a screen collecting it would. */
fun <T> Flow<T>.await(accept: (T) -> Boolean = { true }): T {
    // Holds the latest round's result between the polling rounds of waitUntil.
    var found: T? = null
    waitUntil {
        // Each round waits up to 50 ms for a matching value; a timeout or any other exception
        // becomes null, so waitUntil is asked to try again.
        found = runCatching { runBlocking { withTimeout(50) { first(accept) } } }.getOrNull()
        found != null
    }
    // The !! is reached only once a round has found a value.
    return found!!
}
