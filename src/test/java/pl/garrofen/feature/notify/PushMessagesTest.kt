package pl.garrofen.feature.notify

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.newsdetails.ui.NewsDetailsFragmentArgs
import pl.garrofen.feature.pushnotifications.AltcFirebaseMessagingService

/**
 * receive-push: a data message handed to the app's messaging service (as Firebase hands it) shows its notification,
 * whose tap opens HomeActivity at the screen the message names.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.setupService(AltcFirebaseMessagingService::class.java)

    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("garrofen@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun aNewsMessageShowsItsTextAndOpensThatNews() {
        receive("type" to "NEWS", "body" to "Nowe menu na wiosnę", "referencedEntityId" to "7")

        val notification = notifications.allNotifications.single()
        assertEquals("Nowe menu na wiosnę", notification.extras.getString(Notification.EXTRA_TEXT))
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        val arguments = opened.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(7L, NewsDetailsFragmentArgs.fromBundle(arguments).newsDetailsArgs.newsId)
    }

    @Test
    fun aMessageOfNoKnownTypeShowsNothing() {
        receive("type" to "UNKNOWN", "body" to "?")
        receive("body" to "no type")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
