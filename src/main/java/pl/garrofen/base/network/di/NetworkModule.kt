/*
 * Builds the app's HTTP stack for Hilt: two OkHttp clients, a Retrofit on top of each, the Gson
 * that both Retrofits use as their converter, a separately provided Moshi, and one Retrofit
 * interface implementation per feature service. The unqualified client attaches access tokens and
 * sends 401 responses to the refresh authenticator. The clients named PUBLIC_API share its
 * logging, connectivity, language, pool and protocol settings but leave requests unauthenticated.
 * Each service provider chooses its Retrofit only through the qualifier on its parameter, so that
 * annotation alone decides which client carries a service's calls.
 */
package pl.garrofen.base.network.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import pl.garrofen.BuildConfig

import pl.garrofen.base.network.interceptor.ConnectivityInterceptor
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.logger.NetworkLogger
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.refreshToken.OauthRefreshAuthenticator
import pl.garrofen.base.network.refreshToken.RefreshTokenRepository
import pl.garrofen.base.network.refreshToken.RefreshTokenService
import pl.garrofen.base.ui.string.RString
import pl.garrofen.data.api.MenuPreviewService
import pl.garrofen.feature.alacarte.selection.network.service.AlaCarteService
import pl.garrofen.feature.autopay.network.service.AutoPayService
import pl.garrofen.feature.bmrcalculator.result.network.service.BmrCalculatorService
import pl.garrofen.feature.changelogintoemail.network.service.ChangeLoginService
import pl.garrofen.feature.changepassword.network.ChangePasswordService
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsPublicService
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsService
import pl.garrofen.feature.chooseadiet.network.service.ChooseADietService
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricService
import pl.garrofen.feature.common.catalog.network.CatalogService
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressPublicService
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressService
import pl.garrofen.feature.common.dietowner.network.service.DietOwnerService
import pl.garrofen.feature.common.orders.network.service.OrdersPublicService
import pl.garrofen.feature.common.orders.network.service.OrdersService
import pl.garrofen.feature.common.userpanel.UserPanelPublicService
import pl.garrofen.feature.common.userpanel.UserPanelService
import pl.garrofen.feature.common.userprofile.network.UserDataService
import pl.garrofen.feature.consents.network.service.ConsentsService
import pl.garrofen.feature.contact.network.ContactService
import pl.garrofen.feature.dietconfiguration.network.service.DietConfigurationPublicService
import pl.garrofen.feature.dietconfiguration.network.service.DietConfigurationService
import pl.garrofen.feature.informationclause.ui.network.service.InformationClauseService
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.loyaltyprogram.network.service.LoyaltyProgramService
import pl.garrofen.feature.loyaltyreferrals.network.service.LoyaltyReferralsService
import pl.garrofen.feature.loyaltyrewarddetails.network.LoyaltyRewardDetailsService
import pl.garrofen.feature.loyaltyrewards.network.service.LoyaltyRewardsService
import pl.garrofen.feature.menu.network.service.MenuService
import pl.garrofen.feature.mydiet.network.service.MyDietService
import pl.garrofen.feature.news.network.service.NewsPublicService
import pl.garrofen.feature.news.network.service.NewsService
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsPublicService
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsService
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryPublicService
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryService
import pl.garrofen.feature.postponedeliveryfm.network.service.PostponeDeliveryService
import pl.garrofen.feature.pushnotifications.network.PushNotificationService
import pl.garrofen.feature.ratefood.network.service.RateFoodService
import pl.garrofen.feature.reminders.network.service.RemindersService
import pl.garrofen.feature.renewsubscription.network.service.RenewSubscriptionService
import pl.garrofen.feature.resetpassword.network.service.ResetPasswordService
import pl.garrofen.feature.selectdeliverymeals.network.service.SelectDeliveryMealsService
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.stripepayment.network.service.StripePaymentService
import pl.garrofen.feature.stripepaymentmethods.network.service.StripePaymentMethodsService
import pl.garrofen.feature.surveys.list.network.service.SurveysListService
import pl.garrofen.feature.surveys.questions.network.service.SurveyService
import pl.garrofen.feature.surveys.summary.network.service.SurveySummaryService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Installed in the singleton component so any injection site can use these bindings, but no
 * provider has a scope annotation. Hilt therefore runs a provider again for every place that needs
 * its type: injecting two services builds two Retrofit instances and two OkHttpClients, each with
 * its own dispatcher and connection pool.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    companion object {
        /**
         * Both clients use this value. Only the read timeout is raised, so connect and write
         * timeouts stay at OkHttp's defaults.
         */
        private const val HTTP_READ_TIMEOUT_SECONDS = 40L
    }

    /**
     * Default Retrofit, injected wherever Retrofit appears without a qualifier. Its converter is
     * Gson, not the Moshi below, so these services' models follow Gson's mapping rules. With
     * createAsync, the RxJava2 adapters enqueue each call on OkHttp's dispatcher instead of
     * executing it on the subscribing thread. Results are then emitted on OkHttp threads, so
     * subscribers must switch threads themselves before touching UI.
     */
    @Provides
    fun provideRetrofit(
        httpClient: OkHttpClient,
        gson: Gson
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()

    /**
     * Same base URL, converter and call adapter as the default Retrofit. Its client adds no bearer
     * token and has no authenticator, so a 401 from these endpoints reaches the caller unchanged.
     */
    @Provides
    @Named("PUBLIC_API_RETROFIT")
    fun providePublicRetrofit(
        @Named("PUBLIC_API_CLIENT") httpClient: OkHttpClient,
        gson: Gson
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()

    /**
     * Authenticated client. Application interceptors run in the order they are added, so the body
     * logger is outermost. It records each request before the connectivity, language and bearer
     * interceptors run, and each response after they return, so anything those interceptors add to
     * a request does not appear in the log. On a 401 response OkHttp passes it to
     * OauthRefreshAuthenticator, whose returned request, or null, decides whether the call is
     * retried. The repository is wrapped in Lazy, so it is created when first asked for, not while
     * this client is built.
     */
    @Provides
    fun provideOkHttp(
        logger: HttpLoggingInterceptor.Logger,
        connectivityInterceptor: ConnectivityInterceptor,
        preferences: AppPreferences,
        refreshTokenRepository: Lazy<RefreshTokenRepository>,
        firebaseCrashlytics: FirebaseCrashlytics
    ): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(HTTP_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(LanguageCodeInterceptor())
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(BearerAccessTokenInterceptor(preferences))
            .authenticator(OauthRefreshAuthenticator(preferences, refreshTokenRepository, firebaseCrashlytics))
            .build()

    /**
     * Same timeout, interceptor order, pool and protocol as the authenticated client, minus the
     * bearer interceptor and the authenticator. ConnectionPool(0, 1 ns) allows no idle
     * connections, so a connection is not kept once its call finishes and the next call opens a
     * new one. With only HTTP/1.1 allowed, no two requests are multiplexed over one connection
     * either. Both clients use these settings.
     */
    @Provides
    @Named("PUBLIC_API_CLIENT")
    fun providePublicOkHttp(
        logger: HttpLoggingInterceptor.Logger,
        connectivityInterceptor: ConnectivityInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(HTTP_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(LanguageCodeInterceptor())
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()

    /**
     * Both clients' logging interceptors write through this logger. At level BODY it receives
     * request and response headers and bodies, one line per call to log.
     */
    @Provides
    fun provideHttpLogger(): HttpLoggingInterceptor.Logger =
        NetworkLogger()

    /**
     * No custom adapters or naming policy, so model fields map to JSON keys by their exact names
     * unless a field is annotated. Both Retrofit instances receive a Gson from here.
     */
    @Provides
    fun provideGson(): Gson =
        GsonBuilder()
            .create()

    /**
     * RString is read from an object whose "type" key picks the subclass: {"type":"plain", ...}
     * decodes to PlainRString and {"type":"res", ...} to ResRString. A missing or unknown label
     * fails decoding because no default subtype is set, and encoding writes the label back.
     * Factories are consulted in the order they are added, so the RString, BigDecimal and Locale
     * adapters take precedence over the reflective KotlinJsonAdapterFactory, which handles the
     * remaining Kotlin classes. Neither Retrofit here uses this Moshi.
     */
    @Provides
    fun providesMoshi(): Moshi =
        Moshi.Builder().add(
            PolymorphicJsonAdapterFactory.of(RString::class.java, "type")
                .withSubtype(RString.PlainRString::class.java, "plain")
                .withSubtype(RString.ResRString::class.java, "res")
        ).add(BigDecimalAdapter())
            .add(LocaleAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()

    /**
     * Built from the default Retrofit, so refresh calls also pass through the bearer interceptor
     * and the refresh authenticator of the authenticated client.
     */
    @Provides
    fun provideRefreshTokenService(retrofit: Retrofit): RefreshTokenService =
        retrofit.create(RefreshTokenService::class.java)

    /**
     * Each unqualified provider like this one goes through provideRetrofit. retrofit.create
     * returns a proxy whose methods turn the interface's annotated endpoints into calls on the
     * authenticated client.
     */
    @Provides
    fun provideStartService(retrofit: Retrofit): StartService =
        retrofit.create(StartService::class.java)

    @Provides
    fun provideMyDietService(retrofit: Retrofit): MyDietService =
        retrofit.create(MyDietService::class.java)

    @Provides
    fun provideMenuService(retrofit: Retrofit): MenuService =
        retrofit.create(MenuService::class.java)

    @Provides
    fun provideOrdersServiceService(retrofit: Retrofit): OrdersService =
        retrofit.create(OrdersService::class.java)

    /**
     * Public counterpart of OrdersService. It is built from the PUBLIC_API Retrofit, so its
     * requests skip the bearer interceptor and the refresh authenticator.
     */
    @Provides
    fun provideOrdersPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): OrdersPublicService =
        retrofit.create(OrdersPublicService::class.java)

    @Provides
    fun provideUserDataService(retrofit: Retrofit): UserDataService =
        retrofit.create(UserDataService::class.java)

    @Provides
    fun provideNewsService(retrofit: Retrofit): NewsService =
        retrofit.create(NewsService::class.java)

    /**
     * News exists in both variants. This module does not switch between them at runtime: a feature
     * gets the public client only by injecting NewsPublicService instead of NewsService.
     */
    @Provides
    fun provideNewsPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): NewsPublicService =
        retrofit.create(NewsPublicService::class.java)

    @Provides
    fun provideNewsDetailsService(retrofit: Retrofit): NewsDetailsService =
        retrofit.create(NewsDetailsService::class.java)

    @Provides
    fun provideNewsDetailsPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): NewsDetailsPublicService =
        retrofit.create(NewsDetailsPublicService::class.java)

    @Provides
    fun provideChooseADietService(retrofit: Retrofit): ChooseADietService =
        retrofit.create(ChooseADietService::class.java)

    @Provides
    fun provideDeliveryAddressService(retrofit: Retrofit): DeliveryAddressService =
        retrofit.create(DeliveryAddressService::class.java)

    /**
     * Same pairing for delivery addresses. Only calls made through this public interface go out
     * without the token.
     */
    @Provides
    fun provideDeliveryAddressPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): DeliveryAddressPublicService =
        retrofit.create(DeliveryAddressPublicService::class.java)

    @Provides
    fun provideContactService(retrofit: Retrofit): ContactService =
        retrofit.create(ContactService::class.java)

    @Provides
    fun provideChooseCaloricService(retrofit: Retrofit): ChooseCaloricService =
        retrofit.create(ChooseCaloricService::class.java)

    @Provides
    fun provideChooseCaloricPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): ChooseCaloricPublicService =
        retrofit.create(ChooseCaloricPublicService::class.java)

    @Provides
    fun provideRateFoodService(retrofit: Retrofit): RateFoodService =
        retrofit.create(RateFoodService::class.java)

    @Provides
    fun provideBmrCalculatorService(retrofit: Retrofit): BmrCalculatorService =
        retrofit.create(BmrCalculatorService::class.java)

    @Provides
    fun provideRemindersService(retrofit: Retrofit): RemindersService =
        retrofit.create(RemindersService::class.java)

    @Provides
    fun provideUserPanelService(retrofit: Retrofit): UserPanelService =
        retrofit.create(UserPanelService::class.java)

    @Provides
    fun provideSurveysListService(retrofit: Retrofit): SurveysListService =
        retrofit.create(SurveysListService::class.java)

    @Provides
    fun provideSurveyService(retrofit: Retrofit): SurveyService =
        retrofit.create(SurveyService::class.java)

    @Provides
    fun provideSurveySummaryService(retrofit: Retrofit): SurveySummaryService =
        retrofit.create(SurveySummaryService::class.java)

    @Provides
    fun provideOrderSummaryService(retrofit: Retrofit): OrderSummaryService =
        retrofit.create(OrderSummaryService::class.java)

    @Provides
    fun provideOrderSummaryPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): OrderSummaryPublicService =
        retrofit.create(OrderSummaryPublicService::class.java)

    @Provides
    fun providePushNotificationService(retrofit: Retrofit): PushNotificationService =
        retrofit.create(PushNotificationService::class.java)

    @Provides
    fun provideConsentsService(retrofit: Retrofit): ConsentsService =
        retrofit.create(ConsentsService::class.java)

    @Provides
    fun provideAutoPayService(retrofit: Retrofit): AutoPayService =
        retrofit.create(AutoPayService::class.java)

    @Provides
    fun provideChangePasswordService(retrofit: Retrofit): ChangePasswordService =
        retrofit.create(ChangePasswordService::class.java)

    @Provides
    fun provideLoyaltyProgramService(retrofit: Retrofit): LoyaltyProgramService =
        retrofit.create(LoyaltyProgramService::class.java)

    @Provides
    fun provideLoyaltyReferralsService(retrofit: Retrofit): LoyaltyReferralsService =
        retrofit.create(LoyaltyReferralsService::class.java)

    @Provides
    fun provideLoyaltyRewardsService(retrofit: Retrofit): LoyaltyRewardsService =
        retrofit.create(LoyaltyRewardsService::class.java)

    @Provides
    fun provideLoyaltyRewardDetailsService(retrofit: Retrofit): LoyaltyRewardDetailsService =
        retrofit.create(LoyaltyRewardDetailsService::class.java)

    @Provides
    fun provideDietOwnerService(retrofit: Retrofit): DietOwnerService =
        retrofit.create(DietOwnerService::class.java)

    @Provides
    fun provideResetPasswordService(retrofit: Retrofit): ResetPasswordService =
        retrofit.create(ResetPasswordService::class.java)

    @Provides
    fun provideCatalogService(retrofit: Retrofit): CatalogService =
        retrofit.create(CatalogService::class.java)

    @Provides
    fun provideMenuPreviewService(retrofit: Retrofit): MenuPreviewService =
        retrofit.create(MenuPreviewService::class.java)

    @Provides
    fun provideChangeLoginService(retrofit: Retrofit): ChangeLoginService =
        retrofit.create(ChangeLoginService::class.java)

    @Provides
    fun provideSelectDeliveryMealsService(retrofit: Retrofit): SelectDeliveryMealsService =
        retrofit.create(SelectDeliveryMealsService::class.java)

    @Provides
    fun provideStripePaymentService(retrofit: Retrofit): StripePaymentService =
        retrofit.create(StripePaymentService::class.java)

    @Provides
    fun provideStripePaymentMethodsService(retrofit: Retrofit): StripePaymentMethodsService =
        retrofit.create(StripePaymentMethodsService::class.java)

    /**
     * InformationClauseService is provided only from the public Retrofit and has no authenticated
     * counterpart here, so its calls never carry the bearer token.
     */
    @Provides
    fun provideInformationClauseService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): InformationClauseService =
        retrofit.create(InformationClauseService::class.java)

    @Provides
    fun provideDietConfigurationService(retrofit: Retrofit): DietConfigurationService =
        retrofit.create(DietConfigurationService::class.java)

    @Provides
    fun provideDietConfigurationPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): DietConfigurationPublicService =
        retrofit.create(DietConfigurationPublicService::class.java)

    @Provides
    fun provideRenewSubscriptionService(retrofit: Retrofit): RenewSubscriptionService =
        retrofit.create(RenewSubscriptionService::class.java)

    /**
     * Named with "provides", unlike its neighbours. Hilt matches bindings by return type and
     * qualifier, so the method name does not affect injection.
     */
    @Provides
    fun providesUserPanelPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): UserPanelPublicService =
        retrofit.create(UserPanelPublicService::class.java)

    @Provides
    fun provideChooseAdditionsService(retrofit: Retrofit): ChooseAdditionsService =
        retrofit.create(ChooseAdditionsService::class.java)

    @Provides
    fun provideChooseAdditionsPublicService(@Named("PUBLIC_API_RETROFIT") retrofit: Retrofit): ChooseAdditionsPublicService =
        retrofit.create(ChooseAdditionsPublicService::class.java)

    @Provides
    fun provideAlaCarteService(retrofit: Retrofit): AlaCarteService =
        retrofit.create(AlaCarteService::class.java)

    /**
     * Unqualified, so postponing a delivery goes through the authenticated client and its refresh
     * handling.
     */
    @Provides
    fun providePostponeDeliveryService(retrofit: Retrofit): PostponeDeliveryService =
        retrofit.create(PostponeDeliveryService::class.java)
}
