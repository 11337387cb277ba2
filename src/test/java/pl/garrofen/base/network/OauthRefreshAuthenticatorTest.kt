/*
 * Runs the real bearer interceptor and OAuth refresh authenticator against a MockWebServer to
 * check token refresh end to end. The dispatcher answers the token path with refreshAnswer,
 * answers any request carrying the new access token with a body, and rejects everything else with
 * 401. So the first panel request, sent with the session's initial token, is rejected and must
 * trigger a refresh. Each getPanel builds a fresh client whose refresh repository talks to the
 * same server.
 */
package pl.garrofen.base.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.base.network.refreshToken.BearerAccessTokenInterceptor
import pl.garrofen.base.network.refreshToken.OauthRefreshAuthenticator
import pl.garrofen.base.network.refreshToken.RefreshTokenRepositoryImpl
import pl.garrofen.base.network.refreshToken.RefreshTokenService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OauthRefreshAuthenticatorTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val session = signedInSession(context)
    private val preferences = session.appPreferences
    private val server = MockWebServer()
    /**
     * This is a var so a test can swap in a refusal before calling getPanel. The dispatcher reads
     * it again on every request.
     */
    private var refreshAnswer = MockResponse().setBody("""{"access_token":"new-access","refresh_token":"refresh-2","expires_in":60000}""")

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The token path is matched before the header check, so refresh calls never fall
                // through to the 401 branch.
                request.path!!.startsWith("/api/v1/mobilny-catering/oauth/token") -> refreshAnswer
                // Only the refreshed token gets through. A request with the initial token falls to
                // the 401 below.
                request.getHeader("Authorization") == "Bearer new-access" -> MockResponse().setBody("panel")
                else -> MockResponse().setResponseCode(401)
            }
        }
        server.start()
        // Stored as the session's endpoint, so endpoint URLs built from the session point at this
        // server.
        preferences.dynamicEndpointUrl = server.url("/api").toString()
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Wires the interceptor for the Bearer header and the authenticator that reacts to a 401. The
     * repository is handed over through a supplier lambda.
     */
    private fun client(): OkHttpClient {
        val gson = Gson()
        // The refresh service uses Gson and the RxJava2 adapter in async mode, and the same Gson
        // instance is given to the repository.
        val service = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(RefreshTokenService::class.java)
        val repository = RefreshTokenRepositoryImpl(service, session).apply { this.gson = gson }
        return OkHttpClient.Builder()
            .addInterceptor(BearerAccessTokenInterceptor(preferences))
            .authenticator(OauthRefreshAuthenticator(preferences, { repository }, FirebaseCrashlytics.getInstance()))
            .build()
    }

    /**
     * execute is synchronous, so any refresh and retry have finished by the time the response
     * returns.
     */
    private fun getPanel() = client().newCall(Request.Builder().url(server.url("/api/users/panel")).build()).execute()

    @Test
    fun rejectedTokenIsRefreshedOnceAndTheRequestRetriedWithTheNewOne() {
        val response = getPanel()

        assertEquals(200, response.code)
        assertEquals("new-access", preferences.accessToken)
        assertEquals("refresh-2", preferences.refreshToken)
        // This only checks that the stored expiry lies in the future, not its exact value.
        assertTrue(preferences.accessTokenExpirationTime!! > System.currentTimeMillis())
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence. first then throws if no token request was recorded.
        val refresh = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path!!.contains("oauth/token") }
        // The refresh is a form body carrying the session's earlier refresh token, refresh-1, and
        // the refresh_token grant type.
        assertEquals("refresh_token=refresh-1&grant_type=refresh_token", refresh.body.readUtf8())
    }

    @Test
    fun refusedRefreshHandsTheRejectionToTheCallerAndEndsTheSession() {
        // A 410 from the token endpoint stands in for a refused refresh.
        refreshAnswer = MockResponse().setResponseCode(410).setBody("""{"message":"Session expired"}""")

        val response = getPanel()

        // The caller gets the original 401, not the token endpoint's 410, and the stored access
        // token is gone.
        assertEquals(401, response.code)
        assertNull(preferences.accessToken)
    }
}
