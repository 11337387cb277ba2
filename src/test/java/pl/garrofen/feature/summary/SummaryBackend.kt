package pl.garrofen.feature.summary

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.login.network.model.TokenResponse
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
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
 * with the seed company's settings, its session manager, and the order summary repository on the app's Retrofit
 * services (bearer token from the preferences, plain Gson), as NetworkModule joins them.
 */
class SummaryBackend(context: Context) {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    internal val preferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))
    private val client = OkHttpClient.Builder().addInterceptor(BearerAccessTokenInterceptor(preferences)).build()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    val sessionManager: SessionManager

    init {
        FirebaseApp.initializeApp(context)
        sessionManager = SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
        val company = get("companies/web")
        val loyalty = company.getAsJsonObject("loyaltyProgram")
        preferences.accessToken = null
        preferences.companyStorage = CompanyStorage(
            code = company["code"].asString,
            companyId = company["companyId"].asLong,
            currencyCode = company["currencyCode"].asString,
            paymentOperator = OnlinePaymentOperator.valueOf(company["paymentOperator"].asString),
            localizationSettings = CompanyLocalizationsStorage(Locale("pl", "PL"), company["currencyCode"].asString, "zł"),
            loyaltyProgram = UiLoyaltyProgram.empty().copy(
                isLoyaltyProgramEnabled = loyalty["loyaltyProgramEnabled"].asBoolean,
                isPayByPointsEnabled = loyalty["payByPointsEnabled"].asBoolean,
                payByPointsExchangeRate = loyalty["payByPointsExchangeRate"].asInt,
                isOrderPointsEnabled = loyalty["orderPointsEnabled"].asBoolean,
                orderPointsExchangeRate = loyalty["orderPointsExchangeRate"].asInt,
                createAccountPoints = loyalty["createAccountPoints"].asInt,
            ),
        )
    }

    /** Signs in as the app does (OAuth password grant) and keeps the tokens in the preferences. */
    fun signIn(login: String = "anna@example.com", password: String = "Anna123!") {
        val token = login(login, password)
        preferences.accessToken = token.accessToken
        preferences.refreshToken = token.refreshToken
        preferences.accessTokenExpirationTime = System.currentTimeMillis() + token.expiresIn
    }

    /** The token answer of a sign-in, through the app's StartService. */
    fun login(login: String, password: String): TokenResponse {
        val response = retrofit.create(StartService::class.java)
            .login(login, password, null, backend.baseUrl + "v1/mobilny-catering/oauth/token").blockingGet()
        check(response.isSuccessful) { "sign-in failed: ${response.code()}" }
        return response.body()!!
    }

    /** The repository as the app builds it; it decides between the signed-in and the public calls when made. */
    fun repository() = OrderSummaryRepositoryImpl(
        retrofit.create(OrderSummaryService::class.java),
        retrofit.create(OrderSummaryPublicService::class.java),
        preferences,
        sessionManager,
    ).also { it.gson = Gson() }

    /** A GET as any caller makes it, with the stored token if there is one. */
    fun get(path: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path).build()
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** An entry of the backend's data, as the stand-in holds it now. */
    fun stored(collection: String, idField: String, id: Long): JsonObject? = backend.store.find(collection, idField, id)

    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }

    companion object {
        /** Standard, 5 meals, 2000 kcal: 65.00 a day in the seed. */
        const val DIET_ID = 1L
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
