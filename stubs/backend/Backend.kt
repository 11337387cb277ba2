/*
 * Backend stand-in: a small working replacement of the catering REST API that the app talks to (the real one can't be
 * had). It serves HTTP on this machine only (127.0.0.1, okhttp3 MockWebServer), keeps its data in memory, seeded from
 * backend-seed.json (stubs/backend/resources), and computes every answer from the request and that data.
 *
 * The core (this file and BackendStore.kt): start/stop, routing, bearer-token auth with expiring access tokens and
 * refresh tokens, the data store, JSON helpers and error answers in the shape NetworkRepository reads
 * ({"status", "error", "message", "developerMessage"}; 404 not found, 410 session gone, 412 login taken).
 * Each area adds its endpoints in a file of its own, a class named <Area>Handlers implementing [Area] in this package
 * (StartHandlers.kt, ...): the core finds those classes on the class path, nothing else needs registering.
 *
 * URLs: base "http://127.0.0.1:<port>/api/"; a catering's endpoint (what the catalog lookup hands out and the app
 * keeps as dynamicEndpointUrl) is base + "tenants/<code>". A path without that prefix is served for the first catering.
 */
package pl.garrofen.backendstub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** One area's endpoints: a class named XxxHandlers in this package, with a no-argument constructor. */
interface Area {
    fun register(router: Router)
}

/** Who may call a route: anyone, or a user with a valid access token of the addressed catering. */
enum class Access { PUBLIC, USER }

class Route(val method: String, val segments: List<String>, val access: Access, val handler: Exchange.() -> Any?)

class Router {
    internal val routes = mutableListOf<Route>()

    fun route(method: String, path: String, access: Access, handler: Exchange.() -> Any?) {
        routes += Route(method, path.trim('/').split('/'), access, handler)
    }

    fun get(path: String, access: Access = Access.USER, handler: Exchange.() -> Any?) = route("GET", path, access, handler)
    fun post(path: String, access: Access = Access.USER, handler: Exchange.() -> Any?) = route("POST", path, access, handler)
    fun put(path: String, access: Access = Access.USER, handler: Exchange.() -> Any?) = route("PUT", path, access, handler)
    fun delete(path: String, access: Access = Access.USER, handler: Exchange.() -> Any?) = route("DELETE", path, access, handler)
}

/** An error answer: the status and the body the app's error handling reads. */
class ApiError(val status: Int, val developerMessage: String, override val message: String) : RuntimeException(message)

fun fail(status: Int, developerMessage: String, message: String): Nothing = throw ApiError(status, developerMessage, message)

/** An answer with another status than 200 or with headers. */
class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

/** One request as a handler sees it. */
class Exchange(
    val backend: BackendStandIn,
    val request: RecordedRequest,
    /** The addressed catering (an entry of the seed's "caterings"). */
    val tenant: JsonObject,
    val pathParams: Map<String, String>,
    private val session: Sessions.Session?,
) {
    val store: BackendStore get() = backend.store
    val tenantId: Long get() = tenant.long("tenantId")
    val userId: Long get() = session?.userId ?: fail(401, "NO_SESSION", "Sign in first.")
    val user: JsonObject get() = store.get("users", "userId", userId)

    /** The request body as text (read once). */
    val bodyText: String by lazy { request.body.readUtf8() }

    /** The JSON object body; a missing or malformed one is a 400. */
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(bodyText).asJsonObject }.getOrNull()
            ?: fail(400, "INVALID_BODY", "The request body must be a JSON object.")
    }

    /** The x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy {
        bodyText.split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2).map { part -> URLDecoder.decode(part, "UTF-8") }
            name to value
        }
    }

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)

    fun header(name: String): String? = request.getHeader(name)

    fun pathLong(name: String): Long =
        pathParams[name]?.toLongOrNull() ?: fail(400, "INVALID_PARAMETER", "'$name' must be a number.")

    /** The caller's language ("langCode" query parameter, else Accept-Language). */
    val language: String get() = (query("langCode") ?: header("Accept-Language") ?: "en").take(2)

    /** A text for the user in the caller's language (Polish or English). */
    fun text(english: String, polish: String): String = if (language == "pl") polish else english
}

/** The running stand-in. Tests use [shared] (one server a JVM, its URL set as garrofen.api.url) and [reset]. */
class BackendStandIn private constructor(private val server: MockWebServer) {

    /** The API's base URL, ending in "/": what BuildConfig.API_BASE_URL must be. */
    val baseUrl: String = "http://127.0.0.1:${server.port}/api/"

    val sessions = Sessions()

    @Volatile
    var store: BackendStore = BackendStore.load(baseUrl)
        private set

    private val routes: List<Route> = Router().also { router -> areas().forEach { it.register(router) } }.routes

    /** The endpoint URL of a catering, as the catalog lookup hands it out (no trailing "/"). */
    fun tenantUrl(code: String): String = baseUrl + "tenants/" + code

    /** Back to the seed: data, sessions and payments. */
    @Synchronized
    fun reset() {
        store = BackendStore.load(baseUrl)
        sessions.clear()
    }

    /** Lets every access token given so far expire now (the app then has to refresh it). */
    fun expireAccessTokens() = sessions.expireAccessTokens()

    /** The billing side: marks the order's payments paid (tests only; the stand-in itself leaves them pending). */
    fun markPaid(orderId: Long) = synchronized(this) { store.markPaid(orderId) }

    fun stop() = server.shutdown()

    @Synchronized
    private fun dispatch(request: RecordedRequest): MockResponse = try {
        answer(request)
    } catch (error: ApiError) {
        errorResponse(error)
    } catch (error: RuntimeException) {
        error.printStackTrace()
        errorResponse(ApiError(500, "INTERNAL_ERROR", error.toString()))
    }

    private fun errorResponse(error: ApiError): MockResponse {
        val body = JsonObject().apply {
            addProperty("status", error.status)
            addProperty("error", error.developerMessage.lowercase())
            addProperty("message", error.message)
            addProperty("developerMessage", error.developerMessage)
        }
        val response = respond(error.status, body)
        return if (error.status == 401) response.setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\"") else response
    }

    private fun answer(request: RecordedRequest): MockResponse {
        var segments = request.requestUrl?.pathSegments.orEmpty().filter { it.isNotEmpty() }
        if (segments.firstOrNull() != "api") fail(404, "NOT_FOUND", "No such resource.")
        segments = segments.drop(1)
        val tenant = if (segments.firstOrNull() == "tenants" && segments.size > 1) {
            store.tenant(segments[1]).also { segments = segments.drop(2) }
        } else store.list("caterings").first().asJsonObject

        val candidates = routes.filter { it.segments.size == segments.size }
            .mapNotNull { route -> match(route.segments, segments)?.let { route to it } }
        if (candidates.isEmpty()) fail(404, "NOT_FOUND", "No such resource.")
        val (route, params) = candidates.firstOrNull { it.first.method == request.method }
            ?: fail(405, "METHOD_NOT_ALLOWED", "Method ${request.method} is not allowed here.")

        val session = if (route.access == Access.USER) authorize(request, tenant) else null
        return when (val result = Exchange(this, request, tenant, params, session).(route.handler)()) {
            is Reply -> respond(result.status, result.body).apply { result.headers.forEach { (k, v) -> setHeader(k, v) } }
            is MockResponse -> result
            else -> respond(200, result)
        }
    }

    private fun authorize(request: RecordedRequest, tenant: JsonObject): Sessions.Session {
        val token = request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)
            ?: fail(401, "UNAUTHORIZED", "Sign in first.")
        val session = sessions.forAccessToken(token.trim()) ?: fail(401, "INVALID_TOKEN", "The access token is invalid or has expired.")
        if (session.tenantId != tenant.long("tenantId")) fail(401, "INVALID_TOKEN", "The access token belongs to another catering.")
        return session
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        pattern.zip(path).forEach { (expected, actual) ->
            when {
                expected.startsWith("{") && expected.endsWith("}") -> params[expected.trim('{', '}')] = actual
                expected != actual -> return null
            }
        }
        return params
    }

    private fun respond(status: Int, body: Any?): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body ?: JsonObject()))

    companion object {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        /** A new server on a free loopback port. */
        fun start(port: Int = 0): BackendStandIn {
            // A server whose start failed can't be started again: a taken port gets a new one on any free port.
            val server = try {
                MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), port) }
            } catch (taken: java.net.BindException) {
                MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
            }
            val backend = BackendStandIn(server)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = backend.dispatch(request)
            }
            return backend
        }

        @Volatile
        private var shared: BackendStandIn? = null

        /** The one server of this JVM, started on first use; points the app at it (system properties garrofen.api.url
         *  and, for the Lokalise stand-in's translations, lokalise.api.url). */
        @JvmStatic
        @Synchronized
        fun shared(): BackendStandIn = shared ?: start(configuredPort()).also {
            shared = it
            System.setProperty("garrofen.api.url", it.baseUrl)
            System.setProperty("lokalise.api.url", it.baseUrl + "lokalise/")
        }

        /** The loopback port that garrofen.api.url already names (the build reserves one for the tests), else any. */
        private fun configuredPort(): Int = System.getProperty("garrofen.api.url")
            ?.let { Regex("""^http://127\.0\.0\.1:(\d+)/""").find(it)?.groupValues?.get(1)?.toInt() } ?: 0

        /** Every XxxHandlers class of this package on the class path. */
        private fun areas(): List<Area> {
            val packageName = Area::class.java.`package`.name
            val loader = Area::class.java.classLoader
            return loader.getResources(packageName.replace('.', '/')).toList()
                .filter { it.protocol == "file" }
                .flatMap { File(it.toURI()).list().orEmpty().filter { name -> name.endsWith("Handlers.class") } }
                .distinct().sorted()
                .map { Class.forName(packageName + "." + it.removeSuffix(".class"), true, loader) }
                .filter { Area::class.java.isAssignableFrom(it) }
                .map { it.getDeclaredConstructor().newInstance() as Area }
        }
    }
}

/** Access and refresh tokens: access tokens expire after [accessTokenLifetimeMillis], refresh tokens are used once. */
class Sessions {
    class Session(val userId: Long, val tenantId: Long, var expiresAt: Long)

    var accessTokenLifetimeMillis: Long = 3_600_000
    var refreshTokenLifetimeMillis: Long = 30L * 24 * 3_600_000

    private val accessTokens = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Session>()

    /** A new token pair, in the OAuth token answer's shape; expires_in in milliseconds, as the app reads it. */
    @Synchronized
    fun issue(userId: Long, tenantId: Long): JsonObject {
        val now = System.currentTimeMillis()
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        accessTokens[accessToken] = Session(userId, tenantId, now + accessTokenLifetimeMillis)
        refreshTokens[refreshToken] = Session(userId, tenantId, now + refreshTokenLifetimeMillis)
        return JsonObject().apply {
            addProperty("access_token", accessToken)
            addProperty("token_type", "bearer")
            addProperty("refresh_token", refreshToken)
            addProperty("expires_in", accessTokenLifetimeMillis)
            addProperty("scope", "read write")
        }
    }

    @Synchronized
    fun forAccessToken(token: String): Session? = accessTokens[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }

    /** Trades a refresh token for a new pair; null when it is unknown, used or expired. */
    @Synchronized
    fun refresh(refreshToken: String): JsonObject? {
        val session = refreshTokens.remove(refreshToken)?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return null
        return issue(session.userId, session.tenantId)
    }

    /** Ends every session of a user (e.g. after a password or login change). */
    @Synchronized
    fun revoke(userId: Long) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    @Synchronized
    fun expireAccessTokens() = accessTokens.values.forEach { it.expiresAt = 0 }

    @Synchronized
    fun clear() {
        accessTokens.clear()
        refreshTokens.clear()
    }
}

// JSON helpers for handlers

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.long(name: String): Long = get(name)?.takeUnless { it.isJsonNull }?.asLong ?: 0L

fun JsonObject.bool(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.objects(name: String): List<JsonObject> =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()

/** A field the request must carry: missing, null or blank is a 400. */
fun JsonObject.required(name: String): JsonElement =
    get(name)?.takeUnless { it.isJsonNull || (it.isJsonPrimitive && it.asString.isBlank()) }
        ?: fail(400, "FIELD_REQUIRED", "The field '$name' is required.")

fun Map<String, String>.required(name: String): String =
    get(name)?.takeIf { it.isNotBlank() } ?: fail(400, "FIELD_REQUIRED", "The field '$name' is required.")

/** A JSON object from pairs; values go through Gson (null values are left out). */
fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (name, value) -> if (value != null) add(name, value as? JsonElement ?: BackendStandIn.gson.toJsonTree(value)) }
}
