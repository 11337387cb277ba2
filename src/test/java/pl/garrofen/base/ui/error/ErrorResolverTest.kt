/*
 * Checks both forms of resolveErrorMessage: the one taking a Context, and the one returning a
 * value resolved later with get(context). A server message wins; otherwise the message comes from
 * the error's type, and exceptions outside ApiException fall back to the unexpected-error string.
 */
package pl.garrofen.base.ui.error

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun serverMessageIsShownBeforeTheMessageOfTheErrorType() {
        // The second argument is the server's message, which both forms return unchanged.
        val withMessage = ApiException.NotFoundException("404", "No such diet", "DIET_NOT_FOUND")

        assertEquals("No such diet", resolveErrorMessage(context, withMessage))
        assertEquals("No such diet", resolveErrorMessage(withMessage).get(context))
    }

    @Test
    fun errorsWithoutServerMessageGetTheMessageOfTheirType() {
        // A null message with code 410 still resolves by type, to the unauthorized string.
        assertEquals(
            context.getString(R.string.globalerrorsunauthorized),
            resolveErrorMessage(context, ApiException.UnauthorizedException("410", null, "SESSION_EXPIRED"))
        )
        assertEquals(
            context.getString(R.string.globalerrorsconnection),
            resolveErrorMessage(context, ApiException.NoConnectivityException())
        )
        assertEquals(
            context.getString(R.string.globalerrorsunexpected),
            resolveErrorMessage(context, IllegalStateException("boom"))
        )
    }
}
