/*
 * Builds the loyalty feature's view models by hand on top of an InfoApp harness, following the
 * provider and repository wiring described below. Construction does the setup. An optional login
 * gets a session that the backend issues, and its access token is written to preferences. Then the
 * company and profile JSON fetched from the backend are mapped and stored in preferences, so view
 * models built afterwards find them there. One profile mapper, one UserProfileUpdater and one
 * user-data repository are shared by every view model the factory methods create, while each call
 * still builds new providers and new feature repositories. collected() gathers a flow's items on
 * the main dispatcher so event tests can assert on them.
 */
package pl.garrofen.feature.loyalty

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.company.model.NetworkCompanies
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.network.model.UserProfileResponse
import pl.garrofen.feature.common.userprofile.repository.UserDataRepositoryImpl
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.loyaltyprogram.network.pagination.LoyaltyActivitiesSourceFactory
import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepositoryImpl
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyActivityProvider
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel
import pl.garrofen.feature.loyaltyprogram.ui.mapper.LoyaltyActivityMapper
import pl.garrofen.feature.loyaltyreferrals.network.pagination.LoyaltyReferralSourceFactory
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepositoryImpl
import pl.garrofen.feature.loyaltyreferrals.ui.LoyaltyReferralsProvider
import pl.garrofen.feature.loyaltyreferrals.ui.LoyaltyReferralsViewModel
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralMapper
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralsDataMapper
import pl.garrofen.feature.loyaltyrewarddetails.repository.LoyaltyRewardDetailsRepositoryImpl
import pl.garrofen.feature.loyaltyrewarddetails.ui.LoyaltyRewardDetailsViewModel
import pl.garrofen.feature.loyaltyrewarddetails.ui.OrderRewardProvider
import pl.garrofen.feature.loyaltyrewarddetails.ui.mapper.LoyaltyRewardOrderedMapper
import pl.garrofen.feature.loyaltyrewards.network.pagination.LoyaltyRewardsSourceFactory
import pl.garrofen.feature.loyaltyrewards.repository.LoyaltyRewardsRepositoryImpl
import pl.garrofen.feature.loyaltyrewards.ui.LoyaltyRewardsProvider
import pl.garrofen.feature.loyaltyrewards.ui.LoyaltyRewardsViewModel
import pl.garrofen.feature.loyaltyrewards.ui.mapper.LoyaltyRewardActivityMapper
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
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryRequestMapper
import pl.garrofen.feature.ordersummary.network.mapper.PromoCodeRequestMapper
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl
import pl.garrofen.feature.ordersummary.ui.OrderSummaryProvider
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.PromoCodeResultMapper
import pl.garrofen.feature.ordersummary.ui.mapper.RefundableDepositsListMapper
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper

/**
 * The loyalty screens' world as the app joins it: the signed-in world of [InfoApp] (anna@example.com), with the
 * company and the user's profile stored as the start stores them (companies/web through the app's CompanyMapper,
 * users/profile through its UserProfileResponseMapper), and the loyalty view models built from their providers,
 * repositories and services as the Dagger modules build them.
 */
class LoyaltyApp(login: String? = null) {
    /**
     * Every LoyaltyApp owns a new InfoApp. Its preferences, backend and services are the ones
     * everything below reads and writes.
     */
    val app = InfoApp()
    /**
     * The same mapper converts the profile in init and inside every provider, so the stored
     * profile and later refreshes are mapped alike.
     */
    private val profileMapper = UserProfileResponseMapper(DietOwnerMapper())
    /**
     * A single updater is handed to every provider, so profile updates from any of these view
     * models land in the same preferences.
     */
    val updater = UserProfileUpdater(app.preferences)
    /**
     * Shared by the program, rewards and referrals providers built from this instance.
     */
    private val userData = app.injected(UserDataRepositoryImpl(app.service(), app.sessionManager))

    /**
     * Order matters here: the token is written before the two getJson calls below. When login is
     * null, preferences keep whatever token InfoApp already holds.
     */
    init {
        // Finds the stored user whose login matches and issues a session for that userId. first{}
        // throws NoSuchElementException if no user has the login. The access_token from the issued
        // session becomes the app's token.
        if (login != null) app.preferences.accessToken = app.backend.sessions.issue(
            app.backend.store.all("users").first { it.get("login").asString == login }.get("userId").asLong, 1,
        ).get("access_token").asString
        // The raw JSON is parsed with the app's Gson into NetworkCompanies and then mapped the way
        // the app stores it.
        app.preferences.companyStorage = companyMapper().mapFromNetwork(app.gson.fromJson(app.getJson("companies/web"), NetworkCompanies::class.java))
        app.preferences.userProfile = profileMapper.mapFromNetwork(app.gson.fromJson(app.getJson("users/profile"), UserProfileResponse::class.java))
    }

    /**
     * Builds a new mapper graph on each call; only init calls it.
     */
    private fun companyMapper() = CompanyMapper(
        LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
        NewsDetailsMapper(app.preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(), DeliveryAreaMapper(DeliveryAreaPlaceMapper()),
        DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
    )

    /**
     * Wires three things into the view model: an activities source factory over the program
     * repository, an order summary provider, and the shared profile pieces.
     */
    fun loyaltyProgramViewModel(): LoyaltyProgramViewModel {
        val activities = LoyaltyActivitiesSourceFactory(
            app.injected(LoyaltyProgramRepositoryImpl(app.service(), app.sessionManager)), LoyaltyActivityMapper(app.preferences),
        )
        // Receives both the order repository and the delivery address repository, each wrapped by
        // app.injected.
        val orderSummary = OrderSummaryProvider(
            app.injected(OrderSummaryRepositoryImpl(app.service(), app.publicService(), app.preferences, app.sessionManager)),
            app.injected(DeliveryAddressRepositoryImpl(app.service(), app.publicService(), app.preferences, app.sessionManager)),
            OrderSummaryRequestMapper(), OrderSummaryOrderResultMapper(), PromoCodeRequestMapper(), PromoCodeResultMapper(), updater,
            app.preferences, RefundableDepositsListMapper(app.preferences),
        )
        // OrderSummaryOrderResultMapper is built twice, once for the provider and once for the
        // view model, so each holds its own instance.
        return LoyaltyProgramViewModel(
            LoyaltyActivityProvider(userData, profileMapper, activities, app.preferences, updater),
            app.analytics, app.preferences, orderSummary, OrderSummaryOrderResultMapper(),
        )
    }

    /**
     * Rewards paging gets its own repository, while the profile data comes from the shared
     * repository and mapper.
     */
    fun rewardsViewModel() = LoyaltyRewardsViewModel(
        LoyaltyRewardsProvider(
            userData, profileMapper,
            LoyaltyRewardsSourceFactory(app.injected(LoyaltyRewardsRepositoryImpl(app.service(), app.sessionManager)), LoyaltyRewardActivityMapper(app.preferences)),
            updater,
        ),
    )

    /**
     * Needs only its repository, mapper and the shared updater; it does not use the user-data
     * repository.
     */
    fun rewardDetailsViewModel() = LoyaltyRewardDetailsViewModel(
        OrderRewardProvider(app.injected(LoyaltyRewardDetailsRepositoryImpl(app.service(), app.sessionManager)), LoyaltyRewardOrderedMapper(), updater),
    )

    fun referralsViewModel(): LoyaltyReferralsViewModel {
        // One repository instance serves both the provider's page data and the referrals paging
        // source.
        val repository = app.injected(LoyaltyReferralsRepositoryImpl(app.service(), app.sessionManager))
        return LoyaltyReferralsViewModel(
            LoyaltyReferralsProvider(repository, ReferralsDataMapper(app.preferences), userData, profileMapper, updater, LoyaltyReferralSourceFactory(repository, ReferralMapper())),
        )
    }

    /** A user of the backend as it keeps them now. */
    fun user(userId: Long = ANNA): JsonObject = app.backend.store.get("users", "userId", userId)

    companion object {
        // The userId that user() defaults to; tests compare history entries against it.
        const val ANNA = 101L
    }
}

/** Everything [flow] sends from now on, collected on the main thread as a screen collects it. */
fun <T> collected(flow: Flow<T>): Pair<MutableList<T>, Job> {
    // A plain, unsynchronised list, appended to only from the main dispatcher.
    val items = mutableListOf<T>()
    // The Job is returned so the caller can cancel it. The scope is tied to no lifecycle, so
    // collection otherwise keeps running after the test's checks.
    return items to CoroutineScope(Dispatchers.Main).launch { flow.collect { items += it } }
}
