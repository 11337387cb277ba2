/*
 * Checks how the messaging service turns incoming data messages into notifications under
 * Robolectric. Each test builds a RemoteMessage carrying only a data map, passes it straight to
 * onMessageReceived, and reads what the shadow NotificationManager recorded. A shown
 * notification's content intent is then replayed as HomeActivity's launch intent, to check which
 * tab and article it opens.
 */
package pl.garrofen.feature.notify

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.pushnotifications.AltcFirebaseMessagingService

/**
 * receive-push: a data message handed to the app's messaging service (as Firebase hands it) shows its notification,
 * whose tap opens HomeActivity at the screen the message names (signed in as anna@example.com, backend stand-in seed).
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Shadow of the system NotificationManager; its allNotifications list holds what the service
     * posted.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * setupService creates the service and runs its onCreate, so onMessageReceived can be called
     * on it directly.
     */
    private val service = Robolectric.setupService(AltcFirebaseMessagingService::class.java)

    /**
     * Builds a data-only message from the given pairs; with a repeated key, mapOf keeps the last
     * value.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("garrofen@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun aNewsMessageShowsItsTextAndItsTapOpensTheNewsTabAtThatArticle() {
        // The InfoApp is built only for its effects before the message arrives; the instance
        // itself is not kept.
        InfoApp()
        receive("type" to "NEWS", "body" to "Nowe menu na jesień", "referencedEntityId" to "1")

        // single() fails the test if the service posted no notification, or more than one, for
        // this message.
        val notification = notifications.allNotifications.single()
        assertEquals("Nowe menu na jesień", notification.extras.getString(Notification.EXTRA_TEXT))
        // The saved Intent behind the content intent becomes HomeActivity's launch intent, so the
        // activity sees the extras the notification carries.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // The title is waited for, not read at once, because it appears only after the article
        // loads; it differs from the message body.
        waitUntil { home.findViewById<TextView>(R.id.newsTitleTextView)?.text?.toString() == "Nowe menu jesienne" }
        assertEquals(R.id.news, home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
    }

    @Test
    fun aMessageOfNoKnownTypeShowsNothing() {
        receive("type" to "UNKNOWN", "body" to "?")
        receive("body" to "no type")
        // Checked after both calls: neither an unknown type nor a missing type key may post
        // anything.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
