package pl.garrofen.feature.meals

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Single
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import pl.garrofen.BuildConfig
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer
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

    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }
}
