package pl.garrofen.feature.menu

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.base.network.signedInSession
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.menu.mapper.MealCategoryUiMapper
import pl.garrofen.feature.menu.mapper.MealDishDescriptionUiMapper
import pl.garrofen.feature.menu.mapper.MealDishUiMapper
import pl.garrofen.feature.menu.network.service.MenuService
import pl.garrofen.feature.menu.repository.MenuRepositoryImpl
import pl.garrofen.feature.menu.ui.pager.MenuPagerProvider
import pl.garrofen.feature.ratefood.network.service.RateFoodService
import pl.garrofen.feature.ratefood.repository.RateFoodRepositoryImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The menu's data layer as the app joins it, on the backend stand-in (reset to its seed): the app's
 * session and stored preferences, its Retrofit services on the plain Gson with its language
 * interceptor and the bearer token of the app's own sign-in call, its repositories and providers.
 * The catering's time zone is stored as the user panel stores it after sign-in.
 */
class MenuBackend(context: Context) {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val session = signedInSession(context)
    private val client = OkHttpClient.Builder()
        .addInterceptor(LanguageCodeInterceptor())
        .addInterceptor { chain ->
            val token = session.appPreferences.accessToken
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()

    init {
        session.appPreferences.accessToken = runBlocking {
            retrofit.create(StartService::class.java)
                .suspendLogin("anna@example.com", "Anna123!", null, backend.baseUrl + "v1/mobilny-catering/oauth/token")
                .accessToken
        }
        // The catering's time zone, as the user panel stores the company after sign-in.
        session.appPreferences.companyStorage = CompanyStorage(timezone = backend.store.zone.id)
    }

    private val dishUiMapper = MealDishUiMapper(MealDishDescriptionUiMapper(session.appPreferences))

    val menuProvider = MenuPagerProvider(
        MenuRepositoryImpl(retrofit.create(MenuService::class.java), session).apply { gson = Gson() },
        MealCategoryUiMapper(dishUiMapper),
        dishUiMapper,
        session.appPreferences,
    )

    val rateFoodRepository = RateFoodRepositoryImpl(retrofit.create(RateFoodService::class.java), session)
        .apply { gson = Gson() }
}
