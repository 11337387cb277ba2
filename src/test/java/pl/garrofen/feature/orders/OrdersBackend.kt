package pl.garrofen.feature.orders

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.interceptor.LanguageCodeInterceptor
import pl.garrofen.feature.login.network.StartService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The orders screens' backend as the app reaches it: the backend stand-in (reset to its seed), the app's Retrofit
 * services with its language interceptor and a bearer token from the app's own sign-in call (what
 * BearerAccessTokenInterceptor adds from the stored token), and raw calls for the endpoints whose service is not in
 * the build yet.
 */
class OrdersBackend(login: String = "anna@example.com", password: String = "Anna123!") {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val today = backend.store.today()
    private var accessToken: String? = null
    private val client = OkHttpClient.Builder()
        .addInterceptor(LanguageCodeInterceptor())
        .addInterceptor { chain ->
            val token = accessToken
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()
    val gson = Gson()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    init {
        accessToken = runBlocking {
            service<StartService>().suspendLogin(login, password, null, url("v1/mobilny-catering/oauth/token")).accessToken
        }
    }

    /** What NetworkRepository.getEndpointUrl gives for a path of the first catering. */
    fun url(path: String) = backend.baseUrl + path

    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    class Answer(val code: Int, val body: String) {
        val json: JsonObject get() = JsonParser.parseString(body).asJsonObject
    }

    fun get(path: String): Answer = call(Request.Builder().url(url(path)).build())

    /** A POST of one of the app's request models, as the Gson converter sends it. */
    fun post(path: String, body: Any): Answer =
        call(Request.Builder().url(url(path)).post(gson.toJson(body).toRequestBody("application/json".toMediaType())).build())

    inline fun <reified T> getAs(path: String): T = get(path).also { check(it.code == 200) { "$path: ${it.code} ${it.body}" } }
        .let { gson.fromJson(it.body, T::class.java) }

    fun put(path: String): Answer = call(Request.Builder().url(url(path)).put(ByteArray(0).toRequestBody()).build())

    /** One order as GET orders/{id} gives it. */
    fun order(orderId: Long): JsonObject = get("orders/$orderId").also { check(it.code == 200) { it.body } }.json

    private fun call(request: Request): Answer = client.newCall(request).execute().use { Answer(it.code, it.body!!.string()) }
}
