package pl.garrofen.feature.order

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.garrofen.backendstub.BackendStandIn
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ordering screens' backend as the app reaches it: the backend stand-in (reset to its seed), the app's Retrofit
 * services on its plain Gson (as NetworkModule builds them), and raw calls for the endpoints whose service is not in
 * the build yet. Every call asks in Polish, the seed company's language.
 */
class OrderBackend {
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val gson = Gson()
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Accept-Language", "pl").build()) }
        .build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()

    /** What NetworkRepository.getEndpointUrl gives for a path of the first catering. */
    fun url(path: String) = backend.baseUrl + path

    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    class Answer(val code: Int, val body: String) {
        val json: JsonObject get() = JsonParser.parseString(body).asJsonObject
    }

    fun get(path: String): Answer = call(Request.Builder().url(url(path)).build())

    fun post(path: String, body: String): Answer =
        call(Request.Builder().url(url(path)).post(body.toRequestBody("application/json".toMediaType())).build())

    inline fun <reified T> getAs(path: String): T = get(path).also { check(it.code == 200) { "$path: ${it.code} ${it.body}" } }
        .let { gson.fromJson(it.body, T::class.java) }

    private fun call(request: Request): Answer = client.newCall(request).execute().use { Answer(it.code, it.body!!.string()) }
}
