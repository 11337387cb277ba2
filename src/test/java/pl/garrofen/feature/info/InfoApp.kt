package pl.garrofen.feature.info

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.appMoshi
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.company.model.CompanyAddress
import pl.garrofen.feature.common.company.model.CompanyContactData
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The info screens' world as the app joins it: the backend stand-in (reset to its seed), the app's stored
 * preferences holding the catering's company data (as the start screen stores it from companies/web) and, when
 * signed in, the token of the app's own sign-in call for anna@example.com; the app's Retrofit services on the
 * clients NetworkModule builds (the authenticated one adds the stored token); the session manager and the
 * analytics and style helpers the screens are given.
 */
class InfoApp(signedIn: Boolean = true) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val gson = Gson()
    val preferences: AppPreferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))
    val sessionManager: SessionManager
    val analytics: GoogleAnalyticsEventsHelper
    val styleProvider: StyleProvider
    private val raw = OkHttpClient()

    // Calls run on daemon threads, so the test JVM can end while OkHttp keeps idle threads alive.
    private val dispatcher = Dispatcher(Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } })
    val publicRetrofit = retrofit(OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(LanguageCodeInterceptor()).build())
    val retrofit = retrofit(
        OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(LanguageCodeInterceptor())
            .addInterceptor(BearerAccessTokenInterceptor(preferences)).build()
    )

    init {
        FirebaseApp.initializeApp(context)
        preferences.companyStorage = companyStorage(getJson("companies/web"))
        if (signedIn) {
            preferences.accessToken = runBlocking {
                publicService<StartService>().suspendLogin("anna@example.com", "Anna123!", null, url("v1/mobilny-catering/oauth/token"))
            }.accessToken
            preferences.userPanelStorage = UserPanelStorage(userId = getJson("users/panel").get("userId").asLong)
        }
        sessionManager = SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
        analytics = GoogleAnalyticsEventsHelper(FirebaseAnalytics.getInstance(context), preferences)
        styleProvider = StyleProvider(context, preferences)
    }

    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    inline fun <reified T> publicService(): T = publicRetrofit.create(T::class.java)

    /** A repository as Dagger hands it out: NetworkRepository's Gson injected. */
    fun <R : NetworkRepository> injected(repository: R): R = repository.also { it.gson = gson }

    fun url(path: String) = backend.baseUrl + path

    /** The backend's answer to a GET with the stored token, for checking what it keeps. */
    fun getJson(path: String): JsonObject {
        val request = Request.Builder().url(url(path))
        preferences.accessToken?.let { request.header("Authorization", "Bearer $it") }
        return raw.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A screen of the app's theme holding [view], laid out at a phone's width. */
    fun show(view: (Context) -> View): View {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val shown = view(activity)
        activity.setContentView(shown, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller.start().resume().visible()
        settle()
        return shown
    }

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()

    /** The company data fields the info screens read, as the start screen maps them from companies/web. */
    private fun companyStorage(company: JsonObject) = CompanyStorage(
        companyId = company.get("companyId").asLong,
        countryCode = company.get("countryCode").asString,
        clientAppLicense = company.get("clientAppLicense").asString,
        termsOfService = company.get("termsOfService").asString,
        privacyPolicy = company.get("privacyPolicy").asString,
        localizationSettings = CompanyLocalizationsStorage(locale = Locale("pl", "PL")),
        customerAppNewsAvailable = company.get("customerAppNewsAvailable").asBoolean,
        customerAppPollsAvailable = company.get("customerAppPollsAvailable").asBoolean,
        customerAppContactAvailable = company.get("customerAppContactAvailable").asBoolean,
        customerAppCaloriesCalculatorAvailable = company.get("customerAppCaloriesCalculatorAvailable").asBoolean,
        showPickupPointsPage = company.get("showPickupPointsPage").asBoolean,
        contactData = gson.fromJson(company.get("contactData"), CompanyContactData::class.java),
        addressData = gson.fromJson(company.get("addressData"), CompanyAddress::class.java),
        // Stored preferences can't hold a loyalty program without top-up amounts yet (BigDecimalAdapter takes no null).
        loyaltyProgram = UiLoyaltyProgram.empty().copy(
            topUpMinAmount = company.getAsJsonObject("loyaltyProgram").get("topupMinAmount").asBigDecimal,
            topUpMaxAmount = company.getAsJsonObject("loyaltyProgram").get("topupMaxAmount").asBigDecimal,
        ),
    )

    private object NoPushNotifications : PushNotificationRepository {
        override fun sendDeviceSubscriptionData(baseUrl: String, data: NotificationsDeviceDataRequest) =
            Single.never<NotificationsDeviceDataResponse>()
    }
}

/** Runs the main looper until [condition] holds; the app's network calls and paging work on other threads. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        settle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
        Thread.sleep(10)
    }
}

fun settle() = shadowOf(Looper.getMainLooper()).idle()

/** The first value [accept]ed while this is observed (as a screen observes it). */
fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean = { true }): T {
    var latest: T? = null
    val observer = Observer<T> { latest = it }
    observeForever(observer)
    try {
        waitUntil { latest?.let(accept) == true }
        return latest!!
    } finally {
        removeObserver(observer)
    }
}

/** Every text on screen under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
