/*
 * Checks, under Robolectric with a plain Application, how NetworkRepository's Rx transformers turn
 * failed responses and transport errors into ApiException subtypes, how a 410 ends the session,
 * and how endpoint URLs are built. A private subclass exposes the protected pieces: call chains
 * the three transformers, and url calls getEndpointUrl. Each test feeds a ready-made Single, so no
 * network is involved.
 */
package pl.garrofen.base.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.reactivex.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.BuildConfig
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.EndpointUrlHelper
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val session = signedInSession(context)
    /**
     * The repository's gson is assigned directly here. The error tests expect message fields read
     * from JSON bodies.
     */
    private val repository = TestRepository(session).apply { gson = Gson() }

    private class TestRepository(override val sessionManager: SessionManager) : NetworkRepository() {
        /**
         * Each test drives this one chain with a single canned response or error, in the order
         * network errors, unpacking, then session expiry.
         */
        fun call(response: Single<Response<String>>): Single<String> =
            response.compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
                .compose(handleSessionExpired())

        fun url(method: String) = getEndpointUrl(method)
    }

    /**
     * Builds an HTTP error response whose JSON body carries a shown message and a developer
     * message. Pass another body to test the fallbacks.
     */
    private fun failure(code: Int, body: String = """{"message":"Shown","developerMessage":"DEV"}""") =
        Single.just(Response.error<String>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * Expects exactly one error. Kotlin's single() throws if the chain emits none or more than
     * one.
     */
    private fun errorOf(response: Single<Response<String>>): Throwable = repository.call(response).test().errors().single()

    @Test
    fun failedResponsesMapToTheirErrorTypes() {
        // A 404 keeps both messages from the body, while the 500 below drops the shown one.
        val notFound = errorOf(failure(404)) as ApiException.NotFoundException
        assertEquals("Shown", notFound.printableMessage)
        assertEquals("DEV", notFound.developerMessage)
        assertTrue(errorOf(failure(412)) is ApiException.EmailExistsException)
        val serverError = errorOf(failure(500)) as ApiException.InternalServerException
        assertNull(serverError.printableMessage)
        // An unmapped code with an empty body still yields DefaultException. The code is kept as
        // the string "409", and the developer message falls back to a fixed marker.
        val other = errorOf(failure(409, "")) as ApiException.DefaultException
        assertEquals("409", other.code)
        assertEquals("NO_DEVELOPER_MESSAGE", other.developerMessage)
    }

    @Test
    fun transportFailuresMapToServerNotReachableAndOthersToUnknown() {
        // An IOException counts as the server being unreachable. Any other throwable, here
        // IllegalStateException, becomes UnknownErrorException.
        assertTrue(errorOf(Single.error(IOException("reset"))) is ApiException.ServerNotReachableException)
        assertTrue(errorOf(Single.error(IllegalStateException())) is ApiException.UnknownErrorException)
    }

    @Test
    fun goneSessionSignsTheUserOutAndRestartsTheApp() {
        // Besides reaching the caller as UnauthorizedException, a 410 has the side effects checked
        // below.
        assertTrue(errorOf(failure(410)) is ApiException.UnauthorizedException)

        // Both stored tokens are cleared, and an activity start is recorded on the application
        // context.
        assertNull(session.appPreferences.accessToken)
        assertNull(session.appPreferences.refreshToken)
        assertNotNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun endpointsUseTheCateringEndpointElseTheApiBaseUrl() {
        val helper = EndpointUrlHelper(session)
        // With no catering endpoint stored, both the repository and EndpointUrlHelper append the
        // method to the build's API base URL.
        assertEquals(BuildConfig.API_BASE_URL + "users/panel", repository.url("users/panel"))
        assertEquals(BuildConfig.API_BASE_URL + "users/panel", helper.getEndpointUrl("users/panel"))

        session.appPreferences.dynamicEndpointUrl = "https://catering.example/api"

        assertEquals("https://catering.example/api/users/panel", repository.url("users/panel"))
        assertEquals("https://catering.example/api/users/panel", helper.getEndpointUrl("users/panel"))
    }
}
